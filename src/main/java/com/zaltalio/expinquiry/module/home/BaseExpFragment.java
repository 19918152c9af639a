/*
 * Base fragment for lists of Express records. It sets up a pull-to-refresh RecyclerView, forwards
 * user actions to the presenter given through setPresenter, and applies the presenter's results
 * back to the list. These actions are refresh, load more, item click, the long-click menu and
 * remark edits. The first showExpresses call builds a chain of ExpressAdapter inside EmptyWrapper
 * inside LoadMoreWrapper. Only the outer LoadMoreWrapper is attached to the RecyclerView, and
 * every change notification goes to it. The adapter's own data list is shared state that the
 * update methods edit in place. The presenter must be set before the views are initialised,
 * because start, subscribe, cancelLoad and detach all call it through the lifecycle.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.adapter.ExpressAdapter;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.event.ExpressRemarkChangedEvent;
import com.zaltalio.expinquiry.module.detail.DetailExpActivity;
import com.zaltalio.expinquiry.utils.DialogUtils;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.SnackbarUtils;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.MultiItemTypeAdapter;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.wrapper.EmptyWrapper;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.wrapper.LoadMoreWrapper;
import com.zaltalio.expinquiry.widget.LazyRefreshFragment;
import com.zaltalio.expinquiry.widget.WrapContentLinearLayoutManager;
import com.zaltalio.rxbus2.RxBus;

import java.util.List;

/**
 * 快递列表的基础Fragment
 */
public abstract class BaseExpFragment extends LazyRefreshFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        ExpressAdapter.OnRemarkClickListener,
        BaseExpContract.BaseExpViewContract,
        MultiItemTypeAdapter.OnItemClickListener,
        LoadMoreWrapper.OnLoadMoreListener {
    /**
     * Must be non-null before afterInitViews runs. The logging and remark-event code casts it to
     * BaseExpPresenter, so those paths throw ClassCastException for any other implementation.
     */
    protected BaseExpContract.BaseExpPresenterContract homePresenter;

    protected RecyclerView                              mRecyclerView;

    /**
     * emptyWrapper, expressAdapter and mLoadMoreWrapper stay null until the first showExpresses
     * call. Update methods called before then throw NullPointerException; only getExpresses guards
     * against this.
     */
    protected EmptyWrapper                              emptyWrapper;

    protected ExpressAdapter                            expressAdapter;

    protected LoadMoreWrapper                           mLoadMoreWrapper;

    protected SwipeRefreshLayout                        swipeRefreshLayout;

    @Override
    public void setPresenter(BaseExpContract.BaseExpPresenterContract presenter) {
        setHomePresenter(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.fragment_list;
    }

    @Override
    protected void setupToolbar(View view) {
        // Called with the inflated fragment_list layout. It binds the refresh layout and the list,
        // then hooks pull-to-refresh back into this fragment's onRefresh.
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        // 下拉刷新器的颜色渐变
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.md_purple_A400,
                R.color.md_green_500, R.color.md_pink_400);
        swipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // Returning true for every change lets a payload-free notifyItemChanged, as in
        // replaceExpress, rebind the existing holder in place. The default animator does this only
        // when a payload is present.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder,
                                                     List<Object> payloads) {
                return true;
            }
        });
        // 列表向下滚动时隐藏悬浮按钮,否则显示
        OptionalValue.ofNullable(getActivity().findViewById(R.id.fab))
                .map(fabView -> (FloatingActionButton) fabView)
                .ifPresent(this::hideFabOnScroll);
    }

    /**
     * Hides the button while the list scrolls down; also reached through HideFabOnScrollConsumer.
     */
    void hideFabOnScroll(FloatingActionButton fab) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    boolean scrollingDown = false;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // A positive dy means the content scrolled toward the end of the list. A
                        // dy of 0 counts as not scrolling down and shows the button; RecyclerView
                        // can report 0,0 after a layout pass.
                        scrollingDown = dy > 0;
                        if (scrollingDown) {
                            fab.hide();
                        } else {
                            fab.show();
                        }
                    }
                });
    }

    @Override
    protected void afterInitViews() {
        // Runs after the views exist, so the presenter can start calling back into them.
        homePresenter.start();
    }

    @Override
    public void onDestroyView() {
        // Clears any running refresh indicator and detaches the presenter while the views still
        // exist, before the superclass tears them down.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        homePresenter.detach();
        super.onDestroyView();
    }

    public void setHomePresenter(BaseExpContract.BaseExpPresenterContract homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void showExpresses(List<Express> expresses, boolean canLoadMore) {
        // The first call builds the wrapper chain and shows no message. Later calls keep the same
        // list object and replace its contents. Example: with 8 cached and 3 incoming items, the
        // code reports a removal of 8 from position 0, then an insertion of 3 at position 0, then
        // shows the refresh-success snackbar.
        if (mRecyclerView.getAdapter() == null) {
            expressAdapter = new ExpressAdapter(getContext(), expresses);
            expressAdapter.setOnItemClickListener(this);
            expressAdapter.setOnRemarkClickListener(this);
            emptyWrapper = new EmptyWrapper(expressAdapter);
            emptyWrapper.setEmptyView(R.layout.view_no_data);
            emptyWrapper.setEmptyViewOnClickListener(view -> homePresenter.refresh());
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(R.layout.item_footer_load_more);
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mLoadMoreWrapper.setLoadMoreEnable(canLoadMore);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
        } else {
            mLoadMoreWrapper.setLoadMoreEnable(canLoadMore);
            List<Express> currentExpresses = expressAdapter.getDatas();
            int cacheSize = currentExpresses.size();
            // The old size is read before clearing, so the removal range matches what the
            // RecyclerView last saw. With an empty cache, no removal is reported.
            currentExpresses.clear();
            if (cacheSize > 0) {
                mLoadMoreWrapper.notifyItemRangeRemoved(0, cacheSize);
            }
            int incomingSize = expresses.size();
            // The incoming items are copied into the adapter's list, so the caller's list is not
            // kept on this path.
            currentExpresses.addAll(expresses);
            if (incomingSize > 0) {
                mLoadMoreWrapper.notifyItemRangeInserted(0, incomingSize);
            }
            SnackbarUtils.showSuccess(getView(), "刷新成功!", null, null);
        }
    }

    @Override
    public void loadMoreExpresses(List<Express> expresses, boolean canLoadMore) {
        // Needs an earlier showExpresses call, because it appends to the adapter's existing list.
        Logger.d("获取更多数据：%d", expresses.size());
        // 获取到要插入的位置
        int insertPosition = expressAdapter.getDatas().size();
        expressAdapter.getDatas().addAll(expresses);
        mLoadMoreWrapper.setLoadMoreEnable(canLoadMore);
        // Reported at the old end; with 10 existing rows and 5 new ones this reports an insert of
        // 5 starting at position 10.
        mLoadMoreWrapper.notifyItemRangeInserted(insertPosition, expresses.size());
    }

    @Override
    public List<Express> getExpresses() {
        // Returns null before the first showExpresses call. After that it returns the adapter's
        // live list, so edits made by the caller change what the adapter binds without sending any
        // notification.
        return expressAdapter == null ? null : expressAdapter.getDatas();
    }

    @Override
    public void updateRemark(int position, String remark) {
        Logger.d("%s Fragment 开始处理更新位置%d", ((BaseExpPresenter) homePresenter).getExpState(), position);
        // The position must be a valid index into the data list. Passing the remark as a payload
        // lets a partial bind update only the remark.
        expressAdapter.getDatas().get(position).setRemark(remark);
        mLoadMoreWrapper.notifyItemChanged(position, remark);
    }

    @Override
    public void replaceExpress(int position, Express express) {
        Logger.d("%s Fragment 开始处理更新位置%d", ((BaseExpPresenter) homePresenter).getExpState(), position);
        // No payload is sent here, so the whole row is rebound for the new object.
        expressAdapter.getDatas().set(position, express);
        mLoadMoreWrapper.notifyItemChanged(position);
    }

    @Override
    public void removeExpress(int position) {
        Logger.d("%s Fragment 开始处理删除位置%d", ((BaseExpPresenter) homePresenter).getExpState(), position);
        // position is an int, so List.remove(int) is used and removes by index, not by object
        // equality.
        expressAdapter.getDatas().remove(position); // 删除数据
        mLoadMoreWrapper.notifyItemRemoved(position); // 通知Adapter更新
    }

    @Override
    public void addExpress(Express express) {
        Logger.d("%s Fragment 开始处理新增数据", ((BaseExpPresenter) homePresenter).getExpState());
        // The item is inserted at the top, so every existing index shifts up by one; the row that
        // was at 3 moves to 4.
        expressAdapter.getDatas().add(0, express); // 添加
        mLoadMoreWrapper.notifyItemInserted(0);
    }

    @Override
    public void showDeleteSuccess(String expNum) {
        SnackbarUtils.showRemoved(getView(), "删除成功:" + expNum, null, null);
    }

    @Override
    public void showMessage(CharSequence message) {
        SnackbarUtils.show(getView(), message, null, null);
    }

    @Override
    public void showError(CharSequence errorMsg) {
        SnackbarUtils.showError(getView(), errorMsg, null, null);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // Passing false hides the spinner, so showLoading(false) also ends a refresh started by
        // the user.
        swipeRefreshLayout.setRefreshing(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        homePresenter.refresh();
    }

    @Override
    public void onLoadMore() {
        homePresenter.loadMore();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public boolean shouldRefresh() {
        return homePresenter.isLoading();
    }

    @Override
    protected void lazyLoad(boolean isFirstVisibleToUser) {
        super.lazyLoad(isFirstVisibleToUser);
        if (isFirstVisibleToUser) {
            homePresenter.subscribe();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any load still in progress every time the fragment stops.
        homePresenter.cancelLoad();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // 跳转到快递详情页
        DetailExpActivity.start(getActivity(),
                expressAdapter.getDatas().get(position).getExpStatus().getExpUID());
        Logger.d("Item click,Position: %d", position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
        Logger.d("Item long click,Position: %d", position);
        // 弹出上下文菜单
        PopupMenu popupMenu = new PopupMenu(getContext(), view, Gravity.TOP | Gravity.END);
        popupMenu.inflate(R.menu.menu_express_context);
        // The lambda captures position at the moment of the long click, and the chosen action
        // receives that index.
        popupMenu.setOnMenuItemClickListener(item -> handleMenuItemClick(position, item));
        popupMenu.show();
        return true;
    }

    boolean handleMenuItemClick(int position, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_copy_express_number:
                    homePresenter.copyExpressNumber(position);
                    break;
                case R.id.action_delete_express:
                    homePresenter.deleteExpress(position);
                    break;
                case R.id.action_copy_express_and_delete:
                    homePresenter.copyAndDelete(position);
                    break;
                default:
                    break;
            }
            // Every menu item, handled or not, is reported as unhandled to PopupMenu. Any matching
            // action has already been passed to the presenter by this point.
            return false;
    }

    @Override
    public void onRemarkClick(View view, RecyclerView.ViewHolder holder, final int position) {
        Logger.d("Remark click,Position: %d", position);
        // The Express object is captured now. Confirming edits this object and reports the change
        // at the position it had when the dialog opened.
        final Express express = expressAdapter.getDatas().get(position);
        // The input is pre-filled with the current remark. Cancel only shows a snackbar and leaves
        // the remark unchanged.
        DialogUtils.showInputDialog(getContext(),
                "填写新备注", "请输入备注信息", express.getRemark(),
                getString(android.R.string.ok),
                (dialog, which, editable) -> handleDialogConfirm(express, position, dialog, which, editable),
                getString(android.R.string.cancel),
                (dialog, which, editable) -> SnackbarUtils.showCanceled(getView(), "取消操作", null, null),
                null, null);
    }

    void handleDialogConfirm(Express express, int position, DialogInterface dialog, int which, Editable editable) {
                    String remark = editable.toString();
                    // The object already sits in the adapter's list, so setting the remark updates
                    // the visible data before the presenter saves it. An empty input is saved as
                    // an empty string.
                    express.setRemark(remark);
                    homePresenter.saveExpress(express);
                    // Sends the remark as a payload, matching updateRemark, so only a partial
                    // rebind is needed.
                    mLoadMoreWrapper.notifyItemChanged(position, remark);
                    // Posts the change on the default RxBus with this fragment's state string, the
                    // record UID and the new remark, so other subscribers can learn of the edit.
                    RxBus.getDefault().post(new ExpressRemarkChangedEvent(
                            ((BaseExpPresenter) homePresenter).getExpState().toString(),
                            express.getExpStatus().getExpUID(), remark));
                    SnackbarUtils.showSaved(getView(), "新备注 " + remark + " 已保存", null, null);
    }
}
