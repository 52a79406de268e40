/*
 * Factory that creates the preference-backed cookie jar from the SharedPreferences provider.
 * Calling get on this raw factory builds a new jar each time, so a single shared jar depends on
 * the component applying the singleton scope.
 */
package com.garberio.android;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class ApiModule_CookieJarFactory implements Factory<CookieJar> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApiModule_CookieJarFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    // The null check on the provider runs only when assertions are enabled.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CookieJar get() {
    // A null jar throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        ApiModule.cookieJar(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieJar> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApiModule_CookieJarFactory(sharedPreferencesProvider);
  }

  /** Proxies {@link ApiModule#cookieJar(SharedPreferences)}. */
  public static CookieJar proxyCookieJar(SharedPreferences sharedPreferences) {
    // Builds a jar directly, with no null check.
    return ApiModule.cookieJar(sharedPreferences);
  }
}
