/*
 * Provides the launch screen's ViewHelperFactory by resolving a UserRepository and a
 * NavigationService from their providers and calling ApplicationModule.launchScreenHelperFactory
 * with them. Resolution is deferred to each get() call. A null result from the module is turned
 * into a NullPointerException, so injection never yields null.
 */
package com.garberio.android;

import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper.ViewHelperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_LaunchScreenHelperFactoryFactory implements Factory<ViewHelperFactory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public ApplicationModule_LaunchScreenHelperFactoryFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // Checked only under -ea. Without it, a null provider is accepted here and fails when get()
    // calls it.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  @Override
  public ViewHelperFactory get() {
    // Argument order matters: the user repository comes first and the navigation service second,
    // matching the module's parameter list.
    return Preconditions.checkNotNull(
        ApplicationModule.launchScreenHelperFactory(
            userRepositoryProvider.get(), navigationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelperFactory> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new ApplicationModule_LaunchScreenHelperFactoryFactory(
        userRepositoryProvider, navigationServiceProvider);
  }

  /**
   * Proxies
   * {@link ApplicationModule#launchScreenHelperFactory(UserRepository, NavigationService)}.
   */
  public static ViewHelperFactory proxyLaunchScreenHelperFactory(
      UserRepository userRepository, NavigationService navigationService) {
    return ApplicationModule.launchScreenHelperFactory(userRepository, navigationService);
  }
}
