/*
 * Adapts the int-returning ApplicationModule.entityId to a Factory<Integer>, so the entity id can
 * flow through Provider-based injection.
 */
package com.garberio.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_EntityIdFactory implements Factory<Integer> {
  private final Provider<android.app.Application> applicationProvider;

  public ApplicationModule_EntityIdFactory(Provider<android.app.Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Integer get() {
    return Preconditions.checkNotNull(
        ApplicationModule.entityId(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(Provider<android.app.Application> applicationProvider) {
    return new ApplicationModule_EntityIdFactory(applicationProvider);
  }

  /** Proxies a call to {@link ApplicationModule#entityId(android.app.Application)}. */
  public static int proxyEntityId(android.app.Application application) {
    // Returns the primitive int directly, without the boxing and null check that get() goes
    // through.
    return ApplicationModule.entityId(application);
  }
}
