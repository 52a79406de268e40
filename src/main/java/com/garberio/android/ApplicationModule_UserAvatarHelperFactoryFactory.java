/*
 * Provides the user avatar ViewHelperFactory from a single base-URL string, read from its provider
 * on each get() and passed to ApplicationModule.userAvatarHelperFactory.
 */
package com.garberio.android;

import com.garberio.android.utils.ViewHelper.ViewHelperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_UserAvatarHelperFactoryFactory implements Factory<ViewHelperFactory> {
  private final Provider<String> assetsBaseUrlProvider;

  public ApplicationModule_UserAvatarHelperFactoryFactory(
      Provider<String> assetsBaseUrlProvider) {
    // Enforced only when assertions are enabled.
    assert assetsBaseUrlProvider != null;
    this.assetsBaseUrlProvider = assetsBaseUrlProvider;
  }

  @Override
  public ViewHelperFactory get() {
    // Only the returned factory is null-checked, so a null URL string would be passed on to the
    // module unchanged.
    return Preconditions.checkNotNull(
        ApplicationModule.userAvatarHelperFactory(assetsBaseUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelperFactory> create(Provider<String> assetsBaseUrlProvider) {
    return new ApplicationModule_UserAvatarHelperFactoryFactory(assetsBaseUrlProvider);
  }

  /**
   * Proxies {@link ApplicationModule#userAvatarHelperFactory(String)}.
   */
  public static ViewHelperFactory proxyUserAvatarHelperFactory(String assetsBaseUrl) {
    // Skips the null check performed in get().
    return ApplicationModule.userAvatarHelperFactory(assetsBaseUrl);
  }
}
