/*
 * Runs the login flow for a LoginContract.View. login sends the credentials with the device name,
 * turns the returned token into a user fetch, and on the main thread moves the view from a
 * progress dialog to a check for guest Express records. CheckLocalExpressConsumer then either
 * shows the migration alert or reports success. migrateGuestData reports success after moving the
 * records, and initUserToken reports it directly. view and mContext are package-private so the
 * consumer classes in this package can reach them.
 */
package com.zaltalio.expinquiry.module.login;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.Credential;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.data.UserToken;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.UserRepository;
import com.zaltalio.expinquiry.data.source.UserTokenRepository;
import com.zaltalio.expinquiry.utils.DeviceUtils;
import com.zaltalio.expinquiry.utils.ErrorDeterminer;
import com.zaltalio.expinquiry.utils.ToastUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {
    LoginContract.View view;
    Context mContext;
    private UserTokenRepository userTokenRepository;
    private UserRepository userRepository;
    private ExpRepository expRepository;

    /**
     * Shared by the login, guest-check and migration subscriptions this class starts.
     */
    private CompositeDisposable compositeDisposable;

    public LoginPresenter(Context mContext , LoginContract.View view, UserTokenRepository userTokenRepository,
                          UserRepository userRepository, ExpRepository expRepository) {

        this.view = view;

        this.mContext = mContext;

        this.userTokenRepository = userTokenRepository;
        this.userRepository = userRepository;
        this.expRepository = expRepository;

        this.compositeDisposable = new CompositeDisposable();
    }


    /**
     * Registers this presenter with the view, which keeps it for login and onDestroyView.
     */
    public void bindView() {
        this.view.setPresenter(this);

    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }


    @Override
    public void detachView() {

        // Drops every pending callback so none reaches a view whose bindings are gone; clear()
        // rather than dispose() keeps the container usable for a later login.
        compositeDisposable.clear();
    }


    @Override
    public void login(final String account, String password) {

        // The token stream is flatMapped into getUser with the token's user id, so the observer
        // receives Users, not tokens; subscribeOn(io) starts the chain off the main thread and
        // observeOn delivers the results back to it.
        userTokenRepository.loginWithCredential(new Credential(account, password, DeviceUtils.getDeviceName()))
                .flatMap(new Function<UserToken, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(final UserToken o) throws Exception {
                        //在这获取新用户的信息

                        return userRepository.getUser(o.getUserId());

                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // onSubscribe runs on the thread that called login, before any request, so
                        // the progress dialog appears at once; the disposable is kept so
                        // detachView can cancel the login.
                        compositeDisposable.add(d);
                        view.showProgressDialog(null, "正在登录...");

                    }

                    @Override
                    public void onNext(User user) {
                        // Each emitted User goes on to the guest-data check.
                        handleUser(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed token request or user fetch ends here: the dialog closes and
                        // ErrorDeterminer turns the error into the snackbar text.
                        view.hideProgressDialog();
                        view.showErrorSnackbar(ErrorDeterminer.getErrorMessage(e));
                        Logger.e(e, "登录出错");
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Updates the progress text, then starts the guest check; the dialog stays
                    // open until one of the check's two consumers closes it.
                    public void handleUser(User user) {
                        //更新进度消息
                        view.showProgressDialog(null, "登录成功，正在检查本地数据");
                        checkLocalExpress(user);
                    }
                });
    }


    /**
     * The Boolean result is handled on the main thread by CheckLocalExpressConsumer; a failure
     * goes to LoginErrorConsumer, which closes the dialog and shows the error.
     */
    private void checkLocalExpress(User user) {
        // -1 is the guest user id, matching the migration query. Tracked so that detachView
        // disposes the check.
        compositeDisposable.add(expRepository.hasExpress(-1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckLocalExpressConsumer.create(this, user),
                        LoginErrorConsumer.create(this)));
    }

    /**
     * The Express update runs in MigrateGuestOnSubscribe on an io thread. On completion the view
     * is told login succeeded; on error only a toast and a log entry report it, and
     * onLoginSucceeded is not called.
     */
    public void migrateGuestData(User user) {
        Completable.create(MigrateGuestOnSubscribe.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on the calling thread, before the update starts.
                        ToastUtils.showShortToast(mContext, "迁移 游客 数据中...");
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {
                        ToastUtils.showShortToast(mContext, "迁移完成");
                        view.onLoginSucceeded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "迁移游客数据发生错误");
                        ToastUtils.showToastAuto(mContext, "迁移发生错误：" + e.getMessage());
                    }
                });
    }

    /**
     * Keeps the guest records where they are and finishes login with the token already stored.
     */
    public void initUserToken() {
        view.onLoginSucceeded();
    }

}
