package com.zaltalio.expinquiry.data.event;

/**
 * Root class for rxbus events with "expUID" field
 */
public abstract class RxExpressEvent extends RxEvent {

    /**
     * Expected in "company number" form, split on a single space elsewhere in the code.
     */
    protected final String expUID;

    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException if source is null.
     */
    public RxExpressEvent(Object source, String expUID) {
        super(source);
        this.expUID = expUID;
    }

    public String getExpUID() {
        return expUID;
    }

    @Override
    public String toString() {
        // Holds only the id; subclasses append their own fields in front of this text.
        return "RxExpressEvent{" +
                "expUID='" + expUID + '\'' +
                '}';
    }
}
