/*
 * Base preference fragment that attaches click handlers to preferences looked up by a
 * string-resource key. setClickAction wraps an RxJava Action so that a thrown exception is logged
 * instead of propagating.
 */
package com.zaltalio.expinquiry.module.preference;

import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Action;

public abstract class PreferenceFragment extends PreferenceFragmentCompat {


    protected void setClickListener(int resId, Preference.OnPreferenceClickListener listener) {
        // Throws NullPointerException if no preference has the key that resId resolves to.
        findPreference(getString(resId)).setOnPreferenceClickListener(listener);
    }


    // Errors thrown by the action are logged; the click is always consumed.
    protected void setClickAction(int resId, Action action) {
        setClickListener(resId, preference -> {
            try {
                action.run();
            } catch (Exception e) {
                Logger.e(e, "error on click preference");
            }
            return true;
        });
    }
}
