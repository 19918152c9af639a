/*
 * Error callback for the guest-data check: it closes the progress dialog, shows the error in a
 * snackbar and logs it.
 */
package com.zaltalio.expinquiry.module.login;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

final class LoginErrorConsumer implements Consumer {
    private final LoginPresenter presenter;

    private LoginErrorConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(LoginPresenter presenter) {
        return new LoginErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable e = (Throwable) o;

        presenter.view.hideProgressDialog();
        // Example: a Throwable with message "timeout" shows "错误：timeout"; a Throwable with no
        // message shows "错误：null".
        presenter.view.showErrorSnackbar(String.format("错误：%s", e.getMessage()));

        Logger.e(e, "检查Guest用户是否有Express数据发生错误");

    }
}
