/*
 * Supplies the Context held by InquiryModule to the presenter's dependencies. If the module holds
 * no context, it throws a NullPointerException with the given message rather than passing null on.
 */
package com.zaltalio.expinquiry.module.inquiry;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final InquiryModule module;

  public ContextFactory(InquiryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }
  public Context provideContext() {
    return checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<Context> create(InquiryModule module) {
    return new ContextFactory(module);
  }
}
