/*
 * Checks the settings screen end to end. Clicking the two checkboxes flips values stored in the
 * "user_settings" preferences, and clearing the cache reports completion in a snackbar. Restoring
 * defaults empties that store and returns both checkboxes to their default states. stored() reads
 * one value from the same store with a given fallback.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.app.Application;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zaltalio.expinquiry.Screens.idle;
import static com.zaltalio.expinquiry.Screens.snackbarText;
import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingPreferenceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void togglesAreStoredCacheIsClearedAndDefaultsComeBack() {
        SettingPreferenceActivity activity = Robolectric.buildActivity(SettingPreferenceActivity.class).setup().get();
        // Drains the looper so the preference fragment is attached before the lookup by tag.
        idle();
        SettingPreferenceFragment fragment = (SettingPreferenceFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PreferenceFragmentCompat.class.getSimpleName());
        // Both checkboxes start in their defaults, no-picture unchecked and inner browser checked,
        // as the end of the test confirms.
        CheckBoxPreference noPicture = (CheckBoxPreference) fragment.findPreference(app.getString(R.string.key_no_picture_mode));
        CheckBoxPreference innerBrowser = (CheckBoxPreference) fragment.findPreference(app.getString(R.string.key_use_inner_browser));

        noPicture.performClick();
        innerBrowser.performClick();
        // Each fallback passed is the opposite of the expected value, so an assertion passes only
        // if a value was really written: no-picture must read true against a fallback of false.
        assertTrue(stored(R.string.key_no_picture_mode, false));
        assertFalse(stored(R.string.key_use_inner_browser, true));

        fragment.findPreference(app.getString(R.string.key_clear_cache)).performClick();
        // Clearing the cache finishes asynchronously, so the test polls for the done message.
        waitFor(() -> app.getString(R.string.clear_cache_done).equals(snackbarText(activity.findViewById(android.R.id.content))));

        fragment.findPreference(app.getString(R.string.key_restore_default_setting)).performClick();
        idle();
        assertEquals(app.getString(R.string.restore_default_setting_done), snackbarText(activity.findViewById(android.R.id.content)));
        // An empty store means every setting falls back to its default, which the checkbox states
        // then show.
        assertTrue(PreferenceUtils.getPreferences(app, "user_settings").getAll().isEmpty());
        assertFalse(noPicture.isChecked());
        assertTrue(innerBrowser.isChecked());
    }

    /**
     * Reads a boolean from "user_settings" by the key resource's string, returning def when the
     * key is absent.
     */
    private boolean stored(int key, boolean def) {
        return PreferenceUtils.get(app, "user_settings", app.getString(key), def);
    }
}
