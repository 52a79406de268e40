/*
 * Builds the helper factory for the feedback creation screen. It draws TaskManager,
 * FeedbackRepository and NavigationService from three providers. The constructor only stores the
 * providers, and no dependency is touched until get() runs. At that point all three are resolved
 * and handed to ApplicationModule.feedbackCreateScreenHelperFactory.
 */
package com.garberio.android;

import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.task.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_FeedbackCreateScreenHelperFactoryFactory
    implements Factory<ViewHelper.ViewHelperFactory> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public ApplicationModule_FeedbackCreateScreenHelperFactoryFactory(
      Provider<TaskManager> taskManagerProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // The asserts guard each provider only when assertions are enabled. Without them, a null
    // provider is stored and fails on the first get().
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert feedbackRepositoryProvider != null;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  @Override
  public ViewHelper.ViewHelperFactory get() {
    return Preconditions.checkNotNull(
        ApplicationModule.feedbackCreateScreenHelperFactory(
            taskManagerProvider.get(), feedbackRepositoryProvider.get(), navigationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. The three providers must be given in the same order as the
   * module method's parameters.
   */
  public static Factory<ViewHelper.ViewHelperFactory> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new ApplicationModule_FeedbackCreateScreenHelperFactoryFactory(
        taskManagerProvider, feedbackRepositoryProvider, navigationServiceProvider);
  }

  /** Proxies a call to {@link ApplicationModule#feedbackCreateScreenHelperFactory(TaskManager, FeedbackRepository, NavigationService)}. */
  public static ViewHelper.ViewHelperFactory proxyFeedbackCreateScreenHelperFactory(
      TaskManager taskManager, FeedbackRepository feedbackRepository, NavigationService navigationService) {
    // Calls the module method directly with ready-made instances. There is no provider lookup and
    // no null check on the result.
    return ApplicationModule.feedbackCreateScreenHelperFactory(taskManager,
        feedbackRepository, navigationService);
  }
}
