/*
 * Supplies the UserRepository from a Retrofit, an AccountService and an integer entity id, each
 * read from its provider when get() runs and passed to ApplicationModule.userRepository. A null
 * repository from the module is rejected with a NullPointerException.
 */
package com.garberio.android;

import com.garberio.android.interfaces.AccountService;
import com.garberio.android.model.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_UserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AccountService> accountServiceProvider;

  /**
   * Provider of the boxed id, read on each get() together with the other two.
   */
  private final Provider<Integer> entityIdProvider;

  public ApplicationModule_UserRepositoryFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<Integer> entityIdProvider) {
    // Active only under -ea. With assertions off, a null provider fails inside get() instead.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert entityIdProvider != null;
    this.entityIdProvider = entityIdProvider;
  }

  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        ApplicationModule.userRepository(
            retrofitProvider.get(), accountServiceProvider.get(), entityIdProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      Provider<Retrofit> retrofitProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<Integer> entityIdProvider) {
    return new ApplicationModule_UserRepositoryFactory(
        retrofitProvider, accountServiceProvider, entityIdProvider);
  }

  /** Proxies {@link ApplicationModule#userRepository(Retrofit, AccountService, int)}. */
  public static UserRepository proxyUserRepository(
      Retrofit retrofit, AccountService accountService, int entityId) {
    // The proxy takes a primitive int, so its caller cannot pass a null id. It also skips the null
    // check on the result.
    return ApplicationModule.userRepository(retrofit, accountService, entityId);
  }
}
