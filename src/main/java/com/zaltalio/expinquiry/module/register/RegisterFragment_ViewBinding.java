/*
 * Binds the register fragment's widgets and handlers: the constructor looks up each required view
 * in the inflated layout, stores it in the fragment's fields and attaches click or touch listeners
 * that call the fragment's annotated methods. unbind reverses this once, nulling every field and
 * removing each listener so the views no longer hold the fragment.
 */
package com.zaltalio.expinquiry.module.register;

import android.annotation.SuppressLint;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.expinquiry.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    /**
     * The three views with listeners are kept here so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View viewBtnRegister;

    private View viewLinkLogin;

    private View viewScrollView;

    @SuppressLint("ClickableViewAccessibility")
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the layout lacks the id or the view has another type,
        // instead of leaving the field null.
        target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mInputName'", EditText.class);
        target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", EditText.class);
        target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", EditText.class);
        target.mInputReEnterPassword = Utils.findRequiredViewAsType(source, R.id.input_reEnterPassword, "field 'mInputReEnterPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onBtnRegisterClicked'");
        target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", AppCompatButton.class);
        viewBtnRegister = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap sends one registration request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.link_login, "field 'mLinkLogin' and method 'onLinkLoginClicked'");
        target.mLinkLogin = Utils.castView(view, R.id.link_login, "field 'mLinkLogin'", TextView.class);
        viewLinkLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView' and method 'onScrollViewTouched'");
        target.mScrollView = Utils.castView(view, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        viewScrollView = view;
        // Touches are not debounced; every touch event, moves included, reaches the fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onScrollViewTouched();
            }
        });
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        // Target is cleared right after this check, so a second unbind throws and each binding is
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputName = null;
        target.mInputPhone = null;
        target.mInputPassword = null;
        target.mInputReEnterPassword = null;
        target.mBtnRegister = null;
        target.mLinkLogin = null;
        target.mScrollView = null;
        target.mCoordinatorLayout = null;

        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;
        viewLinkLogin.setOnClickListener(null);
        viewLinkLogin = null;
        viewScrollView.setOnTouchListener(null);
        viewScrollView = null;
    }
}
