package com.zaltalio.expinquiry.module.home;

import android.support.design.widget.FloatingActionButton;

import io.reactivex.functions.Consumer;

/**
 * Consumer that passes each FloatingActionButton to BaseExpFragment.access$1500 with the held
 * fragment; other types throw ClassCastException.
 */
final class FabClickListener implements Consumer {
  private final BaseExpFragment fragment;

  private FabClickListener(BaseExpFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseExpFragment fragment) {
    return new FabClickListener(fragment);
  }

  @Override
  public void accept(Object floatingActionButton) throws Exception {
    BaseExpFragment.access$1500(fragment, (FloatingActionButton) floatingActionButton);
  }
}
