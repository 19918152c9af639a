/*
 * Stateless singleton that reports a camera-open failure to the fragment's callback; accept casts
 * its argument to QRCodeView.Delegate, so any other type throws ClassCastException.
 */
package com.zaltalio.expinquiry.module.qrscan;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import io.reactivex.functions.Consumer;

/**
 * Description: 通知回调打开摄像头失败。
 */

final class ScanFailureConsumer implements Consumer{

    private static final ScanFailureConsumer INSTANCE = new ScanFailureConsumer();

    private ScanFailureConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object callback) {
        ((QRCodeView.Delegate)callback).onScanQRCodeOpenCameraError();
    }
}
