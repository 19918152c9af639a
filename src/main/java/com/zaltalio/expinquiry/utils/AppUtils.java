package com.zaltalio.expinquiry.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.util.Pair;

/**
 * Utility calls that read the running process and the installed package through the given Context.
 */
public class AppUtils {

    /**
     * True in the app's main process, the one process that should start the push client.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    // Other processes of this app share its pid list, but their names carry a
                    // suffix such as package:remote. Only the process named exactly after the
                    // package counts as the main process.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // When no process matches, or the system returns no process list, this is not treated as
        // the main process.
        return false;
    }

    /**
     * The version code and name of the installed app, or null when they cannot be read.
     */
    public static Pair<Integer, String> getVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Pair.create(info.versionCode, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle a null result.
            return null;
        }
    }
}
