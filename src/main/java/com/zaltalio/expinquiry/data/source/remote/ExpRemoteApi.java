/*
 * Retrofit interface for express lookups: status by company and number, and possible companies for
 * a number, with each argument substituted into its path segment relative to the base URL.
 */
package com.zaltalio.expinquiry.data.source.remote;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ExpRemoteApi {
    @GET("status/{company}/{expNumber}")
    Observable<RemoteExpStatus> getExpStatus(@Path("company") String company, @Path("expNumber") String expNumber);

    @GET("possiblecom/{expNumber}")
    Observable<RemoteExpPossibleCompany> getExpPossibleCompany(@Path("expNumber") String expNumber);
}
