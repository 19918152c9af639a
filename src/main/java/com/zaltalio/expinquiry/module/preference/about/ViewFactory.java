/*
 * Supplies the about view held by an AboutModule. get reads it from the module on each call and
 * throws NullPointerException with a message if it is null, because the provider method is not
 * marked nullable.
 */
package com.zaltalio.expinquiry.module.preference.about;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<AboutContract.AboutView> {
  private final AboutModule module;

  public ViewFactory(AboutModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AboutContract.AboutView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutContract.AboutView> create(AboutModule module) {
    return new ViewFactory(module);
  }
}
