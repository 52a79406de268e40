/*
 * Supplies the feedback recipients view's helper factory from a TaskManager provider and a
 * UserRepository provider. The constructor only stores them, and get() resolves both and delegates
 * to ApplicationModule.feedbackRecipientsHelperFactory.
 */
package com.garberio.android;

import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.task.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_FeedbackRecipientsHelperFactoryFactory
    implements Factory<ViewHelper.ViewHelperFactory> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ApplicationModule_FeedbackRecipientsHelperFactoryFactory(
      Provider<TaskManager> taskManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts are active only when assertions are enabled. In normal runs, a null provider
    // fails later, in get().
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ViewHelper.ViewHelperFactory get() {
    return Preconditions.checkNotNull(
        ApplicationModule.feedbackRecipientsHelperFactory(
            taskManagerProvider.get(), userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with the result typed as Factory. The argument order matches the
   * module method's parameters.
   */
  public static Factory<ViewHelper.ViewHelperFactory> create(
      Provider<TaskManager> taskManagerProvider, Provider<UserRepository> userRepositoryProvider) {
    return new ApplicationModule_FeedbackRecipientsHelperFactoryFactory(
        taskManagerProvider, userRepositoryProvider);
  }

  /** Proxies a call to {@link ApplicationModule#feedbackRecipientsHelperFactory(TaskManager, UserRepository)}. */
  public static ViewHelper.ViewHelperFactory proxyFeedbackRecipientsHelperFactory(
      TaskManager taskManager, UserRepository userRepository) {
    // Calls the module method with ready instances. No provider is used and no null check is
    // applied to the result.
    return ApplicationModule.feedbackRecipientsHelperFactory(taskManager, userRepository);
  }
}
