/*
 * Holds the view and context the register component hands out; it accepts nulls, but the provider
 * factories reject a null when it is read.
 */
package com.zaltalio.expinquiry.module.register;

import android.content.Context;

/**
 * 注册模块
 */
public class RegisterModule {
    private RegisterContract.View view;
    private Context mContext;

    public RegisterModule(RegisterContract.View view, Context context) {
        this.view = view;
        this.mContext = context;
    }

    public RegisterContract.View getView() {
        return view;
    }

    public Context getContext() {
        return mContext;
    }

}
