/*
 * Factory that yields the InputMethodManager system service on each get call, resolving the
 * Application from its provider and delegating to AndroidModule.inputMethodManager.
 */
package com.garberio.android;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_InputMethodManagerFactory implements Factory<InputMethodManager> {
  private final Provider<android.app.Application> applicationProvider;

  public AndroidModule_InputMethodManagerFactory(Provider<android.app.Application> applicationProvider) {
    // This check applies only with assertions enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InputMethodManager get() {
    // If the service lookup returns null, a NullPointerException with this message is thrown
    // rather than handing null to the dependent.
    return Preconditions.checkNotNull(
        AndroidModule.inputMethodManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputMethodManager> create(Provider<android.app.Application> applicationProvider) {
    return new AndroidModule_InputMethodManagerFactory(applicationProvider);
  }

  /** Proxies {@link AndroidModule#inputMethodManager(android.app.Application)}. */
  public static InputMethodManager proxyInputMethodManager(android.app.Application application) {
    // Direct call to the module method with no null check.
    return AndroidModule.inputMethodManager(application);
  }
}
