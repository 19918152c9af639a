/*
 * Retrofit declarations for user resources under users and users/{userId}: fetch, create, full
 * replace, patch with a PatchBean list, and delete.
 */
package com.zaltalio.expinquiry.data.source.remote;

import com.zaltalio.expinquiry.data.PatchBean;
import com.zaltalio.expinquiry.data.User;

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

public interface UsersApi {

    @GET("users/{userId}")
    Observable<User> getUser(@Path("userId") int userId);

    /**
     * Returns the raw Response so UserRemoteDataSource can read the new user's id from it rather
     * than from a parsed body.
     */
    @POST("users")
    Observable<Response<ResponseBody>> postUser(@Body User user);

    @PUT("users/{userId}")
    Observable<User> putUser(@Path("userId") int userId, @Body User user);

    @PATCH("users/{userId}")
    Observable<User> patchUser(@Path("userId") int userId, @Body List<PatchBean> patches);

    @DELETE("users/{userId}")
    Observable<Void> deleteUser(@Path("userId") int userId);

}
