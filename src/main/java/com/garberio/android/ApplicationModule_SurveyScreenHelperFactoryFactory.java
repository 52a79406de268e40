/*
 * Provides the survey screen's ViewHelperFactory from a NavigationService and a base URL string.
 * Both are read from their providers on each get() call and passed to
 * ApplicationModule.surveyScreenHelperFactory. A null result is rejected before it reaches the
 * caller.
 */
package com.garberio.android;

import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.utils.ViewHelper.ViewHelperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_SurveyScreenHelperFactoryFactory implements Factory<ViewHelperFactory> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<String> surveysBaseUrlProvider;

  public ApplicationModule_SurveyScreenHelperFactoryFactory(
      Provider<NavigationService> navigationServiceProvider,
      Provider<String> surveysBaseUrlProvider) {
    // The assertions guard the providers only when enabled. Otherwise a null provider surfaces as
    // a NullPointerException in get().
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert surveysBaseUrlProvider != null;
    this.surveysBaseUrlProvider = surveysBaseUrlProvider;
  }

  @Override
  public ViewHelperFactory get() {
    // Only the returned factory is null-checked, so a null URL string from its provider passes
    // through to surveyScreenHelperFactory unchanged.
    return Preconditions.checkNotNull(
        ApplicationModule.surveyScreenHelperFactory(
            navigationServiceProvider.get(), surveysBaseUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelperFactory> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<String> surveysBaseUrlProvider) {
    return new ApplicationModule_SurveyScreenHelperFactoryFactory(
        navigationServiceProvider, surveysBaseUrlProvider);
  }

  /**
   * Proxies
   * {@link ApplicationModule#surveyScreenHelperFactory(NavigationService, String)}.
   */
  public static ViewHelperFactory proxySurveyScreenHelperFactory(
      NavigationService navigationService, String surveysBaseUrl) {
    // Skips the null check on the result.
    return ApplicationModule.surveyScreenHelperFactory(navigationService, surveysBaseUrl);
  }
}
