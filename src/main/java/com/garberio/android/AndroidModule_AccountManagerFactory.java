/*
 * Factory that builds an AccountManager on every get call by taking the Application from its
 * provider and passing it to AndroidModule.accountManager.
 */
package com.garberio.android;

import android.accounts.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_AccountManagerFactory implements Factory<AccountManager> {
  private final Provider<android.app.Application> applicationProvider;

  public AndroidModule_AccountManagerFactory(Provider<android.app.Application> applicationProvider) {
    // The assert runs only when assertions are enabled. Otherwise, a null provider surfaces as an
    // exception on the first get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountManager get() {
    // A null from the module throws NullPointerException with this message instead of letting null
    // into the graph.
    return Preconditions.checkNotNull(
        AndroidModule.accountManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(Provider<android.app.Application> applicationProvider) {
    return new AndroidModule_AccountManagerFactory(applicationProvider);
  }

  /** Proxies {@link AndroidModule#accountManager(android.app.Application)}. */
  public static AccountManager proxyAccountManager(android.app.Application application) {
    // Calls the module method directly, without the null check that get applies.
    return AndroidModule.accountManager(application);
  }
}
