/*
 * Home screen fragment with a tab strip, a pager of three express-list fragments and a floating
 * button. onCreate recovers any child fragments saved by mSavedFragmentStateDelegate, passes them
 * into MainFragmentModule for Dagger to inject the fragments and adapter, then registers the
 * results with the delegate. setupToolbar binds views and attaches the injected adapter. The
 * options menu opens search, opens the QR scanner with request code 1001 (answered in
 * onActivityResult), or shows a snackbar.
 */
package com.zaltalio.expinquiry.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.module.home.allexp.AllExpFragment;
import com.zaltalio.expinquiry.module.home.signed.SignedExpFragment;
import com.zaltalio.expinquiry.module.home.unsigned.UnsignedExpFragment;
import com.zaltalio.expinquiry.module.inquiry.ExpInquiryActivity;
import com.zaltalio.expinquiry.module.qrscan.QRScannerActivity;
import com.zaltalio.expinquiry.module.search.SearchActivity;
import com.zaltalio.expinquiry.utils.ActivityLauncher;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.SnackbarUtils;
import com.zaltalio.expinquiry.utils.ToastUtils;
import com.zaltalio.expinquiry.widget.BaseFragment;

public class MainFragment extends BaseFragment {
    /**
     * Set in setupToolbar and released in onDestroyView; it stays null if the view was never
     * bound.
     */
    Unbinder unbinder;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.fab)
    FloatingActionButton mFab;

    /**
     * These fields are filled twice in onCreate: first from saved state, then overwritten by
     * Dagger injection.
     */
    UnsignedExpFragment unsignedFragment;
    SignedExpFragment signedFragment;
    AllExpFragment allFragment;
    HomePagerAdapter adapter;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);

        // Restore must run before injection, because the restored child fragments are passed into
        // MainFragmentModule right below.
        restoreFragments(savedInstanceState);

        // Injection assigns the three fragment fields and adapter, and setupToolbar later relies
        // on adapter being set.
        DaggerMainFragmentComponent.builder()
                .setAppComponent(((App) getContext().getApplicationContext()).getComponent())
                .setFragmentModule(new MainFragmentModule(getChildFragmentManager(), unsignedFragment, signedFragment, allFragment))
                .build()
                .inject(this);

            // Registers the fragments under their simple class names, the same keys
            // restoreFragments reads, so saved and restored entries match.
            mSavedFragmentStateDelegate.addFragments(
                    new Pair<>(UnsignedExpFragment.class.getSimpleName(), unsignedFragment),
                    new Pair<>(SignedExpFragment.class.getSimpleName(), signedFragment),
                    new Pair<>(AllExpFragment.class.getSimpleName(), allFragment));
    }

    /**
     * Each key is the child class's simple name, for example "UnsignedExpFragment".
     */
    private void restoreFragments(Bundle savedInstanceState) {
        unsignedFragment = mSavedFragmentStateDelegate.getFragment(savedInstanceState, UnsignedExpFragment.class.getSimpleName());
        signedFragment = mSavedFragmentStateDelegate.getFragment(savedInstanceState, SignedExpFragment.class.getSimpleName());
        allFragment = mSavedFragmentStateDelegate.getFragment(savedInstanceState, AllExpFragment.class.getSimpleName());
    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.fragment_main;
    }

    @Override
    protected void setupToolbar(View source) {
        // Binding must come first, because the following lines use the bound views.
        unbinder = ButterKnife.bind(this, source);

        mFab.setOnClickListener(MainFragmentClickListener.create(this));
        // With three tabs, a limit of 3 keeps every page attached instead of recreating pages on
        // swipe.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        // The tabs take their count and labels from the pager's adapter, so this call follows
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    // 打开快递查询页面
    static void openExpInquiry(MainFragment fragment, View view) {
        // Launches ExpInquiryActivity from the fragment's host activity.
        ActivityLauncher.launch(fragment.getActivity(), ExpInquiryActivity.class);
    }

    @Override
    protected void afterInitViews() {

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the three handled ids; any other id uses the superclass's result.
        boolean handlerSucceed = true;
        switch (item.getItemId()) {
            case R.id.action_search:
                // 搜索
                SearchActivity.startSearchActivity(getContext());
                break;
            case R.id.action_scan:
                // 扫描
                QRScannerActivity.start(this, 1001);
                break;
            case R.id.action_notification:
                // TODO 通知
                SnackbarUtils.showSnackbar(getView(), "通知消息页面正在搭建中...", null, null);
                break;
            default:
                handlerSucceed = super.onOptionsItemSelected(item);
        }

        return handlerSucceed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scanner request is handled here; all other request codes fall through
        // untouched.
        if (requestCode == 1001) {
            com.orhanobut.logger.Logger.d("是否扫描成功：%s", (resultCode == Activity.RESULT_OK));

            if (resultCode == Activity.RESULT_OK) {
                // The scanned text comes back as the result Intent's action, not as an extra.
                String realData = data.getAction();

                com.orhanobut.logger.Logger.d("扫描结果：%s", realData);
                ToastUtils.showToastAuto(getContext(), realData);
            } else {
                com.orhanobut.logger.Logger.d("取消了扫描");

                ToastUtils.showToastAuto(getContext(), "取消了扫描");
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Passes the binding to UnbinderDisposer only when one exists, so a fragment whose view
        // was never bound skips this.
        OptionalValue.ofNullable(unbinder).ifPresent(UnbinderDisposer.getInstance());
    }
}
