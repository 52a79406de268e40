/*
 * Supplies the user login ViewHelperFactory by resolving a TaskManager, a UserRepository and a
 * NavigationService and passing them, in that order, to ApplicationModule.userLoginHelperFactory.
 * The factory keeps only providers, so every get() resolves the three collaborators anew. A null
 * result from the module is converted into a NullPointerException rather than returned.
 */
package com.garberio.android;

import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper.ViewHelperFactory;
import com.garberio.android.utils.task.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_UserLoginHelperFactoryFactory implements Factory<ViewHelperFactory> {
  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public ApplicationModule_UserLoginHelperFactoryFactory(
      Provider<TaskManager> taskManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    // These asserts run only when the JVM enables assertions. Without them, a null provider is
    // kept and the error appears at the first get().
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  @Override
  public ViewHelperFactory get() {
    // Arguments are evaluated left to right, so the task manager is resolved before the user
    // repository and the navigation service.
    return Preconditions.checkNotNull(
        ApplicationModule.userLoginHelperFactory(
            taskManagerProvider.get(),
            userRepositoryProvider.get(),
            navigationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelperFactory> create(
      Provider<TaskManager> taskManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new ApplicationModule_UserLoginHelperFactoryFactory(
        taskManagerProvider, userRepositoryProvider, navigationServiceProvider);
  }

  /**
   * Proxies
   * {@link ApplicationModule#userLoginHelperFactory(TaskManager, UserRepository, NavigationService)}.
   */
  public static ViewHelperFactory proxyUserLoginHelperFactory(
      TaskManager taskManager,
      UserRepository userRepository,
      NavigationService navigationService) {
    // Direct call into the module, with no null check on what it returns.
    return ApplicationModule.userLoginHelperFactory(
        taskManager, userRepository, navigationService);
  }
}
