/*
 * Presents the registration form: it collects name, phone and two password entries, checks them
 * locally, builds a User and hands it to the presenter, then answers the presenter's callbacks
 * with a progress dialog, a snackbar or a toast before closing its activity. ButterKnife fills the
 * view fields in setupToolbar and clears them in onDestroyView, where the presenter is also told
 * to drop its subscriptions.
 */
package com.zaltalio.expinquiry.module.register;

import android.app.ProgressDialog;
import android.support.design.widget.CoordinatorLayout;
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
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.data.User;
import com.zaltalio.expinquiry.utils.DialogUtils;
import com.zaltalio.expinquiry.utils.KeyboardUtils;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.SnackbarUtils;
import com.zaltalio.expinquiry.utils.ToastUtils;
import com.zaltalio.expinquiry.widget.BaseFragment;

import io.reactivex.functions.Action;

/**
 * 用户注册Fragment
 */
public class RegisterFragment extends BaseFragment implements RegisterContract.View {

    Unbinder unbinder;
    @BindView(R.id.input_name)
    EditText mInputName;
    @BindView(R.id.input_phone)
    EditText mInputPhone;
    @BindView(R.id.input_password)
    EditText mInputPassword;
    @BindView(R.id.input_reEnterPassword)
    EditText mInputReEnterPassword;
    @BindView(R.id.btn_register)
    AppCompatButton mBtnRegister;
    @BindView(R.id.link_login)
    TextView mLinkLogin;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    private RegisterContract.Presenter presenter;
    private ProgressDialog progressDialog;

    public RegisterFragment() {
        // Required empty public constructor
    }

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int provideContentViewLayoutResID() {
        return R.layout.fragment_register;
    }

    @Override
    protected void setupToolbar(View rootView) {
        super.setupToolbar(rootView);

        // ButterKnife binds through RegisterFragment_ViewBinding, which also installs the click
        // and touch handlers; the returned unbinder is kept to release them later.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void afterInitViews() {

    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public boolean isActive() {
        return isAdded();
    }
    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before the views are released, so a late registration result
        // does not reach destroyed widgets.
        presenter.unsubscribe();
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnTouch(R.id.scroll_view)
    boolean onScrollViewTouched() {
        KeyboardUtils.hideKeyboard(getContext(), mScrollView);
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls after the
        // keyboard is hidden.
        return false;
    }

    @OnClick(R.id.btn_register)
    void onBtnRegisterClicked() {
        if (validateInput()) {
            User user = new User();
            user.setGender(1);
            user.setName(mInputName.getText().toString());
            user.setPhone(mInputPhone.getText().toString());
            user.setPassword(mInputPassword.getText().toString());

            presenter.registerUser(user);
        }
    }

    /**
     * The mismatch check runs first and returns at once; for example password abc against abd
     * shows the retry snackbar that refocuses the second field. Two empty passwords pass that
     * check and are caught by the emptiness test, and the repeat field needs no test of its own
     * because it already equals the password.
     */
    private boolean validateInput() {
        boolean isValid = true;
        // 原始密码和重复输入一致
        if (!mInputPassword.getText().toString().equals(mInputReEnterPassword.getText().toString())) {
            showSnackbar("两次输入的密码不一致，请检查", getString(R.string.retry), () -> mInputReEnterPassword.requestFocus());
            isValid = false;
            return isValid;
        }
        // 输入不为空
        if (TextUtils.isEmpty(mInputName.getText())
                || TextUtils.isEmpty(mInputPhone.getText())
                || TextUtils.isEmpty(mInputPassword.getText())
        ) {
            // No action text or action is given, so this snackbar only informs.
            showSnackbar("所有字段不能为空，请检查", null, null);
            isValid = false;
        }
        return isValid;
    }

    @OnClick(R.id.link_login)
    void onLinkLoginClicked() {
        getActivity().finish();
    }

    @Override
    public void showError(CharSequence message) {
        SnackbarUtils.showSnackbar(mCoordinatorLayout, message, null, null);
    }

    @Override
    public void showLoading(CharSequence title, CharSequence message) {
        // Any dialog still showing is dismissed first, so replacing the reference never leaves an
        // earlier dialog open.
        hideLoading();
        progressDialog = DialogUtils.showProgressDialog(getContext(), title, message);
    }

    public void showSnackbar(CharSequence message, CharSequence actionText,
                             Action action) {
        // The reactive Action may throw a checked exception, so it runs inside try and a failure
        // is only printed; a null action makes the click do nothing.
        SnackbarUtils.showSnackbarWithAction(mCoordinatorLayout, message, actionText, v -> {
            if (action != null) {
                try {
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was ever created or it is already closed.
        OptionalValue.ofNullable(progressDialog)
                .filter(ProgressDialog::isShowing)
                .ifPresent(ProgressDialog::dismiss);
    }

    @Override
    public void onRegisterSuccess() {
        Logger.d("用户注册成功，返回到登录界面");
        ToastUtils.showShortToast(getContext(), "注册成功，请您登录");
        // Finishing the host activity closes the register screen after the toast.
        getActivity().finish();
    }
}
