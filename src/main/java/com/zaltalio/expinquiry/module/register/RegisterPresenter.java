/*
 * Drives registration: registerUser posts the user through the repository on an IO thread, and
 * results come back on the main thread to update the view's loading state, error message or
 * success. Each subscription goes into a composite so unsubscribe, called from the fragment's
 * onDestroyView, can cancel work still in flight.
 */
package com.zaltalio.expinquiry.module.register;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.data.source.UserRepository;
import com.zaltalio.expinquiry.utils.OptionalValue;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View view;
    private UserRepository userRepository;
    private CompositeDisposable compositeDisposable;
    private Context mContext;

    public RegisterPresenter(RegisterContract.View view,
                             Context context,
                             UserRepository userRepository) {
        this.view = view;
        this.mContext = context;
        this.userRepository = userRepository;
        this.compositeDisposable = new CompositeDisposable();
    }

    public void attachView() {
        // Run by PresenterMembersInjector right after construction, linking the fragment back to
        // this presenter.
        view.setPresenter(this);
    }

    @Override
    public void detachView() {
        // clear, unlike dispose, leaves the composite usable, so a later registerUser can still
        // add its subscription.
        OptionalValue
                .ofNullable(compositeDisposable)
                .ifPresent(CompositeDisposable::clear);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        detachView();
    }

    @Override
    public void registerUser(User user) {
        userRepository.postUser(user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Stored before loading is shown, so destroying the view during the request
                // cancels it.
                compositeDisposable.add(disposable);
                view.showLoading(null, "正在注册中...");
            }

            @Override
            public void onNext(Integer userId) {
                onUserIdReceived(userId);
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e, "注册用户失败：%s", user);
                view.hideLoading();
                view.showError("注册用户失败：" + e.getMessage());
            }

            @Override
            public void onComplete() {
                view.onRegisterSuccess();
            }

            // Only logs the new id and hides the dialog; the success callback waits for
            // onComplete.
            public void onUserIdReceived(Integer userId) {
                Logger.d("新注册用户ID:%d", userId);
                view.hideLoading();
            }
        });
    }
}
