/*
 * Pairs the register screen's view and presenter: the presenter registers a user and reports back
 * through loading, error and success callbacks.
 */
package com.zaltalio.expinquiry.module.register;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;
import com.zaltalio.expinquiry.data.User;

/**
 * 用户注册契约
 */
public interface RegisterContract {

    interface View extends BaseView<Presenter> {
        void showLoading(CharSequence title, CharSequence message);

        void onRegisterSuccess();

        void hideLoading();

        void showError(CharSequence s);

    }

    interface Presenter extends BasePresenter<View> {
        void registerUser(User user);
    }
}
