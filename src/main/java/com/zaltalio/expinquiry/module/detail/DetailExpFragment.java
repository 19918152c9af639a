/*
 * Shows one parcel's tracking timeline and lets the user bookmark it, toggle push, refresh, edit
 * its remark, share it, expand the timeline and delete it. The presenter pushes data in through
 * showExpress, which stores the express, fills the header and adapter and refreshes the menu;
 * bookmark, push, refresh and remark saves go back to the presenter, while share, expand and
 * delete are handled here. Delete runs the repository call on an IO thread, then posts
 * ExpressDeletedEvent and closes the activity; a remark edit posts ExpressRemarkChangedEvent.
 * Handlers that need loaded data stop with a toast while express is still null.
 */
package com.zaltalio.expinquiry.module.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.adapter.ExpTransportAdapter;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.data.ExpStatus;
import com.zaltalio.expinquiry.data.ExpStatusData;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.event.ExpressDeletedEvent;
import com.zaltalio.expinquiry.data.event.ExpressRemarkChangedEvent;
import com.zaltalio.expinquiry.utils.DialogUtils;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.SnackbarUtils;
import com.zaltalio.expinquiry.utils.ToastUtils;
import com.zaltalio.expinquiry.widget.BaseFragment;
import com.zaltalio.expinquiry.widget.WrapContentLinearLayoutManager;
import com.zaltalio.rxbus2.RxBus;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递详情Fragment
 * MVP的View实现层：显示物流时间线，收藏、推送、备注、分享、展开和删除
 */
public class DetailExpFragment extends BaseFragment implements DetailContract.View {
    /**
     * Entries shown while the timeline is collapsed.
     */
    private static final int COLLAPSED_SIZE = 3;

    /**
     * Set through setPresenter; the refresh, menu and remark handlers all call it.
     */
    private DetailContract.Presenter presenter;

    private CoordinatorLayout mCoordinatorLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView remarkView;
    private TextView companyView;
    private TextView numberView;
    private Button expandButton;

    /**
     * Both items stay null until onCreateOptionsMenu runs, so code that touches them must allow
     * for a menu that is not built yet.
     */
    private MenuItem bookmarkItem;
    private MenuItem pushItem;

    /**
     * Created on the first showExpress and reused afterwards; showTimeline rewrites its data list
     * in place.
     */
    private ExpTransportAdapter transportAdapter;
    /**
     * Null until the presenter's first showExpress; the share, delete, remark and expand handlers
     * all check it first.
     */
    private Express express;
    /**
     * Starts false, so the timeline first shows at most COLLAPSED_SIZE entries; onExpandClick
     * flips it.
     */
    private boolean expanded;

    @Override
    public void setPresenter(DetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment gets no onCreateOptionsMenu, and bookmarkItem and
        // pushItem would never be set.
        setHasOptionsMenu(true);
    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.fragment_exp_detail;
    }

    @Override
    protected void setupToolbar(View view) {
        super.setupToolbar(view);
        // The views and click listeners are bound here, together with the toolbar, from the
        // fragment_exp_detail layout.
        mCoordinatorLayout = view.findViewById(R.id.coordinator_layout);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        remarkView = view.findViewById(R.id.tv_exp_remark);
        companyView = view.findViewById(R.id.tv_exp_company);
        numberView = view.findViewById(R.id.tv_exp_number);
        expandButton = view.findViewById(R.id.btn_expand);
        view.findViewById(R.id.btn_share).setOnClickListener(ShareClickListener.create(this));
        view.findViewById(R.id.btn_delete).setOnClickListener(DeleteClickListener.create(this));
        expandButton.setOnClickListener(ExpandClickListener.create(this));
    }

    @Override
    protected void afterInitViews() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // The swipe gesture shows the spinner by itself, so only the presenter needs calling.
        mSwipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
        remarkView.setOnClickListener(v -> showRemarkDialog());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only the first time; later resumes keep what is shown.
        presenter.subscribe();
    }

    @Override
    public void onDestroyView() {
        // Paired with subscribe in onResume.
        presenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail, menu);
        bookmarkItem = menu.findItem(R.id.action_bookmark);
        pushItem = menu.findItem(R.id.action_push);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu can be prepared before any data arrives; the items keep their layout defaults
        // until then.
        if (express != null) {
            setBookmarked(express.isBookmark());
            pushItem.setChecked(express.isPush());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_bookmark:
                presenter.toggleBookmark();
                return true;
            case R.id.action_push:
                presenter.togglePush();
                return true;
            case R.id.action_refresh:
                // A menu refresh does not start the spinner on its own the way a swipe does, so it
                // is turned on here first.
                setLoading(true);
                presenter.refresh();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean isActive() {
        // False once the fragment is no longer added to an activity.
        return isAdded();
    }

    @Override
    public void showExpress(Express express) {
        this.express = express;
        ExpStatus status = express.getExpStatus();
        remarkView.setText(express.getRemark());
        companyView.setText(status.getExpTextName());
        numberView.setText(status.getExpNumber());

        // The first call builds the adapter over an empty list of its own; showTimeline then fills
        // that list through getDatas.
        if (transportAdapter == null) {
            transportAdapter = new ExpTransportAdapter(getContext(), status.isCheck(), new ArrayList<>());
            mRecyclerView.setAdapter(transportAdapter);
        } else {
            // Later calls keep the adapter and only pass the new signed flag.
            transportAdapter.setSignedStatus(status.isCheck());
        }
        showTimeline();
        // The menu follows the bookmark and push flags of the express just shown.
        OptionalValue.ofNullable(getActivity()).ifPresent(activity -> activity.supportInvalidateOptionsMenu());
    }

    /**
     * Fills the timeline with every entry when expanded, otherwise with the latest few.
     */
    private void showTimeline() {
        List<ExpStatusData> all = express.getExpStatus().getData();
        List<ExpStatusData> shown = transportAdapter.getDatas();
        // The adapter's list is the separate ArrayList given at creation, so clearing it leaves
        // the express's own data untouched. For example, with 5 entries and collapsed, subList(0,
        // 3) shows the first three; with 2 entries all 2 show; when expanded all 5 show.
        shown.clear();
        shown.addAll(expanded || all.size() <= COLLAPSED_SIZE ? all : all.subList(0, COLLAPSED_SIZE));
        transportAdapter.notifyDataSetChanged();
        // The button label always names the action that the next tap will perform.
        expandButton.setText(expanded ? R.string.detail_collapse : R.string.detail_expand);
    }

    @Override
    public void showInfo(CharSequence msg) {
        // The snackbar is anchored to the coordinator layout, so it sits within this screen.
        SnackbarUtils.showInfo(mCoordinatorLayout, msg, null, null);
    }

    @Override
    public void showSuccess(CharSequence msg) {
        SnackbarUtils.showSuccess(mCoordinatorLayout, msg, null, null);
        // Bookmark, push and remark saves all report here; the menu shows their new state.
        OptionalValue.ofNullable(getActivity()).ifPresent(activity -> activity.supportInvalidateOptionsMenu());
    }

    @Override
    public void showErrorToast(CharSequence msg) {
        ToastUtils.showShortToast(getContext(), msg);
    }

    @Override
    public void setLoading(boolean loading) {
        mSwipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void showErrorDialog(CharSequence msg, Action onRetryListener) {
        // The positive button gets a null listener here and its real handler after show; the
        // negative button just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("获取快递详情失败")
                .setMessage(msg)
                .setPositiveButton(R.string.retry, null)
                .setNegativeButton(R.string.detail_close, null)
                .create();
        dialog.show();
        // Set after show, when the button exists; the retry closes the dialog first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                CallbackClickListener.create(() -> {
                    dialog.dismiss();
                    onRetryListener.run();
                }));
    }

    @Override
    public void setBookmarked(boolean isBookmark) {
        // Does nothing while the menu is not built yet; onPrepareOptionsMenu applies the flag
        // later.
        OptionalValue.ofNullable(bookmarkItem).ifPresent(BookmarkMenuConsumer.create(isBookmark));
    }

    private void showRemarkDialog() {
        if (express == null) {
            showErrorToast("快递数据尚未加载");
            return;
        }
        // The input dialog starts filled with the current remark.
        DialogUtils.showInputDialog(getContext(),
                "填写新备注", "请输入备注信息", express.getRemark(),
                getString(android.R.string.ok), EditConfirmListener.create(this),
                getString(android.R.string.cancel), EditCancelListener.create(this),
                null, null);
    }

    /**
     * A bookmarked item shows the filled icon and the unbookmark title; otherwise it shows the
     * outline icon and the bookmark title.
     */
    static void onBookmarkMenuItem(boolean bookmarked, MenuItem item) {
        item.setIcon(bookmarked ? R.drawable.ic_bookmark_white_24dp : R.drawable.ic_bookmark_border_white_24dp);
        item.setTitle(bookmarked ? R.string.detail_unbookmark : R.string.detail_bookmark);
    }

    /**
     * Action.run may throw any Exception; it is logged and swallowed, so a failing callback does
     * not crash the click.
     */
    static void onCallbackClick(Action callback, View v) {
        try {
            callback.run();
        } catch (Exception e) {
            Logger.e(e, "执行回调出错");
        }
    }

    /**
     * On success it posts the event, shows a toast naming the remark and finishes the activity if
     * one is still attached; on failure it toasts the error message.
     */
    static void onDeleteClick(DetailExpFragment f, View v) {
        if (f.express == null) {
            f.showErrorToast("快递数据尚未加载");
            return;
        }
        String expUID = f.express.getExpStatus().getExpUID();
        // The repository call runs on Schedulers.io so it stays off the main thread, and the
        // results come back on the main thread for the UI work.
        Completable.fromAction(() -> App.from(f.getContext()).getComponent().getExpRepository().deleteExpress(expUID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The home lists drop the row on this event.
                    RxBus.getDefault().post(new ExpressDeletedEvent(DetailExpFragment.class.getSimpleName(), expUID));
                    // The toast takes its context from the clicked view rather than from the
                    // fragment.
                    ToastUtils.showShortToast(v.getContext(), f.express.getRemark() + " 已删除");
                    OptionalValue.ofNullable(f.getActivity()).ifPresent(activity -> activity.finish());
                }, e -> f.showErrorToast("删除失败：" + e.getMessage()));
    }

    /**
     * Ignored until data has loaded, because showTimeline reads express.
     */
    static void onExpandClick(DetailExpFragment f, View v) {
        if (f.express != null) {
            f.expanded = !f.expanded;
            f.showTimeline();
        }
    }

    static void onShareClick(DetailExpFragment f, View v) {
        if (f.express == null) {
            f.showErrorToast("快递数据尚未加载");
            return;
        }
        ExpStatus status = f.express.getExpStatus();
        List<ExpStatusData> data = status.getData();
        // Text is "company number", plus a new line and the first timeline entry when one exists;
        // with no entries only the company and number are shared.
        String text = status.getExpTextName() + " " + status.getExpNumber()
                + (data.size() > 0 ? "\n" + data.get(0).getContext() : "");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        f.startActivity(Intent.createChooser(intent, f.getString(R.string.detail_share)));
    }

    static void onEditConfirm(DetailExpFragment f, DialogInterface d, int which, Editable text) {
        // The label changes at once, without waiting for the presenter's save to finish.
        String remark = text.toString();
        f.presenter.saveRemark(remark);
        f.remarkView.setText(remark);
        // The presenter posts nothing, so the home lists learn of the new remark here.
        RxBus.getDefault().post(new ExpressRemarkChangedEvent(DetailExpFragment.class.getSimpleName(),
                f.express.getExpStatus().getExpUID(), remark));
    }

    static void onEditCancel(DetailExpFragment f, DialogInterface d, int which, Editable text) {
        // Dismissing the dialog changes nothing; it only shows a snackbar.
        SnackbarUtils.showCanceled(f.mCoordinatorLayout, "取消操作", null, null);
    }
}
