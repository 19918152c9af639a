/*
 * Application class whose onCreate sets up, in order, logging, the event bus scheduler, the
 * dependency component, the database, push registration, the saved API session and the night-mode
 * theme. Push setup and session restore run as RxJava chains on the io scheduler, so onCreate can
 * return before they finish. Other code reaches the component through
 * from(context).getComponent().
 */
package com.zaltalio.expinquiry.app;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.utils.PreferenceUtils;
import com.zaltalio.rxbus2.RxBus;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class App extends Application {
    AppComponent component;

    /**
     * Casts the application context, so this throws ClassCastException unless the application
     * context is an App.
     */
    public static App from(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The logger is configured first, before the push and session consumers log from
        // background threads.
        initLogger();
        initRxBus();
        initComponent();
        initDbFlow();
        initMiPush();
        restoreAuthSession();
        initTheme();
    }

    private void initMiPush() {
        // Runs off the main thread; any failure goes to MiPushErrorConsumer, which only logs it.
        Single.create(AppInitOnSubscribe.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(MiPushInitConsumer.create(this), MiPushErrorConsumer.create());
    }

    private void initTheme() {
        Integer theme = PreferenceUtils.get(this, "user_settings", "theme", 0);
        // Saved theme 0 selects the day theme, any other theme the night theme
        if (theme == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    // Re-authenticates the API client when a logged-in user's token has not expired yet
    private void restoreAuthSession() {
        // The boolean (user id above -1) goes to TokenValidPredicate, which drops it unless it is
        // true and the stored expiry is still in the future; when it is dropped, ApiAuthConsumer
        // never runs.
        Observable.just(LoggedUserProvider.getLoggedUserId(this) > -1)
                .filter(TokenValidPredicate.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ApiAuthConsumer.create(this));
    }

    private void initRxBus() {
        RxBus.setScheduler(AndroidSchedulers.mainThread());
    }

    private void initDbFlow() {
        FlowManager.init(this);
    }

    private void initComponent() {
        component = DaggerAppComponent.builder()
                .setModule(new AppModule(this))
                .build();
    }

    private void initLogger() {
        // LogLevel.NONE silences Logger output, so the d and e calls in the consumers print
        // nothing.
        Logger.init("ExpInquiry")
                .hideThreadInfo()
                .logLevel(LogLevel.NONE);
    }

    public AppComponent getComponent() {
        return component;
    }
}
