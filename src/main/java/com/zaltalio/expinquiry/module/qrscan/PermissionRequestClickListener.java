/*
 * Snackbar action shown when the flashlight is tapped without the scan permissions; clicking asks
 * again for the same permission set that the fragment checks before scanning.
 */
package com.zaltalio.expinquiry.module.qrscan;

import android.view.View;

import com.zaltalio.expinquiry.R;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 点击后重新申请扫描所需权限。
 */
final class PermissionRequestClickListener implements View.OnClickListener{

    private final QRScannerFragment fragment;

    private PermissionRequestClickListener(QRScannerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(QRScannerFragment fragment) {
        return new PermissionRequestClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Request code 100 matches the @AfterPermissionGranted(100) on the fragment's
        // startScanning, so once every permission is granted, scanning restarts.
        EasyPermissions.requestPermissions(fragment, fragment.getString(R.string.rationale_camera_and_storage),
                100, QRScannerFragment.requiredPermissions);
    }
}
