/*
 * Supplies AccountService to the injection graph. It calls ApplicationModule.accountService with
 * values pulled from an AccountManager provider and an account-type String provider.
 */
package com.garberio.android;

import android.accounts.AccountManager;

import com.garberio.android.interfaces.AccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_AccountServiceFactory implements Factory<AccountService> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<String> accountTypeProvider;

  public ApplicationModule_AccountServiceFactory(
      Provider<AccountManager> accountManagerProvider, Provider<String> accountTypeProvider) {
    // A Java assert runs only when assertions are enabled. Otherwise a null provider is stored as
    // is and fails later, inside get().
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert accountTypeProvider != null;
    this.accountTypeProvider = accountTypeProvider;
  }

  @Override
  public AccountService get() {
    return Preconditions.checkNotNull(
        ApplicationModule.accountService(
            accountManagerProvider.get(), accountTypeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountService> create(
      Provider<AccountManager> accountManagerProvider, Provider<String> accountTypeProvider) {
    return new ApplicationModule_AccountServiceFactory(accountManagerProvider, accountTypeProvider);
  }

  /** Proxies a call to {@link ApplicationModule#accountService(AccountManager, String)}. */
  public static AccountService proxyAccountService(
      AccountManager accountManager, String accountType) {
    return ApplicationModule.accountService(accountManager, accountType);
  }
}
