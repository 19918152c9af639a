/*
 * Holds the context and view handed in by the activity and returns them to the context and view
 * factories.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.content.Context;

/**
 * 为设置页面提供依赖
 */

public class SettingModule {

    private SettingContract.SettingViewContract view;

    private Context mContext;

    /**
     * Neither argument is checked here; a null fails only later, when a factory reads it.
     */
    public SettingModule(Context context, SettingContract.SettingViewContract view) {
        this.mContext = context;
        this.view = view;
    }

    public Context getContext() {
        return mContext;
    }

    public SettingContract.SettingViewContract getView() {
        return this.view;
    }

}
