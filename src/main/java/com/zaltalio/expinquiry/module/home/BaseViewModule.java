/*
 * Abstract base that holds one Context for subclasses; ModuleContextFactory reads it through
 * getContext to give Dagger a Context.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;

public abstract class BaseViewModule {

    private Context mContext;

    public BaseViewModule(Context mContext) {
        this.mContext = mContext;
    }

    public Context getContext() {
        return mContext;
    }
}
