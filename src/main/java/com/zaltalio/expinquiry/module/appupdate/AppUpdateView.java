/*
 * Shows update results to the user as dialogs and toasts through the stored Context, and calls
 * back the presenter given to setPresenter when the user confirms the update dialog. The Context
 * comes from the constructor or from setContext, and must be set before any show method runs.
 */
package com.zaltalio.expinquiry.module.appupdate;

import android.content.Context;

import com.zaltalio.expinquiry.data.AppUpdateBean;
import com.zaltalio.expinquiry.utils.DialogUtils;
import com.zaltalio.expinquiry.utils.ToastUtils;

public class AppUpdateView implements AppUpdateContract.View {
    Context mContext;

    AppUpdateContract.Presenter presenter;

    public AppUpdateView() {

    }

    public AppUpdateView(Context context) {
        mContext = context;
    }

    public void setContext(Context context) {
        mContext = context;
    }


    @Override
    public void setPresenter(AppUpdateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Throws on every call, so this view cannot report whether it is active, although the
        // presenter asks before it shows each result and error.
        throw new IllegalStateException("You shouldn't call this from AppUpdateView,because we don't know when view is active or inactive.");
    }

    @Override
    public void showUpdateDialog(AppUpdateBean updateBean) {
        // The confirm button hands the same bean back to the presenter's downloadUpdate, so
        // setPresenter must have run first; the cancel button only shows a toast.
        DialogUtils.showDialog(mContext,
                "新版本" + updateBean.getVersionName() + "发布",
                updateBean.getDescription(),
                "确定",
                (dialog, which) -> presenter.downloadUpdate(updateBean),
                "取消",
                (dialog, which) -> {
                    ToastUtils.showShortToast(mContext, "你可以稍后在设置中再次检查更新.");
                });
    }

    @Override
    public void showLatestVersion() {
        ToastUtils.showShortToast(mContext, "当前已经是最新版本");
    }

    @Override
    public void showError(CharSequence errorMessage) {

        // The message comes straight from Throwable.getMessage and may be null when the error
        // carries none.
        ToastUtils.showToastAuto(mContext, errorMessage);
    }
}
