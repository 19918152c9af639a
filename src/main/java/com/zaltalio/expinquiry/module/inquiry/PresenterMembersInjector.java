/*
 * Finishes a built presenter by calling attachView, which hands the presenter to its view; a null
 * instance throws NullPointerException instead.
 */
package com.zaltalio.expinquiry.module.inquiry;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<InquiryPresenterImpl> {
  public PresenterMembersInjector() {  }

  @Override
  public void injectMembers(InquiryPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }

  public static MembersInjector<InquiryPresenterImpl> create() {
    return new PresenterMembersInjector();
  }
}
