/*
 * Factory that supplies the surveys base URL string, read from resources through the Application
 * given by its provider, on each get call.
 */
package com.garberio.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_SurveysBaseUrlFactory implements Factory<String> {
  private final Provider<android.app.Application> applicationProvider;

  public ApiModule_SurveysBaseUrlFactory(Provider<android.app.Application> applicationProvider) {
    // This check is performed only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // A null resource string throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApiModule.surveysBaseUrl(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(Provider<android.app.Application> applicationProvider) {
    return new ApiModule_SurveysBaseUrlFactory(applicationProvider);
  }

  /** Proxies {@link ApiModule#surveysBaseUrl(android.app.Application)}. */
  public static String proxySurveysBaseUrl(android.app.Application application) {
    // Calls ApiModule.surveysBaseUrl directly, without the null check in get.
    return ApiModule.surveysBaseUrl(application);
  }
}
