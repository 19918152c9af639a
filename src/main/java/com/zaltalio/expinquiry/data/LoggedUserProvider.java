/*
 * LoggedUserProvider keeps the logged-in session (user id, token, device and token expiry) in
 * static fields backed by the "prefs_logged" preferences file. Each getter first runs
 * loadTokenFromPrefsIfNeeded, which reads the preferences once per process until
 * refreshLoggedStatus clears the flag. logged and signOut write the static fields and the
 * preferences together, then set or unset the user id as the MiPush alias. User rows themselves
 * are read from the database through getUser.
 */
package com.zaltalio.expinquiry.data;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaltalio.expinquiry.utils.PreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Date;

public class LoggedUserProvider {

    private static String token;
    private static String device;
    private static Date tokenExpired;
    /**
     * Guards the one-time lazy load. saveLoggedDataToPrefs sets it so a later getter never
     * re-reads preferences that are still being written.
     */
    private static boolean isLoadedToken = false;
    /**
     * Sentinel user id for "no one logged in"; it is also the default when no id has been stored.
     */
    private static final int INT_NOT_LOGGED = -1;
    private static int loggedUserId = INT_NOT_LOGGED;

    /**
     * Returns the single matching User row. For INT_NOT_LOGGED this is whatever the query yields
     * for id -1.
     */
    public static User getUser(int userId){
        return SQLite.select()
                .from(User.class)
                .where(User_Table.id.eq(userId))
                .querySingle();
    }


    public static User getLoggedUser(Context context) {
        int userId = getLoggedUserId(context);

        return getUser(userId);
    }


    public static boolean isLogged(Context context) {
        return getLoggedUserId(context) != INT_NOT_LOGGED;
    }

    public static int getLoggedUserId(Context context) {
        loadTokenFromPrefsIfNeeded(context);
        return loggedUserId;
    }

    public static String getToken(Context context) {
        loadTokenFromPrefsIfNeeded(context);
        return token;
    }

    public static String getDevice(Context context) {
        loadTokenFromPrefsIfNeeded(context);
        return device;
    }

    public static Date getTokenExpired(Context context) {
        loadTokenFromPrefsIfNeeded(context);
        return tokenExpired;
    }

    private static void loadTokenFromPrefsIfNeeded(Context context) {
        if (!isLoadedToken) {
            token = PreferenceUtils.getValue(context, "prefs_logged", "token", "");
            device = PreferenceUtils.getValue(context, "prefs_logged", "device", "");
            loggedUserId = PreferenceUtils.getValue(context, "prefs_logged", "user_id", INT_NOT_LOGGED);
            long millis = PreferenceUtils.getValue(context, "prefs_logged", "token_expired", 0L);
            // signOut stores -1 and an empty file gives the default 0, so neither creates a Date.
            if (millis > 100) tokenExpired = new Date(millis);
            isLoadedToken = true;
        }
    }

    public static void logged(Context context,
                              int userId, String device, String token, Date tokenExpired) {
        saveLoggedDataToPrefs(context, userId, device, token, tokenExpired);
        // The alias is the user id as text, for example 42 becomes "42", so pushes can target this
        // user.
        MiPushClient.setAlias(context.getApplicationContext(), String.valueOf(userId), null);

    }

    public static void signOut(Context context) {
        // Loading first ensures the old user id is known, so the alias set at login can be unset
        // even when no getter ran earlier in this process.
        loadTokenFromPrefsIfNeeded(context);
        int oldLoggedUserId = loggedUserId;
        saveLoggedDataToPrefs(context, INT_NOT_LOGGED, "", "", null);
        MiPushClient.unsetAlias(context, String.valueOf(oldLoggedUserId), null);
    }

    /**
     * The static fields are set before apply(), which writes asynchronously, so later getters see
     * the new values at once. A null expiry is stored as -1.
     */
    private static void saveLoggedDataToPrefs(Context context,
                                              int userId, String device, String token, Date tokenExpired) {
        loggedUserId = userId;
        LoggedUserProvider.token = token;
        LoggedUserProvider.device = device;
        LoggedUserProvider.tokenExpired = tokenExpired;
        isLoadedToken = true;
        long tokenExpiredMillis;
        if (tokenExpired == null)
            tokenExpiredMillis = -1;
        else
            tokenExpiredMillis = tokenExpired.getTime();
        PreferenceUtils.getPreferences(context, "prefs_logged")
                .edit()
                .putString("token", token)
                .putString("device", device)
                .putInt("user_id", userId)
                .putLong("token_expired", tokenExpiredMillis)
                .apply();
    }

    /**
     * Forces the next read to come from the preferences again, replacing the cached token, device
     * and user id.
     */
    public static void refreshLoggedStatus(Context context) {
        isLoadedToken = false;
        loadTokenFromPrefsIfNeeded(context);
    }
}
