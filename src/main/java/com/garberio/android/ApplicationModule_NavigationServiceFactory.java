/*
 * Exposes a ConductorNavigationService as a NavigationService. get() resolves the concrete service
 * from its provider, passes it through ApplicationModule.navigationService and rejects a null
 * result.
 */
package com.garberio.android;

import com.garberio.android.infrastructure.conductor.ConductorNavigationService;
import com.garberio.android.interfaces.NavigationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_NavigationServiceFactory implements Factory<NavigationService> {
  private final Provider<ConductorNavigationService> conductorNavigationServiceProvider;

  public ApplicationModule_NavigationServiceFactory(
      Provider<ConductorNavigationService> conductorNavigationServiceProvider) {
    // The assertion is skipped unless assertions are enabled, in which case a null provider fails
    // at get().
    assert conductorNavigationServiceProvider != null;
    this.conductorNavigationServiceProvider = conductorNavigationServiceProvider;
  }

  @Override
  public NavigationService get() {
    // The concrete provider is consulted on each call, so whether the same service instance comes
    // back depends on that provider's scoping.
    return Preconditions.checkNotNull(
        ApplicationModule.navigationService(conductorNavigationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationService> create(
      Provider<ConductorNavigationService> conductorNavigationServiceProvider) {
    return new ApplicationModule_NavigationServiceFactory(conductorNavigationServiceProvider);
  }

  /** Proxies {@link ApplicationModule#navigationService(ConductorNavigationService)}. */
  public static NavigationService proxyNavigationService(
      ConductorNavigationService conductorNavigationService) {
    // Skips the null check applied in get().
    return ApplicationModule.navigationService(conductorNavigationService);
  }
}
