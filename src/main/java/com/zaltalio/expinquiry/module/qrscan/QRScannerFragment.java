/*
 * Drives the camera QR scanner: it starts scanning on resume and stops on stop, but only while the
 * camera, storage, vibrate and wake-lock permissions are all granted, and otherwise asks for them.
 * Decoded text and camera errors go to the optional Delegate callback, or to snackbars on the
 * coordinator layout when none is set. The scanning and flashOn flags mirror the camera and torch
 * state, and a wake lock is held from start to stop.
 */
package com.zaltalio.expinquiry.module.qrscan;

import android.Manifest;
import android.content.Intent;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.SnackbarUtils;
import com.zaltalio.expinquiry.utils.WakeLockUtils;
import com.zaltalio.expinquiry.widget.BaseFragment;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:二维码扫描Fragment，用于扫描二维码。
 */
public class QRScannerFragment extends BaseFragment
        implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {

    /**
     * Shared with PermissionRequestClickListener, so a re-request from the flash snackbar asks for
     * exactly the set that startScanning checks.
     */
    static final String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.VIBRATE,
            Manifest.permission.WAKE_LOCK
    };

    public static QRScannerFragment newInstance(QRCodeView.Delegate callback){
        QRScannerFragment fragment = new QRScannerFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * Package-visible so the snackbar helpers in this package can attach messages to it.
     */
    CoordinatorLayout mCoordinatorLayout;
    private QRCodeView zxingView;
    /**
     * True from a successful startScanning until stopScanning; it keeps onResume and onStop from
     * starting or stopping twice.
     */
    private boolean scanning = false;
    private FloatingActionButton flashButton;
    /**
     * Tracks the torch so the button icon shows what a tap will do: flash-on while the torch is
     * off, flash-off while it is on.
     */
    private boolean flashOn = false;

    /**
     * Null in standalone mode, which makes scan results and camera errors show in this fragment
     * instead of being forwarded.
     */
    private QRCodeView.Delegate callback;
    private PowerManager.WakeLock wakeLock;

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.fragment_qr_scanner;
    }

    @Override
    protected void setupToolbar(View rootView) {
        super.setupToolbar(rootView);
        mCoordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
        zxingView = rootView.findViewById(R.id.zxing_view);
        flashButton = rootView.findViewById(R.id.fab);
    }

    @Override
    protected void afterInitViews() {
        flashButton.setOnClickListener(this);

        zxingView.setDelegate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!scanning)
            startScanning();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(scanning)
            stopScanning();
    }

    /**
     * The annotation makes EasyPermissions call this again once every permission for request 100
     * is granted, so scanning begins without another resume.
     */
    @AfterPermissionGranted(100)
    private void startScanning(){
        if (EasyPermissions.hasPermissions(getContext(), requiredPermissions)) {
            zxingView.startCamera();
            zxingView.startSpotAndShowRect();
            scanning = true;

            // A wake lock is created on each start, tagged with this class name and passed
            // 180000L, and kept so stopScanning can release it.
            wakeLock = WakeLockUtils.newWakeLock(getContext(), QRScannerFragment.class.getSimpleName(), 180000L);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_and_storage),
                    100, requiredPermissions);
        }
    }

    private void stopScanning(){
        // startScanning only starts the camera when this same check passes, so without the
        // permissions there is nothing here to undo.
        if (EasyPermissions.hasPermissions(getContext(), requiredPermissions)) {
            // The torch is turned off first, so a later start begins with flashOn false and the
            // icon showing flash-on.
            if(flashOn){
                zxingView.closeFlashlight();
                flashOn = false;
                flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
            }

            OptionalValue.ofNullable(wakeLock)
                    .ifPresent(WakeLockReleaser.getInstance());
            zxingView.stopCamera();
            scanning = false;
        }
    }

    public void setCallback(QRCodeView.Delegate callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        zxingView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Do something after user returned from app settings screen in setting
            Logger.d("从App详情返回");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Logger.d("onPermissionsGranted: %d  ,size: %d", requestCode, perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial gets the settings snackbar; after a plain denial, the next
        // onResume calls startScanning, which asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Show a snackbar whose action opens the app settings dialog.
            SnackbarUtils.showWarning(mCoordinatorLayout,
                    getString(R.string.open_app_settings_to_grant_permission),
                    getString(R.string.grant_permission),
                    AppSettingsClickListener.create(this));
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // With a callback the text is forwarded to it; without one, ScanResultDialogRunnable shows
        // it here.
        OptionalValue.ofNullable(callback)
                .ifPresentOrElse(ScanResultConsumer.create(result),
                        ScanResultDialogRunnable.create(this,result));
        // 接收了扫描结果，需要通知继续扫描
        zxingView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Same split as a successful scan: either the callback's onScanQRCodeOpenCameraError, or
        // an error snackbar from CameraErrorRunnable.
        OptionalValue.ofNullable(callback)
                .ifPresentOrElse(ScanFailureConsumer.getInstance(),
                        CameraErrorRunnable.create(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab:
                toggleFlash();
                break;
        }
        super.onClick(v);
    }

    private void toggleFlash(){
        // The torch needs the camera, so without the permissions a snackbar offers to request them
        // again instead of toggling.
        if(EasyPermissions.hasPermissions(getContext(), requiredPermissions)){
            if(flashOn){
                zxingView.closeFlashlight();
                flashOn = false;
                flashButton.setImageResource(R.drawable.ic_flash_on_white_24dp);
            }else {
                zxingView.openFlashlight();
                flashOn = true;
                flashButton.setImageResource(R.drawable.ic_flash_off_white_24dp);
            }
        }else {
            SnackbarUtils.showWarning(mCoordinatorLayout,
                    getString(R.string.rationale_grant_torch),
                    getString(R.string.grant_permission),
                    PermissionRequestClickListener.create(this));
        }
    }

}
