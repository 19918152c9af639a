package com.zaltalio.expinquiry.module.home;

import android.view.View;

/**
 * Forwards every click on the attached view to MainActivity.access$1700.
 */
final class ViewClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private ViewClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static View.OnClickListener create(MainActivity mainActivity) {
        return new ViewClickListener(mainActivity);
    }

    @Override
    public void onClick(View view) {
        MainActivity.access$1700(this.activity, view);
    }
}
