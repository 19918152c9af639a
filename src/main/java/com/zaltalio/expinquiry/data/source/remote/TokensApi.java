package com.zaltalio.expinquiry.data.source.remote;

import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.data.UserToken;

import io.reactivex.m;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Token endpoints; none of them takes a user id.
 */
public interface TokensApi {

    @POST("tokens")
    m<UserToken> loginWithCredential(@Body Credential credential);

    /**
     * signOut and the String overload of deleteSpecificToken both hit DELETE tokens; only the
     * token query parameter tells them apart.
     */
    @DELETE("tokens")
    m<Void> signOut();

    @GET("tokens/renew")
    m<UserToken> renewToken();

    /**
     * offset and limit page through the devices that are logged in.
     */
    @GET("tokens/devices")
    m<List<UserToken>> getLoggedDevicesToken(@Query("offset") int offset, @Query("limit") int limit);

    @GET("tokens/{tokenId}")
    m<UserToken> getSpecificToken(@Path("tokenId") int tokenId);

    @DELETE("tokens/{tokenId}")
    m<Void> deleteSpecificToken(@Path("tokenId") int tokenId);

    @DELETE("tokens")
    m<Void> deleteSpecificToken(@Query("token") String token);

}
