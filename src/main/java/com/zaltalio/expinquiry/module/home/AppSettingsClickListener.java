/*
 * Opens the EasyPermissions app-settings dialog for the held MainActivity when its view is
 * clicked, so the user can change permissions from the system settings.
 */
package com.zaltalio.expinquiry.module.home;

import android.view.View;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Snackbar action that opens the app settings dialog to grant the permissions.
 */
final class AppSettingsClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private AppSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * This is the only way to get an instance, and callers see just the View.OnClickListener type.
     */
    public static View.OnClickListener create(MainActivity mainActivity) {
        return new AppSettingsClickListener(mainActivity);
    }

    @Override
    public void onClick(View view) {
        new AppSettingsDialog.Builder(this.activity).build().show();
    }
}
