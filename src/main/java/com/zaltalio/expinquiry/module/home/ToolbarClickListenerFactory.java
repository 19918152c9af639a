package com.zaltalio.expinquiry.module.home;

import android.view.View;

import io.reactivex.functions.Function;

/**
 * Stateless singleton Function that passes its input, cast to View, to
 * BaseExpFragment.access$1100.
 */
final class ToolbarClickListenerFactory implements Function {
  private static final ToolbarClickListenerFactory INSTANCE = new ToolbarClickListenerFactory();

  private ToolbarClickListenerFactory() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object o) throws Exception {
    return BaseExpFragment.access$1100((View) o);
  }
}
