/*
 * Wraps a LoginPresenter so that running the action, for example on completion of an RxJava
 * stream, calls the presenter's user-token initialisation.
 */
package com.zaltalio.expinquiry.module.login;

import io.reactivex.functions.Action;

final class LoginInitAction implements Action {

    private final LoginPresenter presenter;

    private LoginInitAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(LoginPresenter presenter) {
        return new LoginInitAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.initUserToken();
    }
}
