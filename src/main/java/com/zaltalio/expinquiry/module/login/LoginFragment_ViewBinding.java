/*
 * ButterKnife binding for LoginFragment. The constructor looks up each required view in the
 * inflated layout, writes it into the fragment's fields, and attaches the touch and click handlers
 * that call the fragment's annotated methods. It keeps the three views that got listeners so
 * unbind can remove them, and unbind may run only once.
 */
package com.zaltalio.expinquiry.module.login;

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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private LoginFragment target;

  private View scrollViewTouchView;
  private View loginButtonView;
  private View registerLinkView;

  @SuppressLint("ClickableViewAccessibility")
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is absent, with the quoted field
    // and method names in the message.
    View scrollViewTouch =Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView' and method 'onScrollViewTouched'");
    target.mScrollView = Utils.castView(scrollViewTouch, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    scrollViewTouchView = scrollViewTouch;
    // The touch result is passed straight through, so the fragment's false keeps the event
    // unconsumed.
    scrollViewTouch.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onScrollViewTouched();
      }
    });
    target.mInputAccount = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'mInputAccount'", EditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", EditText.class);
    View loginButton =Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLoginClicked'");
    target.mBtnLogin = Utils.castView(loginButton, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
    loginButtonView = loginButton;
    // DebouncingOnClickListener filters rapid repeat clicks, which keeps a fast double tap from
    // calling onLoginClicked twice.
    loginButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    View registerLink =Utils.findRequiredView(source, R.id.link_register, "field 'mLinkSignUp' and method 'onRegisterLinkClicked'");
    target.mLinkSignUp = Utils.castView(registerLink, R.id.link_register, "field 'mLinkSignUp'", TextView.class);
    registerLinkView = registerLink;
    registerLink.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterLinkClicked();
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the check above catches any later call.
    this.target = null;

    target.mScrollView = null;
    target.mInputAccount = null;
    target.mInputPassword = null;
    target.mBtnLogin = null;
    target.mLinkSignUp = null;
    target.mCoordinatorLayout = null;

    // The listeners are removed because the anonymous handlers capture the fragment, and the views
    // would otherwise keep holding it.
    scrollViewTouchView.setOnTouchListener(null);
    scrollViewTouchView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerLinkView.setOnClickListener(null);
    registerLinkView = null;
  }
}
