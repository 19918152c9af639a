/*
 * Each start command carries a task id, a direction flag and a URL. A download fetches the URL
 * through the files API on an I/O thread and writes the body into the app's external download
 * folder. An upload is answered at once with an unsupported-operation error. Every path ends by
 * stopping the service for its own start id.
 */
package com.zaltalio.expinquiry.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.event.UpDownEvent;
import com.zaltalio.expinquiry.data.event.UpDownFinishedEvent;
import com.zaltalio.expinquiry.data.event.UpDownProgressEvent;
import com.zaltalio.expinquiry.data.source.remote.ApiFactory;
import com.zaltalio.expinquiry.data.source.remote.FilesApi;
import com.zaltalio.rxbus2.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 后台上传/下载服务：下载时通过RxBus发送UpDownProgressEvent，结束时发送UpDownFinishedEvent，
 * 两者用同一个任务id关联。
 */
public class UpDownService extends Service {
    private static final String EXTRA_TASK_ID = "EXTRA_TASK_ID";
    private static final String EXTRA_IS_DOWNLOAD = "EXTRA_IS_DOWNLOAD";
    private static final String EXTRA_URL = "EXTRA_URL";

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context, int taskId, boolean isDownload, String url) {
        Intent intent = new Intent(context, UpDownService.class)
                .putExtra(EXTRA_TASK_ID, taskId)
                .putExtra(EXTRA_IS_DOWNLOAD, isDownload)
                .putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing task id becomes 0, and a missing direction flag below counts as a download.
        int taskId = intent.getIntExtra(EXTRA_TASK_ID, 0);
        String url = intent.getStringExtra(EXTRA_URL);

        if (intent.getBooleanExtra(EXTRA_IS_DOWNLOAD, true)) {
            download(taskId, url, startId);
        } else {
            // 目前没有上传任务，直接结束
            RxBus.getDefault().post(new UpDownFinishedEvent(this, UpDownEvent.Type.UPLOAD, taskId,
                    new UnsupportedOperationException("不支持上传：" + url)));
            // stopSelf with a start id stops the service only if no later start command has
            // arrived, so a download still running for another command keeps the service alive.
            stopSelf(startId);
        }
        // After killing the service, the system does not restart it to redeliver these commands.
        return START_NOT_STICKY;
    }

    private void download(int taskId, String url, int startId) {
        // Both the request and the saveToFile step run on the I/O scheduler, and since there is no
        // observeOn, the callbacks below run on that thread too.
        disposables.add(ApiFactory.INSTANCE.getApiManager()
                .getApi(FilesApi.class)
                .downloadByUrl(url)
                .map(response -> saveToFile(taskId, url, response))
                .subscribeOn(Schedulers.io())
                .subscribe(file -> {
                    Logger.d("下载完成：%s", file);
                    RxBus.getDefault().post(new UpDownFinishedEvent(this, UpDownEvent.Type.DOWNLOAD, taskId, file));
                    stopSelf(startId);
                }, e -> {
                    Logger.e(e, "下载失败：%s", url);
                    RxBus.getDefault().post(new UpDownFinishedEvent(this, UpDownEvent.Type.DOWNLOAD, taskId, e));
                    stopSelf(startId);
                }));
    }

    /**
     * Streams the body into the app's download folder under the URL's file name, posting the
     * percentage each time it changes.
     */
    private File saveToFile(int taskId, String url, Response<ResponseBody> response) throws IOException {
        // A non-2xx response becomes an HttpException, which reaches the error callback and is
        // posted as the finished event's error.
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        ResponseBody body = response.body();
        // The file is named after the URL's last path segment. For example, a URL ending in
        // /files/report.pdf writes report.pdf, replacing any existing file with that name.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
        long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long read = 0;
            int lastPercent = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                read += n;
                // The percentage is computed in long arithmetic and truncated. With a total of
                // 20000 and full 8192-byte reads it goes 40, 81, 100. An unknown length of -1, or
                // a length of 0, gives 0 for every chunk.
                int percent = total > 0 ? (int) (read * 100 / total) : 0;
                // Posting only on change means at most one event per distinct percentage, so an
                // unknown length posts a single event.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    RxBus.getDefault().post(new UpDownProgressEvent(this, UpDownEvent.Type.DOWNLOAD, taskId, percent));
                }
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Disposing the running downloads stops their callbacks from posting events or calling
        // stopSelf after the service is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
