package com.zaltalio.expinquiry.module.home;

import android.view.View;

/**
 * Forwards every click, with its view, to MainFragment.openExpInquiry for the held fragment.
 */
final class MainFragmentClickListener implements View.OnClickListener {
  private final MainFragment fragment;

  private MainFragmentClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MainFragment fragment) {
    return new MainFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    MainFragment.openExpInquiry(fragment, view);
  }
}
