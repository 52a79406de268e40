/*
 * Dagger module for network access. It reads three base URLs from string resources, each told
 * apart by its own qualifier, and builds a single cookie jar backed by shared preferences. It
 * wires that jar into one OkHttp client that logs through Timber, and builds one Retrofit instance
 * on that client and the API base URL. Data flows from preferences to cookie jar, then to client,
 * then to Retrofit, and within the component each of those three is created at most once.
 */
package com.garberio.android;

import android.content.SharedPreferences;

import com.garberio.android.infrastructure.okhttp.ApiCookieJar;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class ApiModule {

    @ApiBaseUrl
    @Provides
    static String apiBaseUrl(android.app.Application application) {
        return application.getString(R.string.api_base_url);
    }

    @AssetsBaseUrl
    @Provides
    static String assetsBaseUrl(android.app.Application application) {
        return application.getString(R.string.assets_base_url);
    }

    @SurveysBaseUrl
    @Provides
    static String surveysBaseUrl(android.app.Application application) {
        return application.getString(R.string.surveys_base_url);
    }

    @Singleton
    @Provides
    static CookieJar cookieJar(SharedPreferences sharedPreferences) {
        return new ApiCookieJar(sharedPreferences);
    }

    @Singleton
    @Provides
    static OkHttpClient okHttpClient(CookieJar cookieJar) {
        final HttpLoggingInterceptor httpLoggingInterceptor =
                new HttpLoggingInterceptor(message -> Timber.d(message));
        // BODY level logs request and response lines, headers and bodies. The output appears only
        // if a Timber tree is planted, and this app's Application.setupTimber plants none.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .cookieJar(cookieJar)
                .build();
    }

    @Singleton
    @Provides
    static Retrofit retrofit(OkHttpClient okHttpClient, @ApiBaseUrl String apiBaseUrl) {
        // Retrofit rejects a base URL whose path does not end in '/', so the api_base_url resource
        // must end with one. Calls return RxJava 2 types and bodies are converted with Gson.
        return new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
