/*
 * Retrofit declarations for a user's notify resources under users/{userId}/notify: reads by id, by
 * page, or by express company code and number, plus create, patch, replace and delete. Id-based
 * calls put notifyId in the path, while express-based calls send expCompanyCode and expNumber as
 * query parameters on the common users/{userId}/notify path.
 */
package com.zaltalio.expinquiry.data.source.remote;

import com.zaltalio.expinquiry.data.Notify;
import com.zaltalio.expinquiry.data.PatchBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotifyApi {

    @GET("users/{userId}/notify/{notifyId}")
    Observable<Notify> getNotify(@Path("userId") int userId, @Path("notifyId") int notifyId);

    /**
     * offset and limit go out unchanged as query parameters.
     */
    @GET("users/{userId}/notify/list")
    Observable<List<Notify>> getNotifiesWithPagination(@Path("userId") int userId,
                                              @Query("offset") int offset, @Query("limit") int limit);

    @GET("users/{userId}/notify")
    Observable<Notify> getNotify(@Path("userId") int userId, @Query("expCompanyCode") String expCompanyCode,
                        @Query("expNumber") String expNumber);

    /**
     * Returns the raw Response rather than a parsed Notify so the caller can read it;
     * NotifyRemoteDataSource turns it into an id.
     */
    @POST("users/{userId}/notify")
    Observable<Response<ResponseBody>> postNewNotifyBean(@Path("userId") int userId, @Body Notify notify);

    @PATCH("users/{userId}/notify")
    Observable<Notify> patchNotify(@Path("userId") int userId, @Query("expCompanyCode") String expCompanyCode,
                          @Query("expNumber") String expNumber, @Body List<PatchBean> beans);

    @PUT("users/{userId}/notify")
    Observable<Notify> putNotify(@Path("userId") int userId, @Body Notify notify);

    @DELETE("users/{userId}/notify/{notifyId}")
    Observable<Void> deleteNotify(@Path("userId") int userId, @Path("notifyId") int notifyId);

    /**
     * Uses the same path as the express-based read and patch; the express pair in the query
     * selects the notify to delete.
     */
    @DELETE("users/{userId}/notify")
    Observable<Void> deleteNotifyByExpress(@Path("userId") int userId, @Query("expCompanyCode") String expCompanyCode,
                                  @Query("expNumber") String expNumber);
}
