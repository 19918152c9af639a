/*
 * Abstract methods exposing ExpLocalDataSource and ExpRemoteDataSource as ExpDataSource under the
 * Local and Remote qualifiers ExpRepository's constructor uses.
 */
package com.zaltalio.expinquiry.data.source;

import com.zaltalio.expinquiry.data.source.local.ExpLocalDataSource;
import com.zaltalio.expinquiry.data.source.remote.ExpRemoteDataSource;

public abstract class ExpRepositoryModule {

    @Local
    abstract ExpDataSource provideLocalExpDataSource(ExpLocalDataSource expLocalDataSource);

    @Remote
    abstract ExpDataSource provideRemoteExpDataSource(ExpRemoteDataSource expRemoteDataSource);
}
