/*
 * Stateless singleton that stopScanning in the scanner fragment uses to release its wake lock
 * through WakeLockUtils; accept casts its argument to PowerManager.WakeLock, so any other type
 * throws ClassCastException.
 */
package com.zaltalio.expinquiry.module.qrscan;

import android.os.PowerManager;

import com.zaltalio.expinquiry.utils.WakeLockUtils;

import io.reactivex.functions.Consumer;

/**
 * Description: 释放传入的 WakeLock。
 */

final class WakeLockReleaser implements Consumer {
    private static final WakeLockReleaser INSTANCE = new WakeLockReleaser();

    private WakeLockReleaser() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object wakeLock) {
        WakeLockUtils.releaseWakeLock((PowerManager.WakeLock) wakeLock);
    }
}
