/*
 * Adapts DialogUtils.InputListener so each input-dialog event reaches the static
 * DetailExpFragment.onEditCancel, passing the fragment fixed at creation together with the dialog,
 * the which value and the entered text.
 */
package com.zaltalio.expinquiry.module.detail;

import android.content.DialogInterface;
import android.text.Editable;

import com.zaltalio.expinquiry.utils.DialogUtils.InputListener;

final class EditCancelListener implements InputListener {
  private final DetailExpFragment fragment;

  private EditCancelListener(DetailExpFragment fragment) {
    this.fragment = fragment;
  }

  public static InputListener create(DetailExpFragment fragment) {
    return new EditCancelListener(fragment);
  }

  @Override
  public void onInput(DialogInterface dialog, int which, Editable text) {
    DetailExpFragment.onEditCancel(fragment, dialog, which, text);
  }
}
