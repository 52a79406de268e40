/*
 * Turns a FeedbackRepository and a SurveyRepository into the home screen's ViewHelperFactory
 * through ApplicationModule.homeScreenHelperFactory. The two repository providers stay unresolved
 * until get() runs. They are then queried feedback first and survey second, and the module's
 * result is null-checked before it is returned. create and the constructor build the same thing,
 * while the static proxy calls the module directly, with no provider or null check involved.
 */
package com.garberio.android;

import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.model.SurveyRepository;
import com.garberio.android.utils.ViewHelper.ViewHelperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ViewHelperFactory from ApplicationModule.homeScreenHelperFactory, built from the
 * feedback and survey repositories.
 */
public final class ApplicationModule_HomeScreenHelperFactoryFactory implements Factory<ViewHelperFactory> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  public ApplicationModule_HomeScreenHelperFactoryFactory(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    // With assertions disabled these checks vanish, and a null provider shows up only as a
    // NullPointerException when get() dereferences it.
    assert feedbackRepositoryProvider != null;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    assert surveyRepositoryProvider != null;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  @Override
  public ViewHelperFactory get() {
    // checkNotNull throws a NullPointerException with the message below if homeScreenHelperFactory
    // returns null.
    return Preconditions.checkNotNull(
        ApplicationModule.homeScreenHelperFactory(
            feedbackRepositoryProvider.get(), surveyRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelperFactory> create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new ApplicationModule_HomeScreenHelperFactoryFactory(
        feedbackRepositoryProvider, surveyRepositoryProvider);
  }

  /**
   * Proxies
   * {@link ApplicationModule#homeScreenHelperFactory(FeedbackRepository, SurveyRepository)}.
   */
  public static ViewHelperFactory proxyHomeScreenHelperFactory(
      FeedbackRepository feedbackRepository, SurveyRepository surveyRepository) {
    return ApplicationModule.homeScreenHelperFactory(feedbackRepository, surveyRepository);
  }
}
