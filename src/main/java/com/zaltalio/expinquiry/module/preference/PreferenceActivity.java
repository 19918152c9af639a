/*
 * Base screen for preference pages: it inflates a shared layout and, during view setup, puts the
 * fragment that each subclass builds in createPreferenceFragment into the preference container.
 */
package com.zaltalio.expinquiry.module.preference;

import android.support.v7.preference.PreferenceFragmentCompat;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.widget.BaseActivity;

public abstract class PreferenceActivity extends BaseActivity {

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.activity_preference;
    }

    @Override
    protected void initViews() {
        // Uses replace rather than add, so the container ends up with only the newly created
        // fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.preference_container, createPreferenceFragment(),
                        PreferenceFragmentCompat.class.getSimpleName()).commit();
    }

    public abstract PreferenceFragmentCompat createPreferenceFragment();
}
