/*
 * Supplies the view stored in InquiryModule, throwing a NullPointerException with the given
 * message when the module holds none. The component wraps this factory in DoubleCheck, so the
 * module is read once.
 */
package com.zaltalio.expinquiry.module.inquiry;

import static dagger.internal.Preconditions.checkNotNull;

import com.zaltalio.expinquiry.module.inquiry.InquiryContract.InquiryView;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<InquiryView> {
  private final InquiryModule module;

  public ViewFactory(InquiryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InquiryView get() {
    return provideView();
  }
  public InquiryView provideView() {
    return checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<InquiryView> create(InquiryModule module) {
    return new ViewFactory(module);
  }
}
