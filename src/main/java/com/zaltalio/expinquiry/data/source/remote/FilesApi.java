/*
 * Retrofit declarations for downloading and uploading files, each returning an RxJava Observable.
 * Either call can target the fixed files endpoint (downloads by file name) or any URL passed in.
 */
package com.zaltalio.expinquiry.data.source.remote;

import com.zaltalio.expinquiry.data.FileBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FilesApi {

    @GET("files")
    @Streaming
    Observable<Response<ResponseBody>> downloadByName(@Query("filename") String filename);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadByUrl(@Url String fileUrl);

    /**
     * Each map key becomes the name of one part in the multipart body.
     */
    @Multipart
    @POST("files")
    Observable<List<FileBean>> upload(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST
    Observable<List<FileBean>> uploadByUrl(@Url String fileUrl, @PartMap Map<String, RequestBody> params);
}
