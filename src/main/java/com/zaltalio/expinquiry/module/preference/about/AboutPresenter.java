/*
 * Drives the about screen: subscribe loads the version pair once, off the main thread, and shows
 * its name on the view. The action methods open the store page, show project links in a custom
 * tab, start a feedback mail, show a donate dialog or show license info. Rx subscriptions are
 * gathered in one CompositeDisposable, which detachView clears. Results reach the view only while
 * it reports itself active. attachView must run before the view can receive this presenter.
 */
package com.zaltalio.expinquiry.module.preference.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.util.Pair;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.utils.AppUtils;
import com.zaltalio.expinquiry.utils.ClipboardUtils;
import com.zaltalio.expinquiry.utils.DialogUtils;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.ToastUtils;
import com.zaltalio.expinquiry.utils.customtabs.CustomTabsHelper;
import com.zaltalio.expinquiry.utils.customtabs.MyCustomTabsFallbackFactory;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the about screen: loads the app version and handles the about page actions.
 */
class AboutPresenter implements AboutContract.Presenter {

    @Inject
    Context mContext;
    @Inject
    AboutContract.AboutView view;

    /**
     * Set only when the version load completes; an error leaves it false, so the next subscribe
     * call tries again.
     */
    boolean loaded;
    /**
     * Created on the first openUrl call and reused for every later link, so the toolbar colour is
     * read only once.
     */
    CustomTabsIntent.Builder tabsBuilder;


    CompositeDisposable disposables;

    @Inject
    AboutPresenter(Context context, AboutContract.AboutView view) {
        mContext = context;
        this.view = view;
        // Built here rather than injected; detachView clears it but never replaces it, so it can
        // still take new subscriptions after a detach.
        disposables = new CompositeDisposable();
    }

    public void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // 按需加载
        if (!loaded) {
            // Emits the version pair, or an error when getVersionInfo returns null; the lookup
            // runs on the io scheduler and results come back on the main thread.
            Observable.<Pair<Integer, String>>create(emitter -> {
                Pair<Integer, String> pair = AppUtils.getVersionInfo(mContext);
                if (pair != null) {
                    emitter.onNext(pair);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("获取AppVersion失败"));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> {
                        // The view may have closed while the io work ran, so each callback checks
                        // isActive before touching it.
                        if (view.isActive()) {
                            view.showVersion(pair.second);
                        }
                    }, throwable -> {
                        if (view.isActive()) {
                            view.showError(throwable.getMessage());
                        }
                    }, () -> loaded = true,
                    disposable -> disposables.add(disposable));
        }
    }

    @Override
    public void unsubscribe() {
        // We don't need it
    }

    @Override
    public void detachView() {
        unsubscribe();
        // clear disposes the pending subscriptions but keeps the container open, so a later
        // subscribe or openUrl can still add to it; OptionalValue skips the call if disposables is
        // null.
        OptionalValue.ofNullable(this.disposables).ifPresent(CompositeDisposable::clear);
    }

    @Override
    public void rateApp() {
        try {
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Starting an activity from a Context that is not an Activity requires a new task, so
            // the start works whatever Context was injected.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            view.showError("此设备尚未安装应用市场");
        }
    }

    @Override
    public void followGithub() {
        openUrl(mContext.getString(R.string.github_url));
    }

    @Override
    public void followWeibo() {
        openUrl(mContext.getString(R.string.weibo_url));
    }

    @Override
    public void sendFeedback() {
        try {
            Uri uri = Uri.parse(mContext.getString(R.string.sendto));
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.mail_topic));
            // The body has three lines: the model, the OS release, then the version name. For
            // example, "<device_model>Pixel\n<sdk_version>9\n<version 1.0>".
            intent.putExtra(Intent.EXTRA_TEXT,
                    mContext.getString(R.string.device_model) + Build.MODEL
                            + "\n" + mContext.getString(R.string.sdk_version) + Build.VERSION.RELEASE
                            + "\n" + mContext.getString(R.string.version, AppUtils.getVersionInfo(mContext).second));
            // Throws ActivityNotFoundException when no mail app handles the sendto Uri; the catch
            // below reports it on the view.
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            view.showError("此设备没有安装邮件应用");
        }
    }

    @Override
    public void showCoffee() {
        DialogUtils.showDialogWithResIds(mContext,
                R.string.donate,
                R.string.donate_content,
                R.string.donate,
                (dialog, which) -> {
                    // The positive button copies the donate account to the clipboard and confirms
                    // with a toast; the cancel button only shows a thank-you toast.
                    ClipboardUtils.copyText(mContext, mContext.getString(R.string.donate_account));
                    ToastUtils.showToastRes(mContext, R.string.already_copy_author_donate_account);
                },
                R.string.cancel,
                (dialog, which) -> ToastUtils.showToastRes(mContext, R.string.thanks_for_use));
    }

    @Override
    public void openSourceLicense() {
        view.showInfo(mContext.getString(R.string.coding));
    }

    /**
     * 打开自定义页面
     */
    private void openUrl(String urlStr) {
        // No scheduler is set, so the builder work and the tab launch run synchronously on the
        // caller's thread before add returns.
        disposables.add(Observable.<CustomTabsIntent>create(emitter -> {
            if (tabsBuilder == null) {
                tabsBuilder = new CustomTabsIntent.Builder();
                tabsBuilder.setToolbarColor(mContext.getResources().getColor(R.color.colorPrimary))
                        .setShowTitle(true);
            }
            emitter.onNext(tabsBuilder.build());
            emitter.onComplete();
        }).subscribe(tabsIntent -> {
                    if (view.isActive()) {
                        CustomTabsHelper.openCustomTab(mContext,
                                tabsIntent, Uri.parse(urlStr),
                                MyCustomTabsFallbackFactory.INSTANCE.getCustomTabFallback());
                    } else {
                        Logger.w("AboutFragment已经不可用");
                    }
                }
        ));
    }

}
