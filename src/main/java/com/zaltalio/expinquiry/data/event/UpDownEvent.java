package com.zaltalio.expinquiry.data.event;

/**
 * Shared base for transfer events; the task id ties progress and finish events of one transfer
 * together.
 */
public abstract class UpDownEvent extends RxEvent {

    protected final Type mType;

    protected final int mTaskId;

    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException if source is null.
     */
    public UpDownEvent(Object source, Type type, int taskId) {
        super(source);
        mType = type;
        mTaskId = taskId;
    }

    public Type getType() {
        return mType;
    }

    public int getTaskId() {
        return mTaskId;
    }

    public enum Type {
        /**
         * The stored codes are 0 and 1; keep them fixed if anything persists or compares
         * getType().
         */
        DOWNLOAD(0), UPLOAD(1);

        private int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
