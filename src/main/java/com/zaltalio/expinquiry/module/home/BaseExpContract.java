package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;
import com.zaltalio.expinquiry.data.Express;

import java.util.List;

/**
 * Contract between an express list screen and its presenter. Both sides address items by list
 * position, so they must index the same list.
 */
public interface BaseExpContract {
    interface BaseExpPresenterContract extends BasePresenter<BaseExpViewContract> {
        void refresh();

        void loadExpresses();

        void saveExpress(Express express);

        /**
         * Positions refer to entries of the view's list as returned by getExpresses.
         */
        void signExpress(int position);

        void deleteExpress(int position);

        void unsignExpress(int position);

        boolean hasSelection();

        void hideEmptyView();
    }

    interface BaseExpViewContract extends BaseView<BaseExpPresenterContract> {

        void setRefreshing(boolean refreshing);

        void showExpresses(List<Express> expresses, boolean showAll);

        void loadMoreExpresses(List<Express> expresses, boolean noMore);

        void showEmptyMessage(CharSequence emptyMessage);

        List<Express> getExpresses();

        void addExpress(Express express);

        void updateExpress(int position, Express express);

        void removeExpress(int position);

        void updateExpressStatus(int position, String newStatus);

        void showMessage(String msg);

        void showError(CharSequence errorMsg);
    }
}
