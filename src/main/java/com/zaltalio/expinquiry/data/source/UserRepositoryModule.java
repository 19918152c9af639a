/*
 * Binds each concrete user data source to UserDataSource under the @Local or @Remote qualifier
 * that the UserRepository constructor asks for.
 */
package com.zaltalio.expinquiry.data.source;

import com.zaltalio.expinquiry.data.source.local.UserLocalDataSource;
import com.zaltalio.expinquiry.data.source.remote.UserRemoteDataSource;

public abstract class UserRepositoryModule {
    @Local
    public abstract UserDataSource provideLocalDataSource(UserLocalDataSource dataSource);

    @Remote
    public abstract UserDataSource provideRemoteDataSource(UserRemoteDataSource remoteDataSource);
}
