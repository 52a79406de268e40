/*
 * Factory that combines two providers, the OkHttp client and the API base URL string, into a
 * Retrofit instance by calling ApiModule.retrofit. The client is requested before the URL on every
 * get call.
 */
package com.garberio.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> apiBaseUrlProvider;

  public ApiModule_RetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> apiBaseUrlProvider) {
    // Both provider checks run only when assertions are enabled.
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert apiBaseUrlProvider != null;
    this.apiBaseUrlProvider = apiBaseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // A null Retrofit throws NullPointerException with this message. An invalid base URL fails
    // earlier, inside Retrofit's builder.
    return Preconditions.checkNotNull(
        ApiModule.retrofit(okHttpClientProvider.get(), apiBaseUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> apiBaseUrlProvider) {
    return new ApiModule_RetrofitFactory(okHttpClientProvider, apiBaseUrlProvider);
  }

  /** Proxies {@link ApiModule#retrofit(OkHttpClient, String)}. */
  public static Retrofit proxyRetrofit(OkHttpClient okHttpClient, String apiBaseUrl) {
    // Builds Retrofit directly from already-resolved values, without the null check.
    return ApiModule.retrofit(okHttpClient, apiBaseUrl);
  }
}
