/*
 * Hosts the scanner fragment in one frame container and, when started through start(), returns the
 * decoded text to the caller. The EXTRA_LAUNCH_MODE extra picks the mode: in result mode this
 * activity is the fragment's callback, so a scan or a camera error sets the result and finishes;
 * otherwise the callback is null and the fragment shows results itself. The fragment is looked up
 * from saved state before the views are built, registered in initViews and attached in
 * afterInitViews.
 */
package com.zaltalio.expinquiry.module.qrscan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.KeyEvent;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.utils.ActivityLauncher;
import com.zaltalio.expinquiry.widget.BaseActivity;

/**
 * ************************************************************
 *
 * 功    能: 二维码扫码界面。
 *
 * *************************************************************
 */


public class QRScannerActivity extends BaseActivity
        implements QRCodeView.Delegate {

    /**是否是以 startActivityForResult的方式启动的*/
    private boolean launchedForResult = false;
    private QRScannerFragment scannerFragment;

    public static void start(Fragment fragment, int requestCode){
        Intent intent = new Intent(fragment.getContext(), QRScannerActivity.class);
        // Only this launcher sets the flag; an activity started any other way reads the default
        // false and runs in standalone mode.
        intent.putExtra("EXTRA_LAUNCH_MODE", true);
        ActivityLauncher.launchForResult(fragment, intent, requestCode);
    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.activity_frame;
    }

    @Override
    protected void beforeInitViews(Bundle savedInstanceState) {
        super.beforeInitViews(savedInstanceState);
        launchedForResult = getIntent().getBooleanExtra("EXTRA_LAUNCH_MODE", false);
        // Looks the fragment up under its simple class name, the same key used when registering
        // and adding it; when nothing comes back, initViews creates a new one.
        scannerFragment = mSavedFragmentStateDelegate.getFragment(savedInstanceState, QRScannerFragment.class.getSimpleName());
    }

    @Override
    protected void initViews() {
        if(null == scannerFragment){
            scannerFragment = QRScannerFragment.newInstance(launchedForResult ? this : null);
        }
        // A restored fragment has lost its callback, so it is handed this activity again.
        scannerFragment.setCallback(launchedForResult ? this : null);
        mSavedFragmentStateDelegate.addFragments(new Pair<>(QRScannerFragment.class.getSimpleName(), scannerFragment));
    }

    @Override
    protected void afterInitViews() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, scannerFragment, QRScannerFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.d("接收到扫描结果，%s", result);
        // The scanned text becomes the Intent's action string, so the caller reads it with
        // getAction().
        setResult(RESULT_OK, new Intent(result));
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e("扫描失败：打开摄像头失败");
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        boolean res;
        if(launchedForResult){
            setResult(RESULT_CANCELED);
            finish();
            res = true;
        }else
            res = super.onSupportNavigateUp();
        return res;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is routed through the navigate-up handling so that in result mode it also reports
        // RESULT_CANCELED before finishing.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return onSupportNavigateUp();
        else return super.onKeyUp(keyCode, event);
    }
}
