/*
 * Supplies the SearchModule's view to the presenter's builder. It returns the same object on every
 * get and throws NullPointerException if the module holds null.
 */
package com.zaltalio.expinquiry.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModuleProvideViewFactory implements Factory<SearchContract.View> {
  private final SearchModule module;

  public SearchModuleProvideViewFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchContract.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchContract.View> create(SearchModule module) {
    return new SearchModuleProvideViewFactory(module);
  }
}
