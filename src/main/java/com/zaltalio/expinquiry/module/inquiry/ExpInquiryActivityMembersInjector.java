/*
 * Sets the activity's presenter field from the presenter provider, throwing NullPointerException
 * for a null activity. With the component's wiring, each injection gets a newly built presenter
 * that is already attached to its view.
 */
package com.zaltalio.expinquiry.module.inquiry;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExpInquiryActivityMembersInjector implements MembersInjector<ExpInquiryActivity> {
  private final Provider<InquiryPresenterImpl> presenterProvider;

  public ExpInquiryActivityMembersInjector(Provider<InquiryPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExpInquiryActivity> create(
      Provider<InquiryPresenterImpl> presenterProvider) {
    return new ExpInquiryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExpInquiryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
