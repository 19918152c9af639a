/*
 * Builds the object graph that gives LoginActivity its presenter. The builder takes a LoginModule,
 * which supplies the Context and the login view, and an AppComponent, which supplies the three
 * repositories. initialize turns these into providers, feeds them all into the presenter factory,
 * and hands that factory to the activity's members injector. inject runs that injector, so each
 * call fetches one presenter from the factory and writes it into the activity.
 */
package com.zaltalio.expinquiry.module.login;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.UserRepository;
import com.zaltalio.expinquiry.data.source.UserTokenRepository;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/***
 * component一般有两个输入参数，一个是dependencies，另一个是Modules。这里dependencies连接着另一个Component通常为宿主Component。Modules中装载了目标类所需要的一些对象实例或者代理类。
 *
 * component的注入输出类型使用Inject关键字指定了注入的目标类类型。
 */
public final class DaggerLoginComponent implements LoginComponent {
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  
  private Provider<Context> contextProvider;
  
  private Provider<UserTokenRepository> userTokenRepositoryProvider;
  
  private Provider<UserRepository> userRepositoryProvider;
  
  private Provider<ExpRepository> expRepositoryProvider;
  
  /**
   * Wrapped in DoubleCheck in initialize, so the view is taken from LoginModule once and the same
   * instance is reused on later calls.
   */
  private Provider<LoginContract.View> loginViewProvider;
  
  /**
   * Not wrapped in DoubleCheck, so this component keeps no presenter of its own; every get() goes
   * back to LoginPresenterFactory.
   */
  private Provider<LoginPresenter> presenterProvider;
  
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  
  private DaggerLoginComponent(Builder builder) {  
    // Checked only when the JVM runs with assertions enabled; the only caller, build, passes
    // itself.
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Order matters: each provider is assigned before the factory call that takes it, and
   * presenterProvider before the activity injector; moving an assignment later would hand null to
   * create.
   */
  private void initialize(final Builder builder) {  
    this.loginPresenterMembersInjector = LoginPresenterMembersInjector.create();
    // The context provider is wrapped by DoubleCheck.provider before reaching the presenter factory.
    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.loginModule));
    // These three forward each get() to the AppComponent, so the repositories' lifetime is decided
    // there, not in this component.
    this.userTokenRepositoryProvider = new UserTokenRepositoryProvider(builder.appComponent);
    this.userRepositoryProvider = new UserRepositoryProvider(builder.appComponent);
    this.expRepositoryProvider = new ExpRepositoryProvider(builder.appComponent);
    this.loginViewProvider = dagger.internal.DoubleCheck.provider(LoginViewFactory.create(builder.loginModule));
    this.presenterProvider =
        LoginPresenterFactory.create(
            loginPresenterMembersInjector,
            contextProvider,
            loginViewProvider,
            userTokenRepositoryProvider,
            userRepositoryProvider,
            expRepositoryProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(presenterProvider);
  }

  /**
   * Valid only on a component returned by build(); LoginActivity calls it at the end of initViews.
   */
  @Override
  public void inject(LoginActivity activity) {    
    loginActivityMembersInjector.injectMembers(activity);
  }
  
  public static final class Builder {
    private LoginModule loginModule;
  
    private AppComponent appComponent;
  
    private Builder() {  
    }
    
    /**
     * Both parts are required; a missing one is reported here with an IllegalStateException naming
     * the class, e.g. "com.zaltalio.expinquiry.app.AppComponent must be set", instead of surfacing
     * later as a null inside a provider.
     */
    public LoginComponent build() {
      if (loginModule == null) {  
        throw new IllegalStateException(LoginModule.class.getCanonicalName() 
            + " must be set");
      }
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() 
            + " must be set");
      }
      return new DaggerLoginComponent(this);
    }
    
    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException;
     * a second call replaces the stored module.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
  
  /**
   * Adapts an AppComponent getter into a Provider; the getter runs on every get() rather than once
   * at construction.
   */
  private static class UserTokenRepositoryProvider implements Provider<UserTokenRepository> {
    private final AppComponent appComponent;
  
    UserTokenRepositoryProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public UserTokenRepository get() {  
      // A null from the AppComponent fails here with NullPointerException and the quoted message
      // instead of reaching the presenter.
      return Preconditions.checkNotNull(
          appComponent.getUserTokenRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final AppComponent appComponent;
  
    UserRepositoryProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public UserRepository get() {  
      return Preconditions.checkNotNull(
          appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class ExpRepositoryProvider implements Provider<ExpRepository> {
    private final AppComponent appComponent;
  
    ExpRepositoryProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public ExpRepository get() {  
      return Preconditions.checkNotNull(
          appComponent.getExpRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
