/*
 * Supplies the feedback list screen's helper factory. Its single NavigationService provider is
 * resolved on each get() and passed to ApplicationModule.feedbackListScreenHelperFactory.
 */
package com.garberio.android;

import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.utils.ViewHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_FeedbackListScreenHelperFactoryFactory
    implements Factory<ViewHelper.ViewHelperFactory> {
  private final Provider<NavigationService> navigationServiceProvider;

  public ApplicationModule_FeedbackListScreenHelperFactoryFactory(
      Provider<NavigationService> navigationServiceProvider) {
    // Checked only with assertions enabled. Otherwise a null provider is stored and fails on the
    // first get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  @Override
  public ViewHelper.ViewHelperFactory get() {
    return Preconditions.checkNotNull(
        ApplicationModule.feedbackListScreenHelperFactory(navigationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelper.ViewHelperFactory> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new ApplicationModule_FeedbackListScreenHelperFactoryFactory(navigationServiceProvider);
  }

  /** Proxies a call to {@link ApplicationModule#feedbackListScreenHelperFactory(NavigationService)}. */
  public static ViewHelper.ViewHelperFactory proxyFeedbackListScreenHelperFactory(
      NavigationService navigationService) {
    // Calls the module method with a ready instance and skips the null check that get() performs.
    return ApplicationModule.feedbackListScreenHelperFactory(navigationService);
  }
}
