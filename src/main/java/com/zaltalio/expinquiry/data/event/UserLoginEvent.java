package com.zaltalio.expinquiry.data.event;

/**
 * A user login event
 */
public class UserLoginEvent extends UserLoginOutEvent {

    /**
     * Subscribers interested in both login and logout can listen for the common parent type.
     */
    public UserLoginEvent(Object source) {
        super(source);
    }
}
