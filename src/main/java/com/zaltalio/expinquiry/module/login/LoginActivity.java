/*
 * Hosts the login screen in a single frame container. beforeInitViews recovers a saved
 * LoginFragment. initViews creates the fragment if none was recovered, registers it for state
 * saving, and injects the presenter through DaggerLoginComponent. afterInitViews puts the fragment
 * into the container. initViews depends on beforeInitViews having run first.
 */
package com.zaltalio.expinquiry.module.login;

import android.os.Bundle;
import android.support.v4.util.Pair;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.widget.BaseActivity;

public class LoginActivity extends BaseActivity {

    /**
     * Written by LoginActivity_MembersInjector during inject; it is package-private so that class
     * can set it.
     */
    LoginPresenter presenter;

    private LoginFragment loginFragment;

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.activity_frame;
    }

    @Override
    protected void beforeInitViews(Bundle savedInstanceState) {
        super.beforeInitViews(savedInstanceState);

        // May be null when nothing was saved under the class's simple name; initViews creates the
        // fragment in that case.
        loginFragment = (LoginFragment) mSavedFragmentStateDelegate
                .getFragment(savedInstanceState, LoginFragment.class.getSimpleName());
    }

    @Override
    protected void initViews() {

        // A new fragment is created only when none was restored, so a recreated activity keeps its
        // existing one; it must exist before the LoginModule below is built with it.
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
        }

        // 保存LoginFragment
        mSavedFragmentStateDelegate.addFragments(new Pair<>(LoginFragment.class.getSimpleName(), loginFragment));

        //拿到Component并且设置LoginModule
        DaggerLoginComponent.builder().
                appComponent(App.from(LoginActivity.this).getComponent()).loginModule(new LoginModule(loginFragment, LoginActivity.this))
                .build().inject(this);

    }

    @Override
    protected void afterInitViews() {
        // replace removes whatever fragment the container held and adds this one under the same
        // tag it is saved with.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, loginFragment, LoginFragment.class.getSimpleName()).commit();
    }

}
