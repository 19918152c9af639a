/*
 * Shows the search screen. A SearchView in the action bar feeds typed text to SearchPresenter. The
 * presenter answers through showSearchResults for a new query and loadMoreExpresses for later
 * pages; both edit the SearchAdapter's list and notify the LoadMoreWrapper that wraps it. The
 * presenter is injected in afterInitViews, after the adapter exists, and the launching intent
 * tells it whether to search all expresses or only bookmarked ones. Its subscribe, unsubscribe and
 * detachView calls follow onResume, onPause and onStop, and isActive lets it drop results after
 * onDestroy.
 */
package com.zaltalio.expinquiry.module.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.adapter.SearchAdapter;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.module.detail.DetailExpActivity;
import com.zaltalio.expinquiry.utils.ActivityLauncher;
import com.zaltalio.expinquiry.utils.KeyboardUtils;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.MultiItemTypeAdapter;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.wrapper.LoadMoreWrapper;
import com.zaltalio.expinquiry.widget.BaseActivity;
import com.zaltalio.expinquiry.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索界面
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        View.OnTouchListener, SearchContract.View, MultiItemTypeAdapter.OnItemClickListener,
        LoadMoreWrapper.OnLoadMoreListener {
    /**
     * Intent key for the bookmark-only flag; a missing extra reads as false, which means search
     * all.
     */
    private static final String EXTRA_IS_SEARCH_BOOKMARK = "IS_SEARCH_BOOKMARK";

    SearchPresenter mPresenter;

    private LoadMoreWrapper mLoadMoreWrapper;

    private SearchAdapter mSearchAdapter;

    private String mQueryString;

    private RecyclerView mRecyclerView;
    private SearchView mSearchView;

    /**
     * Set to true once the views and presenter are ready and to false in onDestroy; the presenter
     * checks it before touching the list.
     */
    private boolean isActive;

    public static void startSearchBookmarkActivity(Context context) {
        Intent intent = buildSearchIntent(context, true);

        ActivityLauncher.launch(context, intent);
    }

    public static void startSearchActivity(Context context) {
        Intent intent = buildSearchIntent(context, false);
        ActivityLauncher.launch(context, intent);
    }

    private static Intent buildSearchIntent(Context context, boolean isSearchBookmark) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_IS_SEARCH_BOOKMARK, isSearchBookmark);
        return intent;
    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        mRecyclerView = findViewById(R.id.recycler_view);

    }

    @Override
    protected void afterInitViews() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL,false));

        //添加OnTouchListener
        mRecyclerView.setOnTouchListener(this);

        // The adapter owns the list that both result callbacks clear and append to. Every notify
        // goes to the wrapper because the RecyclerView holds the wrapper, not the adapter.
        mSearchAdapter = new SearchAdapter(this, new ArrayList<Express>());
        //添加加载更多模块
        mLoadMoreWrapper = new LoadMoreWrapper(mSearchAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.item_footer_load_more);
        // Load-more starts off and is turned on only when a full page arrives.
        mLoadMoreWrapper.setLoadMoreEnable(false);
        mLoadMoreWrapper.setOnLoadMoreListener(this);

        mSearchAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mLoadMoreWrapper);

        isActive = true;

        // Injection must happen before the setBookmarkSearch call below, which would otherwise hit
        // a null mPresenter.
        DaggerSearchComponent.builder()
                .appComponent(App.from(this).getComponent())
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);

        //Search All or Bookmark
        boolean isSearchBookmark = getIntent().getBooleanExtra(EXTRA_IS_SEARCH_BOOKMARK, false);
        // This call also resets the presenter's offset to zero.
        mPresenter.setBookmarkSearch(isSearchBookmark);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem menuItem = menu.findItem(R.id.menu_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setQueryHint("搜索单号或备注");
        mSearchView.setIconifiedByDefault(false);
        // Opens the field already expanded so typing can start at once.
        mSearchView.setIconified(false);

        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing the search item closes the whole screen.
                SearchActivity.this.finish();
                return false;
            }
        });

        // Expands the item while the menu is built, so the field is visible without a tap.
        menu.findItem(R.id.menu_search).expandActionView();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 隐藏键盘
     */
    private void hideIME() {
        // Acts only when the field has focus, so repeated touches on the list do nothing extra.
        if (mSearchView != null && mSearchView.hasFocus()) {
            KeyboardUtils.hideKeyboard(this, mSearchView);
            mSearchView.clearFocus();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Reuses the change handler. If the submitted text equals the last seen text, that handler
        // returns early and no second search starts.
        onQueryTextChange(query);
        hideIME();
        // Returning false leaves the submit to the SearchView's own handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Duplicate text is ignored, so the same query never triggers two searches in a row.
        if (!s.equals(mQueryString)) {
            mQueryString = s;
        } else {
            return true;
        }

        // Blank or whitespace-only text clears the shown rows locally without asking the
        // presenter; for example, going from "ab" to "" removes every row.
        if (mQueryString.trim().equals("")) {
            Logger.d("清除搜索结果");

            //清除结果
            int oldSize = mSearchAdapter.getDatas().size();
            if (oldSize != 0) {
                mSearchAdapter.getDatas().clear();
                mLoadMoreWrapper.notifyItemRangeRemoved(0, oldSize);
            }
        } else {
            Logger.d("请求Presenter获取数据");
            // The presenter ignores this call while a search or load-more is still running, so the
            // list can show results for an earlier query than the one typed.
            mPresenter.search(mQueryString);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideIME();
        // Returning false lets the touch still reach the list for scrolling and clicks.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.subscribe();
    }

    @Override
    protected void onPause() {
        mPresenter.unsubscribe();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // detachView also drops the presenter's disposable container; the subscribe call in
        // onResume builds a new one.
        mPresenter.detachView();
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Opens the detail screen for the clicked row's express, keyed by its status UID.
        DetailExpActivity.start(this, mSearchAdapter.getDatas().get(position).getExpStatus()
                .getExpUID());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Long clicks are consumed and do nothing.
        return true;
    }

    /**
     * The presenter arrives by injection, so the one passed here is not kept.
     */
    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        //Do nothing
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    /**
     * Replaces the list. For 3 old rows and 10 new ones, rows 0 to 2 are removed, then 10 rows are
     * inserted at 0, and load-more follows isCanLoadMore.
     */
    @Override
    public void showSearchResults(List<Express> expresses, boolean isCanLoadMore) {
        //清除旧数据
        List<Express> datas = mSearchAdapter.getDatas();
        int oldSize = datas.size();
        datas.clear();
        if (oldSize > 0) {
            mLoadMoreWrapper.notifyItemRangeRemoved(0, oldSize);
        }

        datas.addAll(expresses);
        mLoadMoreWrapper.notifyItemRangeInserted(0, datas.size());
        mLoadMoreWrapper.setLoadMoreEnable(isCanLoadMore);
    }

    @Override
    public void loadMoreExpresses(List<Express> expresses, boolean isCanLoadMore) {
        Logger.d("LoadMore data size：%d ， isCanLoadMore: %s", expresses.size(), isCanLoadMore);
        List<Express> datas = mSearchAdapter.getDatas();
        int oldSize = datas.size();
        datas.addAll(expresses);
        // The new rows start at the old end, so for oldSize 10 and 10 new items the range is 10
        // to 19.
        mLoadMoreWrapper.notifyItemRangeInserted(oldSize, expresses.size());
        mLoadMoreWrapper.setLoadMoreEnable(isCanLoadMore);

    }


    @Override
    public void onLoadMore() {
        Logger.d("OnLoadMore");
        mPresenter.loadMore();
    }
}
