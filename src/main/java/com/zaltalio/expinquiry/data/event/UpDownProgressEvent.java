/*
 * Progress counterpart of UpDownFinishedEvent, adding an int percent to the inherited task id and
 * type; the percent is stored exactly as passed, so keeping it within 0 to 100 is up to the
 * sender.
 */
package com.zaltalio.expinquiry.data.event;

/**
 * 在上传/下载进行中发送该事件，封装了任务 id ，上传类型是上传/下载，以及最新的百分比
 */
public class UpDownProgressEvent extends UpDownEvent {

    private final int mPercent;

    public UpDownProgressEvent(Object source, Type type, int taskId, int percent) {
        super(source, type, taskId);
        mPercent = percent;
    }

    public int getPercent() {
        return mPercent;
    }

    @Override
    public String toString() {
        return "UpDownProgressEvent{" +
                "mTaskId=" + mTaskId +
                ", mPercent=" + mPercent +
                ", mType=" + mType +
                '}';
    }
}
