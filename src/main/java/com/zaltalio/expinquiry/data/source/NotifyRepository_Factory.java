/*
 * Factory returning a new NotifyRepository on each get(), pulling the remote data source from its
 * provider every time; create wraps a provider. The null assert runs only with assertions enabled.
 */
package com.zaltalio.expinquiry.data.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyRepository_Factory implements Factory<NotifyRepository> {
    private final Provider<NotifyDataSource> notifyRemoteDataSourceProvider;

    public NotifyRepository_Factory(
            Provider<NotifyDataSource> notifyRemoteDataSourceProvider) {
        assert notifyRemoteDataSourceProvider != null;
        this.notifyRemoteDataSourceProvider = notifyRemoteDataSourceProvider;
    }

    @Override
    public NotifyRepository get() {
        return new NotifyRepository(notifyRemoteDataSourceProvider.get());
    }

    public static Factory<NotifyRepository> create(
            Provider<NotifyDataSource> notifyRemoteDataSourceProvider) {
        return new NotifyRepository_Factory(notifyRemoteDataSourceProvider);
    }
}
