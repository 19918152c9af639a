/*
 * Holds the view and Context given at construction and returns them unchanged; the two module
 * factories reject either value when it is null.
 */
package com.zaltalio.expinquiry.module.detail;

import android.content.Context;

public class DetailModule {
    private DetailContract.View view;
    private Context context;

    public DetailModule(DetailContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    public DetailContract.View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }


}
