/*
 * Assembles the survey list's ViewHelperFactory from four collaborators: a TaskManager, a
 * SurveyRepository, a Formatter and a NavigationService. The constructor only stores their
 * providers. get() resolves all four in that order, hands them to
 * ApplicationModule.surveyListHelperFactory and rejects a null result. Because resolution happens
 * on each call, each get() may receive fresh or shared collaborators, depending on how the
 * providers are scoped. create builds the factory, and the proxy calls the module directly without
 * the provider and null-check wrapper.
 */
package com.garberio.android;

import com.garberio.android.interfaces.Formatter;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.SurveyRepository;
import com.garberio.android.utils.ViewHelper.ViewHelperFactory;
import com.garberio.android.utils.task.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_SurveyListHelperFactoryFactory implements Factory<ViewHelperFactory> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public ApplicationModule_SurveyListHelperFactoryFactory(
      Provider<TaskManager> taskManagerProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // Runs only with assertions enabled. Otherwise a null provider is stored silently and the
    // failure moves to get().
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert surveyRepositoryProvider != null;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  @Override
  public ViewHelperFactory get() {
    // Java evaluates these arguments left to right, so the four providers are always asked in this
    // order. A null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ApplicationModule.surveyListHelperFactory(
            taskManagerProvider.get(),
            surveyRepositoryProvider.get(),
            formatterProvider.get(),
            navigationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelperFactory> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new ApplicationModule_SurveyListHelperFactoryFactory(
        taskManagerProvider,
        surveyRepositoryProvider,
        formatterProvider,
        navigationServiceProvider);
  }

  /**
   * Proxies
   * {@link ApplicationModule#surveyListHelperFactory(TaskManager, SurveyRepository, Formatter, NavigationService)}.
   */
  public static ViewHelperFactory proxySurveyListHelperFactory(
      TaskManager taskManager,
      SurveyRepository surveyRepository,
      Formatter formatter,
      NavigationService navigationService) {
    // No null check here, unlike get().
    return ApplicationModule.surveyListHelperFactory(
        taskManager, surveyRepository, formatter, navigationService);
  }
}
