package com.zaltalio.expinquiry.module.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.utils.ActivityLauncher;
import com.zaltalio.expinquiry.widget.BaseActivity;

/**
 * 快递详情Activity
 */
public class DetailExpActivity extends BaseActivity {
    /**
     * Intent extra holding the express uid in "company number" form.
     */
    private static final String EXTRA_EXPRESS_UID = "EXTRA_EXPRESS_UID";

    private DetailExpFragment fragment;

    /**
     * Package-private so DetailExpActivityMembersInjector can set it when inject(this) runs in
     * beforeInitViews.
     */
    DetailPresenter presenter;

    /**
     * beforeInitViews reads expUID back and hands it to the presenter.
     */
    public static void start(Context context, String expUID) {
        Intent intent = new Intent(context, DetailExpActivity.class);
        intent.putExtra(EXTRA_EXPRESS_UID, expUID);
        ActivityLauncher.launch(context, intent);
    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.activity_frame;
    }

    @Override
    protected void beforeInitViews(Bundle savedInstanceState) {
        super.beforeInitViews(savedInstanceState);

        // After a restore, the saved fragment instance is reused. A new one is made only when none
        // was saved.
        fragment = mSavedFragmentStateDelegate.getFragment(savedInstanceState, DetailExpFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new DetailExpFragment();
        }
        // It is registered under the same name it is looked up by, so the next restore finds it.
        mSavedFragmentStateDelegate.addFragments(new Pair<>(DetailExpFragment.class.getSimpleName(), fragment));

        // The context is this activity, so the presenter can open the login screen from it.
        DaggerDetailComponent.builder()
                .setModule(new DetailModule(fragment, this))
                .setAppComponent(App.from(this).getComponent())
                .build()
                .inject(this);

        // Set exactly once per presenter, before the fragment subscribes.
        presenter.setExpressUid(getIntent().getStringExtra(EXTRA_EXPRESS_UID));
    }

    /**
     * All views belong to the fragment, so nothing is set up here.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void afterInitViews() {
        // replace, not add, empties frame_container first, so the fragment is never stacked twice.
        // The tag matches the saved-state name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment, DetailExpFragment.class.getSimpleName())
                .commit();
    }
}
