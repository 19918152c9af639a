/*
 * Decides whether to fetch the latest app version info, fetches it on the io scheduler, compares
 * it with the installed version and reports the outcome to the view on the main thread.
 * checkUpdate runs the automatic check that is skipped when one was already done on the same
 * formatted date, while checkUpdateForced always queries the server; both go through
 * requestUpdate. start must run so the view holds this presenter, because the view's confirm
 * button calls back into downloadUpdate. Each subscription is collected in a CompositeDisposable
 * that dispose clears.
 */
package com.zaltalio.expinquiry.module.appupdate;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.AppUpdateBean;
import com.zaltalio.expinquiry.data.source.remote.ApiFactory;
import com.zaltalio.expinquiry.data.source.remote.AppUpdateApi;
import com.zaltalio.expinquiry.service.UpDownService;
import com.zaltalio.expinquiry.utils.AppUtils;
import com.zaltalio.expinquiry.utils.DateUtils;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.PreferenceUtils;
import com.zaltalio.expinquiry.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.Date;

public class AppUpdatePresenter implements AppUpdateContract.Presenter {

    Context mContext;
    private AppUpdateContract.View view;
    /**
     * Collects subscriptions from requestUpdate so dispose can cancel pending checks; clear leaves
     * the container usable for later checks.
     */
    private CompositeDisposable disposables;

    public AppUpdatePresenter(Context context, AppUpdateContract.View view) {
        this.view = view;
        mContext = context;
        this.disposables = new CompositeDisposable();
    }

    public void start() {
        view.setPresenter(this);
    }

    public void checkUpdate() {
        requestUpdate(false);
    }

    public void dispose() {
        OptionalValue.ofNullable(disposables).ifPresent(CompositeDisposable::clear);
    }

    /**
     * 请求软件更新
     */
    private void requestUpdate(boolean isForce) {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // A forced check skips the date test, so its true value always passes the filter
                // below.
                Boolean checkNeeded = isForce;
                if (!isForce) {
                    // 非用户强制刷新,需要判断是否需要检查更新
                    long lastCheckDate = PreferenceUtils.get(mContext, "user_settings", "last_check_update", 0L);

                    // A stored value of 0, the default when nothing was saved, means there was no
                    // earlier check, so the check runs.
                    if (lastCheckDate > 0) {
                        try {
                            //判断上次检查更新是否不在今天，是则检查更新
                            checkNeeded = !DateUtils.formatDate(new Date(lastCheckDate)).equals(DateUtils.formatDate(new Date()));
                        } catch (ParseException ex) {
                            e.onError(ex);
                        }
                    } else {
                        checkNeeded = true;
                    }
                }
                // A false value is dropped by the filter and the chain completes without calling
                // the server or the view, so an automatic check that is not needed shows nothing.
                e.onNext(checkNeeded);
                e.onComplete();
            }
        })
                .filter(checkNeeded -> checkNeeded)

                .flatMap(new io.reactivex.functions.Function<Boolean, ObservableSource<AppUpdateBean>>() {
                    @Override
                    public ObservableSource<AppUpdateBean> apply(Boolean aBoolean) throws Exception {
                        // Only reached when a check is needed; a failed request is delivered to
                        // onError below.
                        return ApiFactory.INSTANCE
                                .getApiManager()
                                .getApi(AppUpdateApi.class)
                                .getLatestAppInfo();
                    }
                })
                .map(updateBean -> {
                    // The timestamp is stored only after a response arrives, so a failed request
                    // keeps the old date and the next automatic check runs again; it is stored
                    // before the version lookup, so a missing version info still counts as
                    // checked.
                    PreferenceUtils.put(mContext, "user_settings", "last_check_update", new Date().getTime());

                    Pair<Integer, String> pair = AppUtils.getVersionInfo(mContext);
                    if (pair == null) {
                        throw new IllegalStateException("不能获取App的版本信息");
                    }

                    // Newer when the server versionCode exceeds the installed one, or else when
                    // the name comparison finds a higher component: installed 5 with 1.2.0 against
                    // server 5 with 1.3 gives true through the name.
                    boolean isNewer = updateBean.getVersionCode() > pair.first
                            || isNewerVersion(pair.second, updateBean.getVersionName());
                    return new Pair<>(isNewer, updateBean);

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<Boolean, AppUpdateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering each subscription here lets dispose cancel a request that is
                        // still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Pair<Boolean, AppUpdateBean> result) {
                        // Results reach the view only while it reports itself active.
                        if (view.isActive()) {
                            if (result.first) {
                                Logger.d("有新版本可以更新：%s", result.second.getVersionName());
                                view.showUpdateDialog(result.second);
                            } else {
                                Logger.d("已安装最新版");
                                view.showLatestVersion();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "获取软件更新信息失败");
                        if (view.isActive()) {
                            // Any failure in the chain, including the missing version info
                            // exception from map, ends here and shows its message.
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void checkUpdateForced() {
        requestUpdate(true);
    }

    /**
     * 是否是更新版本
     */
    final boolean isNewerVersion(String current, String latest) {

        boolean isNewer = false;
        // If either string is null or empty, the result stays false.
        if (!TextUtils.isEmpty(latest) && !TextUtils.isEmpty(current)) {

            String[] localArr = current.split("\\.");
            String[] serverArr = latest.split("\\.");

            // Only the shared leading components are compared, so 1.2 against 1.2.1 yields false
            // because the extra component is never read.
            int length = Math.min(serverArr.length, localArr.length);
            int localVersion;
            int serverVersion;
            for (int i = 0; i < length; i++) {
                try {
                    localVersion = Integer.parseInt(localArr[i]);
                    serverVersion = Integer.parseInt(serverArr[i]);
                    // The first differing numeric component decides: 1.2.3 against 1.3 stops at
                    // index 1 with 3 > 2 and returns true, while a lower server component stops
                    // the loop with false.
                    if (serverVersion > localVersion) {
                        isNewer = true;
                        break;
                    } else if (localVersion > serverVersion) {
                        break;
                    }
                } catch (NumberFormatException e) {
                    Logger.e(e, "解析数字出错");
                }
            }
        }

        return isNewer;
    }

    @Override
    public void downloadUpdate(AppUpdateBean appUpdateBean) {
        String downloadUri = appUpdateBean.getUpdateUri();

        // A null or empty URI ends here with a toast and starts no download.
        if (TextUtils.isEmpty(downloadUri)) {
            ToastUtils.showShortToast(mContext, "下载链接为空，不能下载更新");
            return;
        }
        ToastUtils.showShortToast(mContext, "下载更新中...");
        // The download itself runs in UpDownService, and this method returns as soon as it has
        // been started.
        UpDownService.start(mContext, 1, true, downloadUri);
    }
}
