/*
 * Builds the feedback list view's helper factory, the largest wiring in this group, from five
 * providers: TaskManager, FeedbackRepository, Formatter, NavigationService and UserRepository. The
 * constructor stores the providers without resolving them. get() resolves all five in parameter
 * order and passes them to ApplicationModule.feedbackListHelperFactory. The proxy method offers
 * the same call for callers that already hold the instances.
 */
package com.garberio.android;

import com.garberio.android.interfaces.Formatter;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.task.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_FeedbackListHelperFactoryFactory
    implements Factory<ViewHelper.ViewHelperFactory> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ApplicationModule_FeedbackListHelperFactoryFactory(
      Provider<TaskManager> taskManagerProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Each assert checks one provider only when assertions are enabled. In a normal run, a null
    // provider is stored and surfaces as a NullPointerException when get() calls it.
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert feedbackRepositoryProvider != null;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ViewHelper.ViewHelperFactory get() {
    return Preconditions.checkNotNull(
        ApplicationModule.feedbackListHelperFactory(
            taskManagerProvider.get(),
            feedbackRepositoryProvider.get(),
            formatterProvider.get(),
            navigationServiceProvider.get(),
            userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new instance typed as Factory. The five providers must be passed in the module
   * method's parameter order, because the types alone do not catch a swap between two providers of
   * the same type.
   */
  public static Factory<ViewHelper.ViewHelperFactory> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ApplicationModule_FeedbackListHelperFactoryFactory(
        taskManagerProvider,
        feedbackRepositoryProvider,
        formatterProvider,
        navigationServiceProvider,
        userRepositoryProvider);
  }

  /** Proxies a call to {@link ApplicationModule#feedbackListHelperFactory(TaskManager, FeedbackRepository, Formatter, NavigationService, UserRepository)}. */
  public static ViewHelper.ViewHelperFactory proxyFeedbackListHelperFactory(
      TaskManager taskManager,
      FeedbackRepository feedbackRepository,
      Formatter formatter,
      NavigationService navigationService,
      UserRepository userRepository) {
    // Passes the five instances straight through. Unlike get(), no provider is consulted and a
    // null result is not checked.
    return ApplicationModule.feedbackListHelperFactory(taskManager, feedbackRepository, formatter,
        navigationService, userRepository);
  }
}
