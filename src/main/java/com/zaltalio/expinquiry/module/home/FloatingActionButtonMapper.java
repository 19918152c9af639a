/*
 * getInstance always hands out the same object, so callers can reuse it across subscriptions;
 * apply creates nothing and throws ClassCastException when its input is not a
 * FloatingActionButton.
 */
package com.zaltalio.expinquiry.module.home;

import android.support.design.widget.FloatingActionButton;

import io.reactivex.functions.Function;

/**
 * Stateless singleton Function that casts its input, a View, to FloatingActionButton.
 */
final class FloatingActionButtonMapper implements Function {
  private static final FloatingActionButtonMapper INSTANCE = new FloatingActionButtonMapper();

  private FloatingActionButtonMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object o) throws Exception {
    return (FloatingActionButton) o;
  }
}
