/*
 * Performs the presenter's only step after construction, calling attachView so the view receives
 * this presenter; a null presenter is rejected with a NullPointerException.
 */
package com.zaltalio.expinquiry.module.register;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<RegisterPresenter> {
    public PresenterMembersInjector() {
    }

    public static MembersInjector<RegisterPresenter> create() {
        return new PresenterMembersInjector();
    }

    @Override
    public void injectMembers(RegisterPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        presenter.attachView();
    }
}
