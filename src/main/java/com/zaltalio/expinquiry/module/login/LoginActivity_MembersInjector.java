/*
 * Dagger members injector that fills LoginActivity's package-private presenter field from the
 * presenter provider.
 */
package com.zaltalio.expinquiry.module.login;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;
  
  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {    
    return new LoginActivity_MembersInjector(presenterProvider);        
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so injecting twice asks the provider twice.
    instance.presenter = presenterProvider.get();
  }
  
}
