/*
 * Provides the WindowService from ApplicationModule.windowService() as a Dagger Factory that needs
 * no inputs, so every create() call returns the one shared INSTANCE. get() rejects a null result,
 * but proxyWindowService() returns it unchecked.
 */
package com.garberio.android;

import com.garberio.android.interfaces.WindowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_WindowServiceFactory implements Factory<WindowService> {
  private static final ApplicationModule_WindowServiceFactory INSTANCE = new ApplicationModule_WindowServiceFactory();

  @Override
  public WindowService get() {  
    return Preconditions.checkNotNull(
        ApplicationModule.windowService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WindowService> create() {  
    return INSTANCE;
  }

  public static WindowService proxyWindowService() {  
    return ApplicationModule.windowService();
  }
}
