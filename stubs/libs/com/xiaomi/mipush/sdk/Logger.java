// Stand-in for the Xiaomi push SDK's file log switch (not served by any registry); the stand-in
// writes no log files, so there is nothing to turn off.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class Logger {
    public static void disablePushFileLog(Context context) {
    }
}
