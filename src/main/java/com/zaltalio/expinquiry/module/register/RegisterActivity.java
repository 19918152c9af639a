/*
 * Hosts the registration fragment: it reuses a fragment restored from saved state or creates one,
 * builds the register component with that fragment as view and itself as context, injects the
 * presenter, and shows the fragment in the frame container.
 */
package com.zaltalio.expinquiry.module.register;

import android.os.Bundle;
import android.support.v4.util.Pair;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.widget.BaseActivity;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity {

    // 由 DaggerRegisterComponent 注入
    RegisterPresenter presenter;

    private RegisterFragment fragment;

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.activity_frame;
    }

    @Override
    protected void beforeInitViews(Bundle savedInstanceState) {
        super.beforeInitViews(savedInstanceState);
        // The same simple-name tag is used when the fragment is added, so it is found again after
        // recreation.
        fragment = mSavedFragmentStateDelegate.getFragment(savedInstanceState
                , RegisterFragment.class.getSimpleName());
    }


    @Override
    protected void initViews() {
        if (fragment == null) {
            fragment = RegisterFragment.newInstance();
        }

        mSavedFragmentStateDelegate.addFragments(new Pair<>(
                RegisterFragment.class.getSimpleName(), fragment));

        // Building the presenter calls setPresenter on the fragment, so it has its presenter
        // before the transaction adds it.
        DaggerRegisterComponent.builder()
                .appComponent(App.from(this).getComponent())
                .module(new RegisterModule(fragment, this))
                .build()
                .inject(this);
    }

    @Override
    protected void afterInitViews() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, fragment, RegisterFragment.class.getSimpleName())
                .commit();
    }
}
