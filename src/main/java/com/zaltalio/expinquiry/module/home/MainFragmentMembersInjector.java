/*
 * Dagger members injector that fills a MainFragment with its three page fragments and the pager
 * adapter built from them. Each call queries all four providers once, in a fixed order: the three
 * fragments first, then the adapter.
 */
package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.module.home.allexp.AllExpFragment;
import com.zaltalio.expinquiry.module.home.signed.SignedExpFragment;
import com.zaltalio.expinquiry.module.home.unsigned.UnsignedExpFragment;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
  /**
   * Target fields are assigned directly, so MainFragment must keep them non-private.
   */
  private final Provider<UnsignedExpFragment> unsignedExpFragmentProvider;

  private final Provider<SignedExpFragment> signedExpFragmentProvider;

  private final Provider<AllExpFragment> allExpFragmentProvider;

  /**
   * When backed by HomeModulePagerAdapterFactory, this gives a new HomePagerAdapter per get(), so
   * each injection hands the fragment a fresh adapter.
   */
  private final Provider<HomePagerAdapter> pagerAdapterProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null provider is stored and
   * fails at injection time.
   */
  public MainFragmentMembersInjector(
      Provider<UnsignedExpFragment> unsignedExpFragmentProvider,
      Provider<SignedExpFragment> signedExpFragmentProvider,
      Provider<AllExpFragment> allExpFragmentProvider,
      Provider<HomePagerAdapter> pagerAdapterProvider) {
    assert unsignedExpFragmentProvider != null;
    this.unsignedExpFragmentProvider = unsignedExpFragmentProvider;
    assert signedExpFragmentProvider != null;
    this.signedExpFragmentProvider = signedExpFragmentProvider;
    assert allExpFragmentProvider != null;
    this.allExpFragmentProvider = allExpFragmentProvider;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor.
   */
  public static MembersInjector<MainFragment> create(
      Provider<UnsignedExpFragment> unsignedExpFragmentProvider,
      Provider<SignedExpFragment> signedExpFragmentProvider,
      Provider<AllExpFragment> allExpFragmentProvider,
      Provider<HomePagerAdapter> pagerAdapterProvider) {
    return new MainFragmentMembersInjector(
        unsignedExpFragmentProvider,
        signedExpFragmentProvider,
        allExpFragmentProvider,
        pagerAdapterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      // Thrown before any provider is queried, so a null instance triggers no provider calls.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // When these providers come from MainFragmentModule, the fields hold the same fragment instances the
    // adapter receives, because the module caches each fragment.
    instance.unsignedFragment = unsignedExpFragmentProvider.get();
    instance.signedFragment = signedExpFragmentProvider.get();
    instance.allFragment = allExpFragmentProvider.get();
    // Requested last. Its own fragment requests return the already cached instances when backed by
    // MainFragmentModule.
    instance.adapter = pagerAdapterProvider.get();
  }
}
