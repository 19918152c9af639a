/*
 * Defines both sides of the detail screen: the presenter takes commands from the view, and the
 * view renders the record, messages and loading state that the presenter pushes back.
 */
package com.zaltalio.expinquiry.module.detail;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;
import com.zaltalio.expinquiry.data.Express;

import io.reactivex.functions.Action;

public interface DetailContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * DetailPresenter accepts this id only once.
         */
        void setExpressUid(String expressUid);

        void saveRemark(String s);

        void refresh();

        void togglePush();

        void toggleBookmark();

    }

    interface View extends BaseView<Presenter> {
        void showExpress(Express express);

        void showInfo(CharSequence msg);

        void showSuccess(CharSequence msg);

        void showErrorToast(CharSequence msg);

        void setLoading(boolean loading);

        /**
         * The Action runs when the user retries; DetailPresenter passes one that calls refresh.
         */
        void showErrorDialog(CharSequence msg, Action onRetryListener);

        void setBookmarked(boolean isBookmark);
    }

}
