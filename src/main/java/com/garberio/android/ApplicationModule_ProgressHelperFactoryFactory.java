/*
 * Builds a progress ViewHelperFactory from a WindowService and a NavigationService. Both come from
 * providers held since construction and are read on every get(), window service first. The module
 * method's result passes a null check before it is returned.
 */
package com.garberio.android;

import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.interfaces.WindowService;
import com.garberio.android.utils.ViewHelper.ViewHelperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProgressHelperFactoryFactory implements Factory<ViewHelperFactory> {
  private final Provider<WindowService> windowServiceProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public ApplicationModule_ProgressHelperFactoryFactory(
      Provider<WindowService> windowServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // Each assert does nothing unless the JVM runs with assertions enabled, so it cannot be relied
    // on to reject a null provider in production builds.
    assert windowServiceProvider != null;
    this.windowServiceProvider = windowServiceProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  @Override
  public ViewHelperFactory get() {
    // A null from progressHelperFactory raises a NullPointerException with the message below
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        ApplicationModule.progressHelperFactory(
            windowServiceProvider.get(), navigationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelperFactory> create(
      Provider<WindowService> windowServiceProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new ApplicationModule_ProgressHelperFactoryFactory(
        windowServiceProvider, navigationServiceProvider);
  }

  /**
   * Proxies
   * {@link ApplicationModule#progressHelperFactory(WindowService, NavigationService)}.
   */
  public static ViewHelperFactory proxyProgressHelperFactory(
      WindowService windowService, NavigationService navigationService) {
    return ApplicationModule.progressHelperFactory(windowService, navigationService);
  }
}
