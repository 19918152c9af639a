/*
 * Carries one scan's decoded text and, when accept receives the fragment's QRCodeView.Delegate
 * callback, passes that text to onScanQRCodeSuccess; a new instance is made for every result.
 */
package com.zaltalio.expinquiry.module.qrscan;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import io.reactivex.functions.Consumer;

/**
 * Description: 把扫描结果转交给回调。
 */

final class ScanResultConsumer implements Consumer{

    private final String result;

    private ScanResultConsumer(String result) {
        this.result = result;
    }

    public static Consumer create(String result) {
        return new ScanResultConsumer(result);
    }

    @Override
    public void accept(Object callback) throws Exception {
        ((QRCodeView.Delegate) callback).onScanQRCodeSuccess(result);
    }
}
