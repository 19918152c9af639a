/*
 * Retrofit declarations for login tokens: log in with a credential, renew, list the logged-in
 * devices, and fetch or delete a token by id or by value.
 */
package com.zaltalio.expinquiry.data.source.remote;

import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.data.UserToken;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TokensApi {

    @POST("tokens")
    Observable<UserToken> loginWithCredential(@Body Credential credential);

    /**
     * Sends the same DELETE on tokens as deleteSpecificToken(String) below; the only difference is
     * that the other one adds the token query parameter.
     */
    @DELETE("tokens")
    Observable<Void> signOut();

    @GET("tokens/renew")
    Observable<UserToken> renewToken();

    /**
     * offset and limit are passed through as query parameters.
     */
    @GET("tokens/devices")
    Observable<List<UserToken>> getLoggedDevicesToken(@Query("offset") int offset, @Query("limit") int limit);

    @GET("tokens/{tokenId}")
    Observable<UserToken> getSpecificToken(@Path("tokenId") int tokenId);

    @DELETE("tokens/{tokenId}")
    Observable<Void> deleteSpecificToken(@Path("tokenId") int tokenId);

    @DELETE("tokens")
    Observable<Void> deleteSpecificToken(@Query("token") String token);

}
