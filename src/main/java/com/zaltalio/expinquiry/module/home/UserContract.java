/*
 * Pairs a user presenter with a view that can show one User; the presenter adds nothing beyond
 * BasePresenter.
 */
package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;
import com.zaltalio.expinquiry.data.User;

public interface UserContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView<Presenter> {
        void showUser(User user);
    }
}
