/*
 * Turns each view click into a call of DetailExpFragment.onCallbackClick, handing over the Action
 * fixed at creation together with the clicked view.
 */
package com.zaltalio.expinquiry.module.detail;

import android.view.View;

import io.reactivex.functions.Action;

final class CallbackClickListener implements View.OnClickListener {
  private final Action callback;

  private CallbackClickListener(Action callback) {
    this.callback = callback;
  }

  public static View.OnClickListener create(Action callback) {
    return new CallbackClickListener(callback);
  }

  @Override
  public void onClick(View view) {
    DetailExpFragment.onCallbackClick(callback, view);
  }
}
