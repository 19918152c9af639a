/*
 * Runs app startup under Robolectric twice. The first run is a guest start, checking the seeded
 * guest user, push registration and day mode. The second stores a login and a theme in
 * preferences, runs onCreate again, and checks that the alias, night mode and auth header come
 * back.
 */
package com.zaltalio.expinquiry.app;

import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.source.AccountRepositoryTest;
import com.zaltalio.expinquiry.data.source.remote.ApiFactory;
import com.zaltalio.expinquiry.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void guestStartSeedsGuestRegistersPushAndAppliesDayMode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Push registration finishes in the background; waitFor idles the main looper between
        // polls until a registration id exists.
        waitFor(() -> MiPushClient.getRegId(context) != null);

        assertNotNull(App.from(context).getComponent().getExpRepository());
        assertEquals("Guest", LoggedUserProvider.getLoggedUser(context).getName());
        assertNotNull(MiPushClient.getRegId(context));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void loggedStartRestoresAuthBindsAliasAndAppliesNightMode() throws Exception {
        App app = App.from(RuntimeEnvironment.getApplication());
        // Uses its own phone number, because TestApp keeps one static backend for every test in
        // the run.
        int userId = AccountRepositoryTest.registerAndLogin(app.getComponent(), "13900000001").getUserId();
        // The stored theme value 1 is what the MODE_NIGHT_YES assertion below depends on.
        PreferenceUtils.put(app, "user_settings", "theme", 1);
        // A new start of the process: nothing is in memory but the preferences.
        LoggedUserProvider.refreshLoggedStatus(app);
        ApiFactory.INSTANCE.getApiManager().signOut();
        // Removing the alias first means its presence after onCreate can only come from startup.
        MiPushClient.unsetAlias(app, String.valueOf(userId), null);

        app.onCreate();
        waitFor(() -> MiPushClient.getAllAlias(app).contains(String.valueOf(userId)));

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(MiPushClient.getAllAlias(app).contains(String.valueOf(userId)));
        // The restored auth header lets the user renew the token.
        assertNotNull(app.getComponent().getUserTokenRepository().renewToken()
                .retry(3, e -> { Thread.sleep(100); return true; }).blockingFirst());
    }
}
