/*
 * Starts activities, adding a scene-transition animation bundle when running on Lollipop or later
 * and the caller is an Activity. On older versions, or from a non-Activity context, it uses a
 * plain start. Callers can pass an explicit intent, pass a target class, or start from a fragment
 * for a result.
 */
package com.zaltalio.expinquiry.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;

public final class ActivityLauncher {


    public static void launch(Context that, Intent intent) {
        if (that instanceof Activity) {
            // Transition options need an Activity as their source, so both conditions must hold
            // for this branch; the return skips the plain start below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                that.startActivity(intent,
                        ActivityOptions.makeSceneTransitionAnimation((Activity) that).toBundle());
                return;
            }
        }

        that.startActivity(intent);
    }

    public static void launch(Context that, Class<?> clazz) {
        if (that instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                that.startActivity(new Intent(that, clazz),
                        ActivityOptions.makeSceneTransitionAnimation((Activity) that).toBundle());
                return;
            }
        }

        that.startActivity(new Intent(that, clazz));
    }

    public static void launchForResult(Fragment fragment, Intent intent, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The fragment must be attached here because getActivity() supplies the transition
            // source; the result still comes back to the fragment.
            fragment.startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity()).toBundle());
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

}
