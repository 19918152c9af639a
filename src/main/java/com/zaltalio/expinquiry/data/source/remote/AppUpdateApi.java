/*
 * Retrofit interface whose single GET, relative to the base URL, returns the latest app release
 * info as an Observable.
 */
package com.zaltalio.expinquiry.data.source.remote;

import com.zaltalio.expinquiry.data.AppUpdateBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * App 更新API
 *
 */
public interface AppUpdateApi {
    @GET("appupdate/latest")
    Observable<AppUpdateBean> getLatestAppInfo();
}
