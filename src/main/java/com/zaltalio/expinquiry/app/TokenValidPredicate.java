/*
 * Filter for App.restoreAuthSession: it passes an item only when a stored expiry date exists, the
 * item is Boolean true and the expiry is later than the current time.
 */
package com.zaltalio.expinquiry.app;

import com.zaltalio.expinquiry.data.LoggedUserProvider;

import io.reactivex.functions.Predicate;

import java.util.Date;

final class TokenValidPredicate implements Predicate {
    private final App app;

    private TokenValidPredicate(App app) {
        this.app = app;
    }

    public static Predicate create(App app) {
        return new TokenValidPredicate(app);
    }

    @Override
    public boolean test(Object o) throws Exception {
        Date tokenExpired = LoggedUserProvider.getTokenExpired(app);
        // Checks short-circuit left to right; for example, an expiry one hour ahead with item true
        // passes, while item false is dropped without the time comparison.
        return tokenExpired != null
                && (Boolean) o
                && tokenExpired.getTime() > System.currentTimeMillis();
    }
}
