/*
 * Plain holder for the UserContract.View and Context of the home activity component;
 * HomeModule_ProvideViewFactory and HomeModule_ProvideContextFactory read them through the
 * getters.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;

public class HomeModule {
    private UserContract.View view;
    private Context mContext;

    public HomeModule(UserContract.View view, Context context) {
        this.view = view;
        this.mContext = context;
    }

    public UserContract.View getView() {
        return view;
    }

    public Context getContext() {
        return mContext;
    }
}
