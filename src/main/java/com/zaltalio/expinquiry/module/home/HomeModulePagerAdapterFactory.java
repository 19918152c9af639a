/*
 * Dagger Factory that assembles a HomePagerAdapter: get() pulls one value from each of its four
 * providers and passes them to MainFragmentModule.providePagerAdapter. The providers are read in
 * argument order: unsigned, signed, all, then titles. The module wraps the three fragments in an
 * array in that same order, so pager positions 0, 1 and 2 pair with titles 0, 1 and 2.
 */
package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.module.home.allexp.AllExpFragment;
import com.zaltalio.expinquiry.module.home.signed.SignedExpFragment;
import com.zaltalio.expinquiry.module.home.unsigned.UnsignedExpFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() returns a new HomePagerAdapter from the module. The fragments inside come from
 * providers that, through MainFragmentModule, return cached instances.
 */
public final class HomeModulePagerAdapterFactory implements Factory<HomePagerAdapter> {
  private final MainFragmentModule module;

  private final Provider<UnsignedExpFragment> unsignedExpFragmentProvider;

  private final Provider<SignedExpFragment> signedExpFragmentProvider;

  private final Provider<AllExpFragment> allExpFragmentProvider;

  /**
   * Must yield one title per fragment, three in all, or the HomePagerAdapter constructor throws
   * IllegalStateException.
   */
  private final Provider<CharSequence[]> titlesProvider;

  public HomeModulePagerAdapterFactory(
      MainFragmentModule module,
      Provider<UnsignedExpFragment> unsignedExpFragmentProvider,
      Provider<SignedExpFragment> signedExpFragmentProvider,
      Provider<AllExpFragment> allExpFragmentProvider,
      Provider<CharSequence[]> titlesProvider) {
    assert module != null;
    this.module = module;
    assert unsignedExpFragmentProvider != null;
    this.unsignedExpFragmentProvider = unsignedExpFragmentProvider;
    assert signedExpFragmentProvider != null;
    this.signedExpFragmentProvider = signedExpFragmentProvider;
    assert allExpFragmentProvider != null;
    this.allExpFragmentProvider = allExpFragmentProvider;
    assert titlesProvider != null;
    this.titlesProvider = titlesProvider;
  }

  @Override
  public HomePagerAdapter get() {
    // No result is cached here, so two get() calls give two adapters that can share the same
    // fragment objects; checkNotNull turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePagerAdapter(
            unsignedExpFragmentProvider.get(),
            signedExpFragmentProvider.get(),
            allExpFragmentProvider.get(),
            titlesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point matching the constructor; its null asserts run only when assertions are
   * enabled.
   */
  public static Factory<HomePagerAdapter> create(
      MainFragmentModule module,
      Provider<UnsignedExpFragment> unsignedExpFragmentProvider,
      Provider<SignedExpFragment> signedExpFragmentProvider,
      Provider<AllExpFragment> allExpFragmentProvider,
      Provider<CharSequence[]> titlesProvider) {
    return new HomeModulePagerAdapterFactory(
        module,
        unsignedExpFragmentProvider,
        signedExpFragmentProvider,
        allExpFragmentProvider,
        titlesProvider);
  }
}
