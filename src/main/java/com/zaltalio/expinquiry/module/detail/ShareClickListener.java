/*
 * Forwards each view click to DetailExpFragment.onShareClick together with the fragment captured
 * at creation, so the static handler can act on that instance.
 */
package com.zaltalio.expinquiry.module.detail;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
  private final DetailExpFragment fragment;

  private ShareClickListener(DetailExpFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DetailExpFragment fragment) {
    return new ShareClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    DetailExpFragment.onShareClick(fragment, view);
  }
}
