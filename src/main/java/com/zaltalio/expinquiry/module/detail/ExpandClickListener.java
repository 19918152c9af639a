/*
 * Forwards each view click to DetailExpFragment.onExpandClick together with the fragment captured
 * at creation, so the static handler can act on that instance.
 */
package com.zaltalio.expinquiry.module.detail;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
  private final DetailExpFragment fragment;

  private ExpandClickListener(DetailExpFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DetailExpFragment fragment) {
    return new ExpandClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    DetailExpFragment.onExpandClick(fragment, view);
  }
}
