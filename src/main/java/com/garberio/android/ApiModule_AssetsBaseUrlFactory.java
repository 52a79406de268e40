/*
 * Factory that reads the assets base URL string from resources each time get is called, taking the
 * Application from its provider.
 */
package com.garberio.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_AssetsBaseUrlFactory implements Factory<String> {
  private final Provider<android.app.Application> applicationProvider;

  public ApiModule_AssetsBaseUrlFactory(Provider<android.app.Application> applicationProvider) {
    // This check is active only with assertions enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    // If the resource lookup gives null, a NullPointerException with this message is thrown
    // instead.
    return Preconditions.checkNotNull(
        ApiModule.assetsBaseUrl(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(Provider<android.app.Application> applicationProvider) {
    return new ApiModule_AssetsBaseUrlFactory(applicationProvider);
  }

  /** Proxies {@link ApiModule#assetsBaseUrl(android.app.Application)}. */
  public static String proxyAssetsBaseUrl(android.app.Application application) {
    // Delegates straight to ApiModule.assetsBaseUrl, without the null check done in get.
    return ApiModule.assetsBaseUrl(application);
  }
}
