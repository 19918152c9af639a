package com.zaltalio.expinquiry.module.home;

import android.support.design.widget.FloatingActionButton;

import io.reactivex.functions.Consumer;

/**
 * Consumer that passes each FloatingActionButton to the held fragment's hideFabOnScroll;
 * other types throw ClassCastException.
 */
final class HideFabOnScrollConsumer implements Consumer {
  private final BaseExpFragment fragment;

  private HideFabOnScrollConsumer(BaseExpFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The consumer holds the fragment strongly, so its subscription must be disposed along with the
   * fragment.
   */
  public static Consumer create(BaseExpFragment fragment) {
    return new HideFabOnScrollConsumer(fragment);
  }

  @Override
  public void accept(Object floatingActionButton) throws Exception {
    fragment.hideFabOnScroll((FloatingActionButton) floatingActionButton);
  }
}
