package com.zaltalio.expinquiry.data.event;

import java.util.EventObject;

/**
 * Root class for all RxBus events
 */
public abstract class RxEvent extends EventObject {
    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException if source is null.
     */
    public RxEvent(Object source) {
        // EventObject rejects a null source, so every event needs a non-null sender.
        super(source);
    }
}
