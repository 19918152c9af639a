/*
 * Wires the app's dependency graph. initialize builds a chain of Providers in which the context
 * feeds the local and remote data sources, and those sources feed the four repositories. A Builder
 * must receive an AppModule before build, or build throws IllegalStateException. Only the App and
 * Context providers are wrapped in DoubleCheck. getUserRepository, getUserTokenRepository and
 * getNotifyRepository construct a new repository on each call from whatever the source providers
 * return.
 */
package com.zaltalio.expinquiry.app;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpDataSource;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.ExpRepository_Factory;
import com.zaltalio.expinquiry.data.source.NotifyDataSource;
import com.zaltalio.expinquiry.data.source.NotifyRepository;
import com.zaltalio.expinquiry.data.source.NotifyRepository_Factory;
import com.zaltalio.expinquiry.data.source.UserDataSource;
import com.zaltalio.expinquiry.data.source.UserRepository;
import com.zaltalio.expinquiry.data.source.UserRepository_Factory;
import com.zaltalio.expinquiry.data.source.UserTokenDataSource;
import com.zaltalio.expinquiry.data.source.UserTokenRepository;
import com.zaltalio.expinquiry.data.source.UserTokenRepository_Factory;
import com.zaltalio.expinquiry.data.source.local.ExpLocalDataSource;
import com.zaltalio.expinquiry.data.source.local.ExpLocalDataSource_Factory;
import com.zaltalio.expinquiry.data.source.local.UserLocalDataSource_Factory;
import com.zaltalio.expinquiry.data.source.local.UserTokenLocalDataSource;
import com.zaltalio.expinquiry.data.source.local.UserTokenLocalDataSource_Factory;
import com.zaltalio.expinquiry.data.source.remote.ExpRemoteDataSource;
import com.zaltalio.expinquiry.data.source.remote.ExpRemoteDataSource_Factory;
import com.zaltalio.expinquiry.data.source.remote.NotifyRemoteDataSource_Factory;
import com.zaltalio.expinquiry.data.source.remote.UserRemoteDataSource_Factory;
import com.zaltalio.expinquiry.data.source.remote.UserTokenRemoteDataSource_Factory;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerAppComponent implements AppComponent {
    private Provider<App> appProvider;
    private Provider<Context> contextProvider;
    /**
     * expLocalSource below is this same provider object, stored under the interface type that the
     * repository side uses.
     */
    private Provider<ExpLocalDataSource> expLocalDataSourceProvider;
    private Provider<ExpDataSource> expLocalSource;
    private Provider<ExpRemoteDataSource> expRemoteDataSourceProvider;
    private Provider<ExpDataSource> expRemoteSource;
    private Provider<ExpRepository> expRepositoryProvider;
    /**
     * The user sources keep only interface-typed providers, with no separate field for the
     * concrete type.
     */
    private Provider<UserDataSource> userLocalSource;
    private Provider<UserDataSource> userRemoteSource;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<UserTokenLocalDataSource> userTokenLocalDataSourceProvider;
    private Provider<UserTokenDataSource> userTokenLocalSource;
    private Provider<UserTokenDataSource> userTokenRemoteSource;
    private Provider<UserTokenRepository> userTokenRepositoryProvider;
    private Provider<NotifyDataSource> notifyRemoteSource;
    private Provider<NotifyRepository> notifyRepositoryProvider;

    /**
     * The assert runs only when assertions are enabled; build already passes a non-null builder.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // App and context providers are wrapped by DoubleCheck.provider; the data source and repository
        // providers are not wrapped.
        this.appProvider = DoubleCheck.provider(AppFactory.create(builder.module));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.module));
        // The order matters: each factory captures provider fields assigned on earlier lines, so
        // moving a line above a field it reads would pass null into that factory.
        this.expLocalDataSourceProvider = ExpLocalDataSource_Factory.create(contextProvider);
        // The raw cast stores the same provider as Provider<ExpDataSource> without creating a new
        // object; the same pattern repeats for the other sources.
        this.expLocalSource = (Provider) expLocalDataSourceProvider;
        this.expRemoteDataSourceProvider = ExpRemoteDataSource_Factory.create(contextProvider);
        this.expRemoteSource = (Provider) expRemoteDataSourceProvider;
        this.expRepositoryProvider = ExpRepository_Factory.create(contextProvider, expLocalSource, expRemoteSource);
        this.userLocalSource = (Provider) UserLocalDataSource_Factory.create();
        this.userRemoteSource = (Provider) UserRemoteDataSource_Factory.create();
        this.userRepositoryProvider = UserRepository_Factory.create(contextProvider, userLocalSource, userRemoteSource);
        this.userTokenLocalDataSourceProvider = UserTokenLocalDataSource_Factory.create(contextProvider);
        this.userTokenLocalSource = (Provider) userTokenLocalDataSourceProvider;
        this.userTokenRemoteSource = (Provider) UserTokenRemoteDataSource_Factory.create();
        this.userTokenRepositoryProvider = UserTokenRepository_Factory.create(contextProvider, userTokenLocalSource, userTokenRemoteSource);
        this.notifyRemoteSource = (Provider) NotifyRemoteDataSource_Factory.create();
        this.notifyRepositoryProvider = NotifyRepository_Factory.create(notifyRemoteSource);
    }

    @Override
    public Context getContext() {
        // contextProvider is wrapped in DoubleCheck, so every call returns the same context.
        return contextProvider.get();
    }

    @Override
    public ExpRepository getExpRepository() {
        return ExpRepository_Factory.newExpRepository(contextProvider.get(),
                expLocalSource.get(),
                expRemoteSource.get());
    }

    @Override
    public UserRepository getUserRepository() {
        // Each call returns a new UserRepository, so a caller that needs shared state must keep
        // the returned object.
        return new UserRepository(contextProvider.get(),
                userLocalSource.get(),
                userRemoteSource.get());
    }

    @Override
    public UserTokenRepository getUserTokenRepository() {
        // Like getUserRepository, this builds a new repository from the context and both token
        // sources on every call.
        return new UserTokenRepository(contextProvider.get(),
                userTokenLocalSource.get(),
                userTokenRemoteSource.get());
    }

    @Override
    public NotifyRepository getNotifyRepository() {
        // Takes only the remote source; the notify repository gets no context and no local source.
        return new NotifyRepository(notifyRemoteSource.get());
    }

    /**
     * Collects the single required AppModule; setModule rejects null at once through checkNotNull,
     * and build rejects a builder on which setModule was never called.
     */
    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        public AppComponent build() {
            // Example: builder().build() without setModule throws IllegalStateException, with the
            // canonical name of AppModule in the message.
            if (module == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder setModule(AppModule module) {
            this.module = checkNotNull(module);
            return this;
        }
    }
}
