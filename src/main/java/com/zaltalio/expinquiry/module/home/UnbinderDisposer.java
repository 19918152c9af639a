/*
 * Supplies one shared Consumer through getInstance that calls unbind on a received butterknife
 * Unbinder; any other input type throws ClassCastException.
 */
package com.zaltalio.expinquiry.module.home;

import butterknife.Unbinder;
import io.reactivex.functions.Consumer;

final class UnbinderDisposer implements Consumer {
  private static final UnbinderDisposer INSTANCE = new UnbinderDisposer();

  private UnbinderDisposer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object unbinder) {
    ((Unbinder) unbinder).unbind();
  }
}
