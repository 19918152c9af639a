package com.zaltalio.expinquiry.app;

import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.source.remote.ApiFactory;

import standin.BackendServer;

/**
 * Robolectric runs this instead of App in every test: it points the app at the backend stand-in
 * and forgets the logged user that an earlier test left in the static caches.
 */
public class TestApp extends App {
    private static BackendServer backend;

    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start();
            System.setProperty("expinquiry.api.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so the base URL property exists when App starts.
        backend();
        LoggedUserProvider.refreshLoggedStatus(this);
        ApiFactory.INSTANCE.getApiManager().signOut();
        super.onCreate();
    }
}
