package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;
import com.zaltalio.expinquiry.data.Express;

import java.util.List;

/**
 * Pairs a presenter and a view for an express list screen. The presenter drives loading and edits
 * items by list position. The view renders whole lists or later pages, reports refresh state, and
 * shows messages and errors.
 */
public interface BaseExpContract {
    /**
     * BasePresenter's type argument ties each presenter to a BaseExpViewContract, and BaseView's
     * ties the view back to this presenter, so each side is typed against the other.
     */
    interface BaseExpPresenterContract extends BasePresenter<BaseExpViewContract> {
        void start();

        void detach();

        void cancelLoad();

        void refresh();

        void loadMore();

        boolean isLoading();

        void saveExpress(Express express);

        void deleteExpress(int position);

        void copyExpressNumber(int position);

        void copyAndDelete(int position);
    }

    interface BaseExpViewContract extends BaseView<BaseExpPresenterContract> {

        void setRefreshing(boolean refreshing);

        void showLoading(boolean pullToRefresh);

        void showExpresses(List<Express> expresses, boolean canLoadMore);

        void loadMoreExpresses(List<Express> expresses, boolean canLoadMore);

        List<Express> getExpresses();

        void addExpress(Express express);

        void replaceExpress(int position, Express express);

        void removeExpress(int position);

        void updateRemark(int position, String remark);

        void showDeleteSuccess(String expNum);

        void showMessage(CharSequence msg);

        void showError(CharSequence errorMsg);
    }
}
