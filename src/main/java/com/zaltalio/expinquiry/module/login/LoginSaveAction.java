/*
 * Captures a presenter and a User so that running the action later hands that same User to the
 * presenter's migrateGuestData, letting the call be deferred into an RxJava chain.
 */
package com.zaltalio.expinquiry.module.login;

import com.zaltalio.expinquiry.data.User;

import io.reactivex.functions.Action;

final class LoginSaveAction implements Action {

    private final LoginPresenter presenter;

    private final User user;

    private LoginSaveAction(LoginPresenter presenter, User user) {
        this.presenter = presenter;
        this.user = user;
    }

    public static Action create(LoginPresenter presenter, User user) {
        return new LoginSaveAction(presenter, user);
    }

    @Override
    public void run() throws Exception {
        presenter.migrateGuestData(user);
    }
}
