/*
 * Factory that resolves the API base URL string from resources on each get call, using the
 * Application supplied by its provider.
 */
package com.garberio.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ApiBaseUrlFactory implements Factory<String> {
  private final Provider<android.app.Application> applicationProvider;

  public ApiModule_ApiBaseUrlFactory(Provider<android.app.Application> applicationProvider) {
    // This check runs only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // A null string throws NullPointerException with this message instead of reaching Retrofit's
    // builder.
    return Preconditions.checkNotNull(
        ApiModule.apiBaseUrl(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(Provider<android.app.Application> applicationProvider) {
    return new ApiModule_ApiBaseUrlFactory(applicationProvider);
  }

  /** Proxies {@link ApiModule#apiBaseUrl(android.app.Application)}. */
  public static String proxyApiBaseUrl(android.app.Application application) {
    // Calls ApiModule.apiBaseUrl directly, skipping the null check applied in get.
    return ApiModule.apiBaseUrl(application);
  }
}
