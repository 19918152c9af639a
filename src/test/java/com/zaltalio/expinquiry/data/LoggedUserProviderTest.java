/*
 * Walks one user through LoggedUserProvider: a guest by default, then logged in with a stored
 * token and a push alias, then signed out and back to guest.
 */
package com.zaltalio.expinquiry.data;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoggedUserProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void guestUntilLoggedThenGuestAgainAfterSignOut() {
        assertEquals("Guest", LoggedUserProvider.getLoggedUser(context).getName());

        User user = new User();
        user.setId(5);
        user.setName("Alice");
        // Saved locally before logging in, and this row's name is the one asserted below.
        user.save();
        // The token expiry is sixty seconds after the current time.
        LoggedUserProvider.logged(context, 5, "phone", "t0k3n", new Date(System.currentTimeMillis() + 60000));

        assertTrue(LoggedUserProvider.isLogged(context));
        assertEquals("Alice", LoggedUserProvider.getLoggedUser(context).getName());
        assertTrue(MiPushClient.getAllAlias(context).contains("5"));
        // What is stored survives a reload from the preferences.
        LoggedUserProvider.refreshLoggedStatus(context);
        assertEquals("t0k3n", LoggedUserProvider.getToken(context));

        LoggedUserProvider.refreshLoggedStatus(context);
        // Signing out right after a reload checks that sign-out works on state rebuilt from
        // preferences, not only on state held in memory.
        LoggedUserProvider.signOut(context);
        assertFalse(LoggedUserProvider.isLogged(context));
        assertFalse(MiPushClient.getAllAlias(context).contains("5"));
        assertEquals("Guest", LoggedUserProvider.getLoggedUser(context).getName());
    }
}
