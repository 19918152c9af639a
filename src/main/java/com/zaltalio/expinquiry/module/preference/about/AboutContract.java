/*
 * Defines the About screen's contract: the presenter has one method per user action on the page,
 * and the view can show the version plus info or error messages.
 */
package com.zaltalio.expinquiry.module.preference.about;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;

public interface AboutContract {


    interface Presenter extends BasePresenter<AboutView> {

        void rateApp();

        void followGithub();

        void followWeibo();

        void sendFeedback();

        void showCoffee();

        void openSourceLicense();
    }

    interface AboutView extends BaseView<Presenter> {

        void showVersion(String version);

        void showInfo(CharSequence msg);

        void showError(CharSequence msg);
    }


}
