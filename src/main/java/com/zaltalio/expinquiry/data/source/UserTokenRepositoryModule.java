/*
 * Binds the concrete token data sources to UserTokenDataSource under the @Local and @Remote
 * qualifiers that the UserTokenRepository constructor requires.
 */
package com.zaltalio.expinquiry.data.source;

import com.zaltalio.expinquiry.data.source.local.UserTokenLocalDataSource;
import com.zaltalio.expinquiry.data.source.remote.UserTokenRemoteDataSource;

public abstract class UserTokenRepositoryModule {
    @Local
    public abstract UserTokenDataSource provideLocalDataSource(UserTokenLocalDataSource localDataSource);

    @Remote
    public abstract UserTokenDataSource provideRemoteDataSource(UserTokenRemoteDataSource remoteDataSource);
}
