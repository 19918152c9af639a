/*
 * Snackbar action for permanently denied permissions: clicking opens EasyPermissions' app-settings
 * dialog for the scanner fragment.
 */
package com.zaltalio.expinquiry.module.qrscan;

import android.view.View;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Description: 点击后打开应用设置对话框。
 */

final class AppSettingsClickListener implements View.OnClickListener{

    private final QRScannerFragment fragment;

    private AppSettingsClickListener(QRScannerFragment fragment) {
        this.fragment = fragment;
    }


    public static View.OnClickListener create(QRScannerFragment fragment) {
        return new AppSettingsClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Built against the fragment, so the fragment's onActivityResult receives the settings
        // screen's return with DEFAULT_SETTINGS_REQ_CODE.
        new AppSettingsDialog.Builder(fragment).build().show();
    }
}
