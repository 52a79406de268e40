/*
 * Wraps ApplicationModule.accountType as a Factory<String>. It resolves the Application from its
 * provider and reads the account type resource on every get().
 */
package com.garberio.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AccountTypeFactory implements Factory<String> {
  private final Provider<android.app.Application> applicationProvider;

  public ApplicationModule_AccountTypeFactory(Provider<android.app.Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        ApplicationModule.accountType(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(Provider<android.app.Application> applicationProvider) {
    return new ApplicationModule_AccountTypeFactory(applicationProvider);
  }

  /** Proxies a call to {@link ApplicationModule#accountType(android.app.Application)}. */
  public static String proxyAccountType(android.app.Application application) {
    return ApplicationModule.accountType(application);
  }
}
