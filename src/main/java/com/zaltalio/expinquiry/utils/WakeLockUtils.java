/*
 * Creates, acquires and releases partial wake locks, which keep the CPU running while the screen
 * may turn off. Acquire and release check the lock's held state first and log failures instead of
 * throwing.
 */
package com.zaltalio.expinquiry.utils;

import android.Manifest;
import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.orhanobut.logger.Logger;

import pub.devrel.easypermissions.EasyPermissions;

public final class WakeLockUtils {

    private static final SparseArray<WakeLock> wakeLocks = new SparseArray<>();

    /**
     * Not read anywhere.
     */
    private static int nextId = 1;

    public static WakeLock newWakeLock(Context context, String tag, long timeout) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // Not reference counted, so one release frees the lock however many times it was acquired.
        wakeLock.setReferenceCounted(false);
        // Returns null when acquisition is skipped or fails, so callers must check before use.
        return acquireWakeLock(context, wakeLock, timeout) ? wakeLock : null;
    }

    public static boolean acquireWakeLock(@NonNull Context context,
                                          @Nullable PowerManager.WakeLock wakeLock,
                                          long timeout) {
        // Acquiring is skipped for a null or already held lock, or without the WAKE_LOCK
        // permission; the timeout releases the lock automatically after that many milliseconds.
        if (wakeLock != null && !wakeLock.isHeld()
                && EasyPermissions.hasPermissions(context, Manifest.permission.WAKE_LOCK))
            try {
                wakeLock.acquire(timeout);
                return true;
            } catch (Exception e) {
                Logger.e(e, "wakeLock acquire失败");
            }
        return false;
    }

    public static void releaseWakeLock(@Nullable WakeLock wakeLock) {
        try {
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
        } catch (Exception e) {
            Logger.e(e, "wakeLock release失败");
        }
    }
}
