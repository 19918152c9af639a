/*
 * Fallback that the scanner fragment runs when the camera fails to open and no callback is set: it
 * logs the failure and shows an error snackbar in the fragment's coordinator layout.
 */
package com.zaltalio.expinquiry.module.qrscan;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.utils.SnackbarUtils;

/**
 * Description: 没有回调时，在界面上提示摄像头调用失败。
 */

final class CameraErrorRunnable implements Runnable{
    private final QRScannerFragment fragment;

    private CameraErrorRunnable(QRScannerFragment fragment) {
        this.fragment = fragment;
    }


    public static Runnable create(QRScannerFragment fragment) {
        return new CameraErrorRunnable(fragment);
    }

    @Override
    public void run() {
        Logger.e("不能扫描二维码，可能没有摄像头权限onScanQRCodeOpenCameraError");
        SnackbarUtils.showError(fragment.mCoordinatorLayout,"调用摄像头失败", null, null);
    }
}
