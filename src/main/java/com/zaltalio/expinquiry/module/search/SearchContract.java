/*
 * Pairs the search screen with its presenter. showSearchResults replaces the shown rows with a new
 * query's first page, loadMoreExpresses appends a later page, and isCanLoadMore says whether
 * another page may exist.
 */
package com.zaltalio.expinquiry.module.search;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;
import com.zaltalio.expinquiry.data.Express;

import java.util.List;

public interface SearchContract {

    interface View extends BaseView<Presenter> {

        /**
         * 显示搜索结果
         */
        void showSearchResults(List<Express> expresses, boolean isCanLoadMore);

        /**
         * 加载更多快递
         *
         * @param expresses     下一页快递数据
         * @param isCanLoadMore 是否可以继续加载更多
         */
        void loadMoreExpresses(List<Express> expresses, boolean isCanLoadMore);

    }

    interface Presenter extends BasePresenter<View> {
    }
}
