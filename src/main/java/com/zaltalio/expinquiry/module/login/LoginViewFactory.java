/*
 * Supplies the login view stored in a LoginModule. get() delegates to provideView, which throws a
 * NullPointerException with a fixed message if the module's view is null.
 */
package com.zaltalio.expinquiry.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginViewFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  public LoginContract.View provideView() {
      return Preconditions.checkNotNull(
              module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(LoginModule module) {
      return new LoginViewFactory(module);
  }

  @Override
  public LoginContract.View get() {
    return provideView();
  }
}
