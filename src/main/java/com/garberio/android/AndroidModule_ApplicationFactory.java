/*
 * Factory that returns the Application held by an AndroidModule instance. It keeps the module
 * itself because application() is an instance method, unlike the static providers.
 */
package com.garberio.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ApplicationFactory implements Factory<android.app.Application> {
  private final AndroidModule module;

  public AndroidModule_ApplicationFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public android.app.Application get() {
    // A null Application throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.application(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<android.app.Application> create(AndroidModule module) {
    return new AndroidModule_ApplicationFactory(module);
  }

  /** Proxies {@link AndroidModule#application()}. */
  public static android.app.Application proxyApplication(AndroidModule instance) {
    // Skips the null check done in get.
    return instance.application();
  }
}
