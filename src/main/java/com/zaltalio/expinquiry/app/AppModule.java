/*
 * Holds the context that App passes in; getApp casts it back, so only an App context works there.
 */
package com.zaltalio.expinquiry.app;

import android.content.Context;

class AppModule {
    private final Context mContext;

    AppModule(Context context) {
        mContext = context;
    }

    Context getContext() {
        return mContext;
    }

    App getApp() {
        return (App) mContext;
    }
}
