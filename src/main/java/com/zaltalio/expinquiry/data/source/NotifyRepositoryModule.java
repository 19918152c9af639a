/*
 * Exposes NotifyRemoteDataSource as the Remote-qualified NotifyDataSource that NotifyRepository
 * takes.
 */
package com.zaltalio.expinquiry.data.source;

import com.zaltalio.expinquiry.data.source.remote.NotifyRemoteDataSource;

public abstract class NotifyRepositoryModule {
    @Remote
    public abstract NotifyDataSource provideRemoteNotifyDataSource(NotifyRemoteDataSource notifyRemoteDataSource);
}
