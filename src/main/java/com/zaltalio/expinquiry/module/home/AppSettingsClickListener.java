package com.zaltalio.expinquiry.module.home;

import android.view.View;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Snackbar action that opens the app settings dialog to grant the permissions.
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
        new AppSettingsDialog.Builder(this.activity).build().show();
    }
}
