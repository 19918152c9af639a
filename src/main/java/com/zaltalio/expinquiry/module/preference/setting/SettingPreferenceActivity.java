/*
 * Settings activity that hosts the preference fragment. Once its views are set up, it builds the
 * settings component and injects its presenter, passing itself as the context and the fragment as
 * the view.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.support.v7.preference.PreferenceFragmentCompat;

import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.module.preference.PreferenceActivity;

/**
 * 设置页面的Activity
 */

public class SettingPreferenceActivity extends PreferenceActivity {

    private SettingPreferenceFragment fragment;

    /**
     * Assigned by injection; this is the same presenter that the fragment receives through
     * setPresenter.
     */
    SettingPresenter presenter;

    @Override
    public PreferenceFragmentCompat createPreferenceFragment() {
        // The reference is kept because afterInitViews passes it to the module as the view.
        fragment = SettingPreferenceFragment.newInstance();
        return fragment;
    }

    /**
     * Needs fragment already set by createPreferenceFragment; a null fragment makes inject throw
     * NullPointerException.
     */
    @Override
    protected void afterInitViews() {
        // 在此初始化Component
        DaggerSettingComponent.builder()
                .appComponent(((App) getApplicationContext()).getComponent())
                .settingModule(new SettingModule(this, fragment))
                .build()
                .inject(this);
    }
}
