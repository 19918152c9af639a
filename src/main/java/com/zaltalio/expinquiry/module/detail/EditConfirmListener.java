/*
 * Routes each input-dialog event to the static DetailExpFragment.onEditConfirm, supplying the
 * fragment captured at creation plus the dialog, the which value and the Editable text as
 * received.
 */
package com.zaltalio.expinquiry.module.detail;

import android.content.DialogInterface;
import android.text.Editable;

import com.zaltalio.expinquiry.utils.DialogUtils.InputListener;

final class EditConfirmListener implements InputListener {
  private final DetailExpFragment fragment;

  private EditConfirmListener(DetailExpFragment fragment) {
    this.fragment = fragment;
  }

  public static InputListener create(DetailExpFragment fragment) {
    return new EditConfirmListener(fragment);
  }

  @Override
  public void onInput(DialogInterface dialog, int which, Editable text) {
    DetailExpFragment.onEditConfirm(fragment, dialog, which, text);
  }
}
