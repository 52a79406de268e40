/*
 * Supplies the user screen's ViewHelper.ViewHelperFactory as a Dagger Factory. It holds providers
 * for a TaskManager, a UserRepository and a NavigationService. Each get() call pulls one value
 * from each provider and passes them to ApplicationModule.userScreenHelperFactory. If that method
 * returns null, get() throws an exception instead of returning it. create() is the entry used when
 * wiring the graph, while proxyUserScreenHelperFactory calls the same module method with
 * ready-made values and does not check the result for null.
 */
package com.garberio.android;

import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.task.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_UserScreenHelperFactoryFactory implements Factory<ViewHelper.ViewHelperFactory> {
  private final Provider<TaskManager> taskManagerProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<NavigationService> navigationServiceProvider;

  /**
   * The assert checks run only when the JVM has assertions enabled. Without them a null provider
   * is stored as given, and get() then fails with a NullPointerException when it calls that
   * provider.
   */
  public ApplicationModule_UserScreenHelperFactoryFactory(Provider<TaskManager> taskManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<NavigationService> navigationServiceProvider) {  
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  @Override
  public ViewHelper.ViewHelperFactory get() {  
    return Preconditions.checkNotNull(
        ApplicationModule.userScreenHelperFactory(taskManagerProvider.get(), userRepositoryProvider.get(), navigationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelper.ViewHelperFactory> create(Provider<TaskManager> taskManagerProvider, Provider<UserRepository> userRepositoryProvider, Provider<NavigationService> navigationServiceProvider) {  
    return new ApplicationModule_UserScreenHelperFactoryFactory(taskManagerProvider, userRepositoryProvider, navigationServiceProvider);
  }

  public static ViewHelper.ViewHelperFactory proxyUserScreenHelperFactory(TaskManager taskManager, UserRepository userRepository, NavigationService navigationService) {  
    return ApplicationModule.userScreenHelperFactory(taskManager, userRepository, navigationService);
  }
}
