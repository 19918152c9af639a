// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

/** Logs to logcat under the tag "FlowLog". */
public final class FlowLog {

    private static final String TAG = "FlowLog";

    public enum Level {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR), WTF(Log.ASSERT);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    private FlowLog() {
    }

    public static void log(Level level, Throwable throwable) {
        // Unlike FlowLog, no minimum level filters this out.
        Log.println(level.priority, TAG, Log.getStackTraceString(throwable));
    }

    public static void logError(Throwable throwable) {
        log(Level.E, throwable);
    }
}
