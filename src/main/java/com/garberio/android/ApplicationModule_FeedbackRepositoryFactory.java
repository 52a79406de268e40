/*
 * Builds the FeedbackRepository for the dependency graph from a Retrofit and an AccountService,
 * both pulled from their providers and passed to ApplicationModule.feedbackRepository. The
 * providers are stored at construction and resolved only when get() runs, Retrofit first and
 * AccountService second.
 */
package com.garberio.android;

import com.garberio.android.interfaces.AccountService;
import com.garberio.android.model.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_FeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AccountService> accountServiceProvider;

  public ApplicationModule_FeedbackRepositoryFactory(
      Provider<Retrofit> retrofitProvider, Provider<AccountService> accountServiceProvider) {
    // The assert runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later with a NullPointerException inside get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public FeedbackRepository get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so consumers never receive a null repository.
    return Preconditions.checkNotNull(
        ApplicationModule.feedbackRepository(retrofitProvider.get(), accountServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackRepository> create(
      Provider<Retrofit> retrofitProvider, Provider<AccountService> accountServiceProvider) {
    return new ApplicationModule_FeedbackRepositoryFactory(retrofitProvider, accountServiceProvider);
  }

  /** Proxies {@link ApplicationModule#feedbackRepository(Retrofit, AccountService)}. */
  public static FeedbackRepository proxyFeedbackRepository(
      Retrofit retrofit, AccountService accountService) {
    // Calls the module directly, with no null check on the result, unlike get().
    return ApplicationModule.feedbackRepository(retrofit, accountService);
  }
}
