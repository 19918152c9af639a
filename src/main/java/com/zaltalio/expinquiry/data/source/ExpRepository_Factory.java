/*
 * Dagger Factory building an ExpRepository from three Providers: the Context and the local and
 * remote data sources. It sits in ExpRepository's package, which lets it call that package-private
 * constructor. get() asks every provider again and returns a new repository on each call; create
 * wraps providers in a factory, and newExpRepository builds directly from ready instances.
 */
package com.zaltalio.expinquiry.data.source;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ExpRepository_Factory implements Factory<ExpRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<ExpDataSource> localExpDataSourceProvider;

    private final Provider<ExpDataSource> remoteExpDataSourceProvider;

    public ExpRepository_Factory(
            Provider<Context> contextProvider,
            Provider<ExpDataSource> localExpDataSourceProvider,
            Provider<ExpDataSource> remoteExpDataSourceProvider) {
        // These are Java asserts, so they only check when assertions are enabled; otherwise a null
        // provider fails later inside get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert localExpDataSourceProvider != null;
        this.localExpDataSourceProvider = localExpDataSourceProvider;
        assert remoteExpDataSourceProvider != null;
        this.remoteExpDataSourceProvider = remoteExpDataSourceProvider;
    }

    @Override
    public ExpRepository get() {
        return new ExpRepository(
                contextProvider.get(),
                localExpDataSourceProvider.get(),
                remoteExpDataSourceProvider.get());
    }

    public static Factory<ExpRepository> create(
            Provider<Context> contextProvider,
            Provider<ExpDataSource> localExpDataSourceProvider,
            Provider<ExpDataSource> remoteExpDataSourceProvider) {
        return new ExpRepository_Factory(contextProvider, localExpDataSourceProvider, remoteExpDataSourceProvider);
    }

    public static ExpRepository newExpRepository(
            Context context, ExpDataSource localExpDataSource, ExpDataSource remoteExpDataSource) {
        return new ExpRepository(context, localExpDataSource, remoteExpDataSource);
    }
}
