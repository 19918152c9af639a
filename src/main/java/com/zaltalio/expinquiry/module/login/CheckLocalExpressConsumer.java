/*
 * Success callback for the guest-data check started in LoginPresenter.checkLocalExpress. It
 * receives the Boolean result and closes the progress dialog. It then either asks the user whether
 * to move the guest records to the new account or reports login success straight away.
 */
package com.zaltalio.expinquiry.module.login;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.User;

import io.reactivex.functions.Consumer;

final class CheckLocalExpressConsumer implements Consumer {
    private final LoginPresenter presenter;
    private final User user;

    private CheckLocalExpressConsumer(LoginPresenter presenter, User user) {
        this.presenter = presenter;
        this.user = user;
    }

    public static Consumer create(LoginPresenter presenter, User user) {
        return new CheckLocalExpressConsumer(presenter, user);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // Closed first in both branches, so the alert or the success handling never runs with the
        // progress dialog still open.
        presenter.view.hideProgressDialog();
        final Boolean hasGuestExpress = (Boolean) o;

        if (hasGuestExpress) {
            Logger.d("发现Guest用户的Express数据，询问用户是否迁移Guest用户数据");
            // The positive button runs LoginSaveAction with the logged-in user, and the negative
            // button runs LoginInitAction with the presenter.
            presenter.view.showAlertDialog("数据迁移",
                    "是否将现有的游客数据转移到我的账户下？",
                    "确定", LoginSaveAction.create(presenter, user),
                    "取消", LoginInitAction.create(presenter));

        } else {
            Logger.d("没有发现Guest用户的Express数据，直接通知View登录成功");
            presenter.view.onLoginSucceeded();
        }


    }
}
