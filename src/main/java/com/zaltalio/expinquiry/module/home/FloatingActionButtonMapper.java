package com.zaltalio.expinquiry.module.home;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import io.reactivex.functions.Function;

/**
 * Stateless singleton Function that casts its input, a View, to FloatingActionButton.
 */
final class ToolbarClickListenerFactory implements Function {
  private static final ToolbarClickListenerFactory INSTANCE = new ToolbarClickListenerFactory();

  private ToolbarClickListenerFactory() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object o) throws Exception {
    return (FloatingActionButton) (View) o;
  }
}
