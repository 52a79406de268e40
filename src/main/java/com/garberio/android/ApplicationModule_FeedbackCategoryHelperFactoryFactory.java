/*
 * Builds the feedback category view's helper factory for the injection graph from a TaskManager
 * provider and a FeedbackRepository provider. The constructor and create() set up the same object,
 * and get() resolves both providers and delegates to ApplicationModule.
 */
package com.garberio.android;

import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.task.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_FeedbackCategoryHelperFactoryFactory
    implements Factory<ViewHelper.ViewHelperFactory> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public ApplicationModule_FeedbackCategoryHelperFactoryFactory(
      Provider<TaskManager> taskManagerProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    // Each assert is active only with assertions enabled, so in normal runs a null provider fails
    // later, in get().
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert feedbackRepositoryProvider != null;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public ViewHelper.ViewHelperFactory get() {
    return Preconditions.checkNotNull(
        ApplicationModule.feedbackCategoryHelperFactory(
            taskManagerProvider.get(), feedbackRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the same object the constructor would build, typed as Factory. It adds no checks
   * beyond the constructor's asserts.
   */
  public static Factory<ViewHelper.ViewHelperFactory> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new ApplicationModule_FeedbackCategoryHelperFactoryFactory(
        taskManagerProvider, feedbackRepositoryProvider);
  }

  /** Proxies a call to {@link ApplicationModule#feedbackCategoryHelperFactory(TaskManager, FeedbackRepository)}. */
  public static ViewHelper.ViewHelperFactory proxyFeedbackCategoryHelperFactory(
      TaskManager taskManager, FeedbackRepository feedbackRepository) {
    // Skips both providers and the null check, so a null from the module method passes straight to
    // the caller.
    return ApplicationModule.feedbackCategoryHelperFactory(taskManager, feedbackRepository);
  }
}
