/*
 * Supplies the app's Formatter by reading the Application from its provider and passing it to
 * ApplicationModule.formatter, and rejects a null result with a NullPointerException.
 */
package com.garberio.android;

import android.app.Application;

import com.garberio.android.interfaces.Formatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_FormatterFactory implements Factory<Formatter> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_FormatterFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Formatter get() {
    // The Application is looked up only when get() runs, not when the factory is constructed.
    return Preconditions.checkNotNull(
        ApplicationModule.formatter(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Formatter> create(Provider<Application> applicationProvider) {
    return new ApplicationModule_FormatterFactory(applicationProvider);
  }

  /** Proxies {@link ApplicationModule#formatter(Application)}. */
  public static Formatter proxyFormatter(Application application) {
    // Bypasses the null check that get() applies.
    return ApplicationModule.formatter(application);
  }
}
