/*
 * Keeps key and fragment pairs that should survive recreation, writes them into the outgoing
 * Bundle through the FragmentManager, and reads them back by key. Callers register with
 * addFragments, onSaveInstanceState stores them, and getFragment returns them from the restored
 * bundle.
 */
package com.zaltalio.expinquiry.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.zaltalio.expinquiry.utils.OptionalValue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FragmentStateDelegate {

    /**
     * Null until the first addFragments call. Pairs equal in both key and fragment are stored
     * once.
     */
    private Set<Pair<String, Fragment>> fragments;
    FragmentManager fragmentManager;

    public FragmentStateDelegate(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @SafeVarargs
    public final void addFragments(Pair<String, Fragment>... fragments) {
        if (this.fragments == null)
            this.fragments = new HashSet<>();
        this.fragments.addAll(Arrays.asList(fragments));
    }

    @SuppressWarnings("unchecked")
    public <T> T getFragment(Bundle bundle, String key) {
        if (bundle != null) {
            // Unchecked cast: a T that does not match the stored fragment's class fails with
            // ClassCastException where the result is assigned.
            return (T) fragmentManager.getFragment(bundle, key);
        } else {
            // On a first creation the bundle is null, so the caller gets null and must create the
            // fragment itself.
            return null;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        OptionalValue.ofNullable(fragments)
                .filter(f -> f.size() > 0)
                .ifPresent(f -> {
                    for (Pair<String, Fragment> entry : f) {
                        String key = entry.first;
                        Fragment fragment = entry.second;
                        // Skips empty keys, null fragments and fragments not added, since
                        // putFragment needs the fragment to be in its manager.
                        if (!TextUtils.isEmpty(key) && fragment != null && fragment.isAdded()) {
                            fragmentManager.putFragment(outState, key, fragment);
                        }
                    }
                });
    }
}
