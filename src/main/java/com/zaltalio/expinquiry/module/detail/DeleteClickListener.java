/*
 * Forwards each view click to DetailExpFragment.onDeleteClick along with the fragment captured at
 * creation, so the static handler can reach that instance.
 */
package com.zaltalio.expinquiry.module.detail;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
  private final DetailExpFragment fragment;

  private DeleteClickListener(DetailExpFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(DetailExpFragment fragment) {
    return new DeleteClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    DetailExpFragment.onDeleteClick(fragment, view);
  }
}
