package com.zaltalio.expinquiry.module.login;

import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.BaseView;

import io.reactivex.functions.Action;

public interface LoginContract {
    /* LoginContract中包含了创建View与presenter的Interface
     * View负责处理UI的显示与交互逻辑
     * presenter负责访问数据，并且根据指令更新View*/

    interface View extends BaseView<Presenter> {

        /*显示指定标题与信息的进度条*/
        void showProgressDialog(CharSequence title, CharSequence message);
        /*显示提示框
        * @param title 提示框标题
        * @param positiveText 确定按钮文本
        * @param positiveAction 确定后执行的Action
        * @param negativeText 取消按钮文本
        * @param negativeAction 取消后执行的Action*/
        void showAlertDialog(CharSequence title,
                             CharSequence message,
                             CharSequence positiveText,
                             Action positiveAction,
                             CharSequence negativeText,
                             Action negativeAction);
        /**
         * Closes whatever progress dialog is showing.
         */
        void hideProgressDialog();

        /**
         * Called once login and any guest data migration finish.
         */
        void onLoginSucceeded();

        /**
         * Shows a failure message, such as a login or data check error.
         */
        void showErrorSnackbar(CharSequence message);
    }

    /**
     * The presenter handles login for a View and reports back through it.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * Callers send only non-empty account and password here.
         */
        void login(String account, String password);
    }
}
