/*
 * Factory that builds an OkHttp client around the cookie jar taken from its provider. The client
 * has BODY-level logging, and each get call on this factory constructs a fresh client.
 */
package com.garberio.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class ApiModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CookieJar> cookieJarProvider;

  public ApiModule_OkHttpClientFactory(Provider<CookieJar> cookieJarProvider) {
    // This check applies only when assertions are enabled.
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client results in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApiModule.okHttpClient(cookieJarProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(Provider<CookieJar> cookieJarProvider) {
    return new ApiModule_OkHttpClientFactory(cookieJarProvider);
  }

  /** Proxies {@link ApiModule#okHttpClient(CookieJar)}. */
  public static OkHttpClient proxyOkHttpClient(CookieJar cookieJar) {
    // Constructs a client directly, skipping the null check.
    return ApiModule.okHttpClient(cookieJar);
  }
}
