/*
 * Lets the injection graph build ConductorNavigationService. get() resolves an InputMethodManager
 * from the stored provider and passes it to the module's provider method.
 */
package com.garberio.android;

import android.view.inputmethod.InputMethodManager;

import com.garberio.android.infrastructure.conductor.ConductorNavigationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ConductorNavigationServiceFactory
    implements Factory<ConductorNavigationService> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public ApplicationModule_ConductorNavigationServiceFactory(
      Provider<InputMethodManager> inputMethodManagerProvider) {
    // The assert checks only when the JVM runs with assertions on. Otherwise a null provider shows
    // up as a NullPointerException on the first get().
    assert inputMethodManagerProvider != null;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  @Override
  public ConductorNavigationService get() {
    return Preconditions.checkNotNull(
        ApplicationModule.conductorNavigationService(inputMethodManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConductorNavigationService> create(
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new ApplicationModule_ConductorNavigationServiceFactory(inputMethodManagerProvider);
  }

  /** Proxies a call to {@link ApplicationModule#conductorNavigationService(InputMethodManager)}. */
  public static ConductorNavigationService proxyConductorNavigationService(
      InputMethodManager inputMethodManager) {
    return ApplicationModule.conductorNavigationService(inputMethodManager);
  }
}
