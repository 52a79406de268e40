/*
 * Factory that returns the Application's default SharedPreferences on each get call, delegating to
 * AndroidModule.sharedPreferences with the Application from its provider. These preferences are
 * what ApiModule hands to the cookie jar.
 */
package com.garberio.android;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<android.app.Application> applicationProvider;

  public AndroidModule_SharedPreferencesFactory(Provider<android.app.Application> applicationProvider) {
    // This check is enforced only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        AndroidModule.sharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(Provider<android.app.Application> applicationProvider) {
    return new AndroidModule_SharedPreferencesFactory(applicationProvider);
  }

  /** Proxies {@link AndroidModule#sharedPreferences(android.app.Application)}. */
  public static SharedPreferences proxySharedPreferences(android.app.Application application) {
    // Bypasses the null check used in get.
    return AndroidModule.sharedPreferences(application);
  }
}
