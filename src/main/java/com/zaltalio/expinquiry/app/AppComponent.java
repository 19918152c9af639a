/*
 * Declares what the dependency graph hands out: the application context and four repositories;
 * DaggerAppComponent implements it, and App exposes it through getComponent.
 */
package com.zaltalio.expinquiry.app;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.NotifyRepository;
import com.zaltalio.expinquiry.data.source.UserRepository;
import com.zaltalio.expinquiry.data.source.UserTokenRepository;

public interface AppComponent {
    Context getContext();

    ExpRepository getExpRepository();

    UserRepository getUserRepository();

    UserTokenRepository getUserTokenRepository();

    NotifyRepository getNotifyRepository();
}
