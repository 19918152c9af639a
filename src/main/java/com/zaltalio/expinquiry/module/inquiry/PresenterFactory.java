/*
 * Each get builds a new InquiryPresenterImpl from the repository, view and context providers. It
 * then passes the presenter to the members injector, whose attachView gives the view this
 * presenter before the instance is returned. Nothing is cached here. The component injects once
 * per activity, so each inject call yields one presenter.
 */
package com.zaltalio.expinquiry.module.inquiry;

import static dagger.internal.MembersInjectors.injectMembers;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.module.inquiry.InquiryContract.InquiryView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<InquiryPresenterImpl> {
  private final MembersInjector<InquiryPresenterImpl> presenterMembersInjector;
  private final Provider<ExpRepository> repositoryProvider;
  private final Provider<InquiryView> viewProvider;
  private final Provider<Context> contextProvider;

  public PresenterFactory(MembersInjector<InquiryPresenterImpl> presenterMembersInjector, Provider<ExpRepository> repositoryProvider, Provider<InquiryView> viewProvider, Provider<Context> contextProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InquiryPresenterImpl get() {
    return createPresenter();
  }
  public InquiryPresenterImpl createPresenter() {
    // Construction comes before injection because attachView hands the finished presenter to the
    // view. The providers are read in argument order: repository, view, context.
    return injectMembers(presenterMembersInjector, new InquiryPresenterImpl(repositoryProvider.get(), viewProvider.get(), contextProvider.get()));
  }
  public static Factory<InquiryPresenterImpl> create(MembersInjector<InquiryPresenterImpl> presenterMembersInjector, Provider<ExpRepository> repositoryProvider, Provider<InquiryView> viewProvider, Provider<Context> contextProvider) {
    return new PresenterFactory(presenterMembersInjector, repositoryProvider, viewProvider, contextProvider);
  }
}
