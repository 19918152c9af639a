/*
 * Builds one OkHttp client and one Retrofit instance against a base URL, and hands out cached
 * Retrofit API proxies. Every request gets a Basic Authorization header read from a mutable field,
 * so authed() and signOut() change credentials for later calls without rebuilding the client.
 * Construction runs init, which encodes the credentials first, then builds the client, then builds
 * Retrofit on top of it, then creates the proxy cache. The nested Util turns a creation response's
 * Location header into a numeric id.
 */
package com.zaltalio.expinquiry.data.source.remote;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private String mAuthorization;
    private Gson mGson;
    private HttpLoggingInterceptor mLoggingInterceptor;
    private OkHttpClient mOkHttpClient;
    private String mBaseUrl;
    /**
     * Keyed by the API interface's class name and filled lazily by getApi.
     */
    private Map<Object, Object> mApiCacheMap;
    private Retrofit mRetrofit;

    public static ApiManager create(Gson gson) {
        return create(gson, "-1", "dummy");
    }

    public static ApiManager create(Gson gson, String username, String password) {
        // The logging interceptor is created at level NONE, so nothing is logged until the level
        // is raised.
        return new ApiManager(
                gson,
                new HttpLoggingInterceptor(message -> Logger.d(message)).setLevel(HttpLoggingInterceptor.Level.NONE),
                // The system property points the app at another backend, such as a local stand-in.
                System.getProperty("expinquiry.api.baseUrl", "http://backend.example:8383/express/"),
                username, password);
    }

    public ApiManager(Gson gson, HttpLoggingInterceptor loggingInterceptor) {
        this(gson, loggingInterceptor, "http://backend.example:8383/express/", "-1", "dummy");
    }

    /**
     * Only replaces the encoded header value; the existing proxies and the client stay in use.
     */
    public void authed(String username, String password) {
        reBuildAuthorization(username, password);
    }

    public void signOut() {
        reBuildAuthorization("-1", "dummy");
    }

    private void reBuildAuthorization(String username, String password) {
        String creds = String.format("%s:%s", username, password);
        // NO_WRAP keeps the Base64 text on one line with no trailing newline, which a header value
        // cannot contain; for "a:b" the result is "YTpi".
        mAuthorization = new String(Base64.encode(creds.getBytes(UTF8), Base64.NO_WRAP), UTF8);
    }

    private void init(String username, String password) {
        // The header value must exist before any request, and Retrofit needs the finished client,
        // so this order matters; the cache is created last, so getApi works only after the
        // constructor returns.
        reBuildAuthorization(username, password);
        initOkHttpClient(username, password);
        initRetrofit();
        mApiCacheMap = new ConcurrentHashMap<>();
    }

    public ApiManager(Gson gson, HttpLoggingInterceptor loggingInterceptor, String baseUrl, String username, String password) {
        mGson = gson;
        mLoggingInterceptor = loggingInterceptor;
        mBaseUrl = baseUrl;
        init(username, password);
    }

    private void initOkHttpClient(String username, String password) {
        // The logging interceptor is added first, and OkHttp application interceptors run in the
        // order they were added, so it sees each request before the Authorization header is set.
        mOkHttpClient = getOkHttpClientBuilder()
                // 每个请求附加当前的 Basic 认证头
                .addInterceptor(chain -> {
                    final Request request = chain.request();
                    // mAuthorization is read on every request, so the latest authed() or signOut()
                    // value applies.
                    final Request.Builder builder = request.newBuilder().header("Authorization", String.format("BASIC %s", mAuthorization));
                    final Request newRequest = builder.build();
                    return chain.proceed(newRequest);
                })
                .build();
    }

    private OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(mLoggingInterceptor);
    }

    private void initRetrofit() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .build();
    }

    /**
     * Double-checked: a lock-free read first, then a second read under a lock on the class, so
     * concurrent first calls create only one proxy; this lock is shared by all ApiManager
     * instances.
     */
    public <T> T getApi(Class<T> apiClass) {
        final String name = apiClass.getName();
        Object api = mApiCacheMap.get(name);
        if (api == null) {
            synchronized (ApiManager.class) {
                api = mApiCacheMap.get(name);
                if (api == null) {
                    api = mRetrofit.create(apiClass);
                    mApiCacheMap.put(name, api);
                }
            }
        }
        return (T) api;
    }

    public static class Util {
        public static Observable<Integer> getLocationHeaderId(final Call<?> call) {
            // Runs the call synchronously on the subscribing thread; HTTP failures, an unparsable
            // Location and ids below zero all reach onError.
            return Observable.create(e -> {
                try {
                    Response<?> response = call.execute();
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    final int id = getLocationHeaderId(response);
                    if (id < 0) {
                        throw new RuntimeException("在服务器创建数据失败，location header值为：" + id + "\n" + response.message());
                    }
                    e.onNext(id);
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
                e.onComplete();
            });
        }

        public static int getLocationHeaderId(Response<?> response) {
            int result = -1;
            // Returns -1 for an unsuccessful response or for an absent or empty Location header.
            if (response.isSuccessful()) {
                String headerLocation = response.headers().get("Location");
                if (!TextUtils.isEmpty(headerLocation)) {
                    final int lastSlashIndex = headerLocation.lastIndexOf("/");
                    // Parses the text after the last slash, so ".../express/42" gives 42; without
                    // a slash, lastIndexOf gives -1 and the whole header is parsed, and
                    // non-numeric text throws NumberFormatException.
                    result = Integer.parseInt(headerLocation.substring(lastSlashIndex + 1));
                }
            }
            return result;
        }
    }
}
