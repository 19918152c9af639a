package com.zaltalio.expinquiry.data.event;

/**
 * A user logout event
 */
public class UserLogoutEvent extends UserLoginOutEvent {

    /**
     * Shares the parent type with the login event for combined subscriptions.
     */
    public UserLogoutEvent(Object source) {
        super(source);
    }
}
