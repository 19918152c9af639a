/*
 * Hosts the inquiry fragment and builds the dependency graph around it. beforeInitViews restores
 * the fragment from saved state or creates it, then injects this activity. Injection creates the
 * presenter and, through attachView, gives it to the fragment. So the fragment already has its
 * presenter when afterInitViews puts it in the frame container.
 */
package com.zaltalio.expinquiry.module.inquiry;

import android.os.Bundle;
import android.support.v4.util.Pair;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.widget.BaseActivity;

/**
 * 快递查询主Activity
 */
public class ExpInquiryActivity extends BaseActivity {
    private ExpInquiryFragment fragment;

    /**
     * Package-private so ExpInquiryActivityMembersInjector, in the same package, can assign it.
     */
    InquiryPresenterImpl presenter;

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.activity_frame;
    }

    @Override
    protected void beforeInitViews(Bundle savedInstanceState) {
        super.beforeInitViews(savedInstanceState);

        // Get the requested fragment.
        fragment = mSavedFragmentStateDelegate.getFragment(savedInstanceState, ExpInquiryFragment.class.getSimpleName());
        if (fragment == null) {
            // Create the fragment
            fragment = new ExpInquiryFragment();
        }
        // The fragment's simple class name is the tag used to look it up above and to add it in
        // afterInitViews.
        mSavedFragmentStateDelegate.addFragments(new Pair<>(ExpInquiryFragment.class.getSimpleName(), fragment));


        // Create the dependency injection component.
        DaggerExpInquiryComponent.builder()
                .setAppComponent(App.from(this).getComponent())
                .setInquiryModule(new InquiryModule(fragment, this))
                .build()
                .inject(this);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void afterInitViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment, ExpInquiryFragment.class.getSimpleName())
                .commit();

    }
}
