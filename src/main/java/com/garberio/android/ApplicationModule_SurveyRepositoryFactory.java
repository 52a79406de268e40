/*
 * Supplies the SurveyRepository by resolving a Retrofit and a UserRepository from their providers
 * and passing them to ApplicationModule.surveyRepository. A UserRepository must therefore be
 * resolvable whenever a survey repository is requested.
 */
package com.garberio.android;

import com.garberio.android.model.SurveyRepository;
import com.garberio.android.model.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_SurveyRepositoryFactory implements Factory<SurveyRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ApplicationModule_SurveyRepositoryFactory(
      Provider<Retrofit> retrofitProvider, Provider<UserRepository> userRepositoryProvider) {
    // These asserts are active only under -ea. With assertions off, a null provider fails later in
    // get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SurveyRepository get() {
    // Retrofit is obtained before the user repository. A null repository from the module becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        ApplicationModule.surveyRepository(retrofitProvider.get(), userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SurveyRepository> create(
      Provider<Retrofit> retrofitProvider, Provider<UserRepository> userRepositoryProvider) {
    return new ApplicationModule_SurveyRepositoryFactory(retrofitProvider, userRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#surveyRepository(Retrofit, UserRepository)}. */
  public static SurveyRepository proxySurveyRepository(
      Retrofit retrofit, UserRepository userRepository) {
    return ApplicationModule.surveyRepository(retrofit, userRepository);
  }
}
