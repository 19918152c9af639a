/*
 * Shows a scan result in the fragment's coordinator layout when no callback is set, and picks the
 * snackbar by the text's prefix.
 */
package com.zaltalio.expinquiry.module.qrscan;

import com.zaltalio.expinquiry.utils.SnackbarUtils;

/**
 * Description: 没有回调时，在界面上显示扫描结果；网址可直接打开。
 */

final class ScanResultDialogRunnable implements Runnable{
    private final QRScannerFragment fragment;
    private final String result;

    private ScanResultDialogRunnable(QRScannerFragment fragment, String result) {
        this.fragment = fragment;
        this.result = result;
    }

    public static Runnable create(QRScannerFragment fragment, String result) {
        return new ScanResultDialogRunnable(fragment,result);
    }

    @Override
    public void run() {
        // Both http and https addresses match this prefix and get a confirm snackbar whose action
        // opens them through OpenUrlClickListener; any other text gets only an info snackbar.
        if (result.startsWith("http")) {
            SnackbarUtils.showConfirm(fragment.mCoordinatorLayout,
                    "扫描到网址：" + result + "\n是否打开链接？",
                    "打开",
                    OpenUrlClickListener.create(fragment, result));
        } else {
            SnackbarUtils.showInfo(fragment.mCoordinatorLayout, "扫描结果：" + result, null, null);
        }
    }
}
