/*
 * Final event of an upload or download task, holding either a success result or an error. Callers
 * should check isSucceed before reading a payload, because the field not set by the chosen
 * constructor stays null.
 */
package com.zaltalio.expinquiry.data.event;

public class UpDownFinishedEvent extends UpDownEvent {

    private Object mSucceedResult;
    private Throwable mError;

    private final boolean isSucceed;

    /**
     * Shared by both public constructors; it fixes the outcome flag before the matching payload
     * field is assigned.
     */
    private UpDownFinishedEvent(Object source, Type type, int taskId, boolean isSucceed) {
        super(source, type, taskId);
        this.isSucceed = isSucceed;
    }

    public UpDownFinishedEvent(Object source, Type type, int taskId, Object succeedResult) {
        this(source, type, taskId, true);
        mSucceedResult = succeedResult;
    }

    public UpDownFinishedEvent(Object source, Type type, int taskId, Throwable throwable) {
        this(source, type, taskId, false);
        mError = throwable;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public Object getSucceedResult() {
        return mSucceedResult;
    }

    public Throwable getError() {
        return mError;
    }

    @Override
    public String toString() {
        return "UpDownFinishedEvent{" +
                "isSucceed=" + isSucceed +
                ", mError=" + mError +
                "}";
    }
}
