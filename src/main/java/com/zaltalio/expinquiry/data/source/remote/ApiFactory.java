/*
 * Enum singleton holding one ApiManager, built once when the enum is first used, with Gson reading
 * dates in this pattern with an RFC 822 offset such as +0800.
 */
package com.zaltalio.expinquiry.data.source.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Api工厂
 *
 */
public enum ApiFactory {
    INSTANCE;

    private final ApiManager mApiManager;

    ApiFactory() {
        final Gson gson = new GsonBuilder().
                setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").
                create();
        mApiManager = ApiManager.create(gson);
    }

    public ApiManager getApiManager() {
        return mApiManager;
    }
}
