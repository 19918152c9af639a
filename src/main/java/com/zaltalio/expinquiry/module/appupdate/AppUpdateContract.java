/*
 * Contract between the update presenter and its view: the presenter starts forced checks and
 * downloads, and the view shows an update dialog, an up-to-date notice or an error.
 */
package com.zaltalio.expinquiry.module.appupdate;

import com.zaltalio.expinquiry.data.AppUpdateBean;

public interface AppUpdateContract {

    interface Presenter {
        void checkUpdateForced();

        void downloadUpdate(AppUpdateBean bean);
    }

    interface View {

        /**
         * The presenter checks this before it shows each result or error.
         */
        boolean isActive();

        void setPresenter(Presenter presenter);

        void showUpdateDialog(AppUpdateBean updateBean);

        /**
         * 无软件更新
         */
        void showLatestVersion();

        void showError(CharSequence errorMessage);
    }
}
