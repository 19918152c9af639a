/*
 * Login screen view. It reads and validates the account and password and passes them to the
 * presenter, then shows whatever the presenter asks for: progress dialogs, alerts and snackbars.
 * On success it announces the login and closes the activity. Views are bound by ButterKnife in
 * setupToolbar and released in onDestroyView. Each dialog field holds one dialog, and every show
 * passes the previous one to dismissDialog first.
 */
package com.zaltalio.expinquiry.module.login;

import android.app.ProgressDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.BasePresenter;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.data.event.UserLoginEvent;
import com.zaltalio.expinquiry.module.register.RegisterActivity;
import com.zaltalio.expinquiry.utils.ActivityLauncher;
import com.zaltalio.expinquiry.utils.DialogUtils;
import com.zaltalio.expinquiry.utils.KeyboardUtils;
import com.zaltalio.expinquiry.utils.SnackbarUtils;
import com.zaltalio.expinquiry.utils.ToastUtils;
import com.zaltalio.expinquiry.widget.BaseFragment;
import com.zaltalio.rxbus2.RxBus;

import io.reactivex.functions.Action;

public class LoginFragment extends BaseFragment implements LoginContract.View {

    /**
     * Set through setPresenter and attachPresenter; onLoginClicked and onDestroyView call it, so
     * it has to be set before either runs.
     */
    private LoginContract.Presenter presenter;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.input_account)
    EditText mInputAccount;

    @BindView(R.id.input_password)
    EditText mInputPassword;

    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;

    //文本框
    @BindView(R.id.link_register)
    TextView mLinkSignUp;

    //协调器
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * These hold the currently shown dialogs so later show calls and onDestroyView can close them.
     */
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;


    /**
     * Returned by ButterKnife.bind; calling unbind in onDestroyView clears the bound fields and
     * their listeners.
     */
    Unbinder unbinder;

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.fragment_login;
    }

    @Override
    protected void setupToolbar(View view) {
        super.setupToolbar(view);

        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void afterInitViews() {

    }

    public void attachPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // True while the fragment is attached to its activity.
        return isAdded();
    }


    /*隐藏键盘*/
    @OnTouch(R.id.scroll_view)
    boolean onScrollViewTouched() {
        KeyboardUtils.hideKeyboard(getContext(), mScrollView);
        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls after the
        // keyboard is hidden.
        return false;
    }

    @OnClick(R.id.btn_login)
    void onLoginClicked() {
        KeyboardUtils.hideKeyboard(getContext(), mBtnLogin);

        // When validation fails, validateInput has already posted its own snackbar, and a second
        // one is posted right after it.
        if (validateInput()) {
            presenter.login(mInputAccount.getText().toString(),
                    mInputPassword.getText().toString());
        } else {
            showSnackbar("输入验证不通过，请检查", null, null);
        }
    }

    private boolean validateInput() {

        String account = mInputAccount.getText().toString();
        String password = mInputPassword.getText().toString();

        // TextUtils.isEmpty treats null and "" as empty but not whitespace, so an account of " "
        // passes.
        if ((!TextUtils.isEmpty(account)) && (!TextUtils.isEmpty(password))) {
            return true;
        } else {
            SnackbarUtils.showSnackbar(mCoordinatorLayout, "帐号和密码不能为空", null, null);
            return false;
        }

    }

    @OnClick(R.id.link_register)
    void onRegisterLinkClicked() {
        ActivityLauncher.launch(getContext(), RegisterActivity.class);
    }

    /**
     * 显示Snackbar
     *
     * @param message      要显示的信息
     * @param actionText   Action的按钮文本
     * @param action Action按钮行为
     */
    public void showSnackbar(CharSequence message, CharSequence actionText, Action action) {
        // A null action is allowed; ActionClickListener skips running it.
        SnackbarUtils.showSnackbar(mCoordinatorLayout, message, actionText,
                ActionClickListener.create(action));
    }

    @Override
    public void showErrorSnackbar(CharSequence message) {
        SnackbarUtils.showErrorSnackbar(mCoordinatorLayout, message, null, null);
    }

    /*view显示AlertDialog的指令*/
    @Override
    public void showAlertDialog(CharSequence title, CharSequence message, CharSequence positiveText, Action positiveAction, CharSequence negativeText, Action negativeAction) {

        // 先取消已经弹出的AlertDialog
        DialogUtils.dismissDialog(alertDialog);

        // The new dialog replaces the stored reference; each button closes the dialog before
        // running its action through DismissPositiveListener or DismissNegativeListener.
        alertDialog = DialogUtils.showDialog(getContext(), title, message, positiveText,
                DismissPositiveListener.create(positiveAction),
                negativeText,
                DismissNegativeListener.create(negativeAction));
    }

    @Override
    public void showProgressDialog(CharSequence title, CharSequence message) {

        // Closing the old dialog first lets the second message of a login, "登录成功，正在检查本地数据",
        // replace "正在登录..." instead of leaving the first dialog open.
        hideProgressDialog();

        progressDialog = DialogUtils.showProgressDialog(getContext(), title, message);
    }

    @Override
    public void hideProgressDialog() {

        // Called from the presenter's error path, from both guest-check consumers, from
        // showProgressDialog and from onDestroyView.
        DialogUtils.dismissDialog(progressDialog);

    }

    @Override
    public void onLoginSucceeded() {
        Logger.d("登录完成，立即通过RxBus发送UserLoginEvent事件");

        ToastUtils.showShortToast(getContext(), "登录成功");

        // The event is built with "LoginFragment", the class's simple name, and posted as sticky
        // through the default RxBus.
        RxBus.getDefault().postSticky(new UserLoginEvent(LoginFragment.class.getSimpleName()));

        // getActivity() must not be null here, so this is valid only while the fragment is
        // attached.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Both dialogs are closed and the presenter detached, which disposes its subscriptions,
        // before unbind nulls the bound views, so no pending callback reaches a cleared field such
        // as mCoordinatorLayout.
        DialogUtils.dismissDialog(alertDialog);
        hideProgressDialog();
        presenter.detachView();
        super.onDestroyView();
        unbinder.unbind();
    }
}
