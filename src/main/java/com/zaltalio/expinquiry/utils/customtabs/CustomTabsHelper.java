package com.zaltalio.expinquiry.utils.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import java.util.List;

/**
 * Opens a page in a Custom Tab when a browser that supports them is installed, otherwise hands the
 * page to the fallback.
 */
public final class CustomTabsHelper {

    /**
     * The intent action a browser's Custom Tabs service answers to. A browser without this service
     * does not count.
     */
    private static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";

    /**
     * Opens the page some other way when no browser supports Custom Tabs.
     */
    public interface CustomTabFallback {
        void openUri(Context context, Uri uri);
    }

    public static void openCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        String packageName = getPackageNameToUse(context, uri);

        // With no capable browser and no fallback, nothing opens.
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(context, uri);
            }
        } else {
            // Pinning the package makes the tab open in the browser that was checked, rather than
            // a chooser or another app.
            customTabsIntent.intent.setPackage(packageName);
            // Starting an activity from a context that is not an Activity needs a new task.
            if (!(context instanceof Activity)) {
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            customTabsIntent.launchUrl(context, uri);
        }
    }

    /**
     * The first browser that handles the page and also offers the Custom Tabs service, or null.
     */
    public static String getPackageNameToUse(Context context, Uri uri) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 list the activities that can view the URI in the order the system returns them,
        // and the first match wins.
        List<ResolveInfo> browsers = pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0);
        for (ResolveInfo info : browsers) {
            Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION)
                    .setPackage(info.activityInfo.packageName);
            // A browser counts only if it also exposes the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }
}
