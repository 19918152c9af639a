package com.zaltalio.expinquiry.data.event;

/**
 * Root class for all user login event
 */
public abstract class UserLoginOutEvent extends RxEvent {

    /**
     * Abstract so only the concrete login or logout events are ever posted.
     */
    public UserLoginOutEvent(Object source) {
        super(source);
    }
}
