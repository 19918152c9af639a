/*
 * Holds the Context and the about view passed in at construction. It supplies both, unchanged, to
 * the dependency graph so the presenter can receive them.
 */
package com.zaltalio.expinquiry.module.preference.about;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AboutModule {

    private Context mContext;
    private AboutContract.AboutView view;

    public AboutModule(Context context, AboutContract.AboutView view) {
        mContext = context;
        this.view = view;
    }

    @Provides
    Context getContext() {
        return mContext;
    }

    @Provides
    public AboutContract.AboutView getView() {
        return view;
    }
}
