/*
 * Supplies the TaskManager by resolving a WindowService from its provider on each get() and
 * passing it to ApplicationModule.taskManager. It throws a NullPointerException if the module
 * returns null.
 */
package com.garberio.android;

import com.garberio.android.interfaces.WindowService;
import com.garberio.android.utils.task.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_TaskManagerFactory implements Factory<TaskManager> {
  private final Provider<WindowService> windowServiceProvider;

  public ApplicationModule_TaskManagerFactory(Provider<WindowService> windowServiceProvider) {
    // Checked only with assertions enabled. Otherwise a null provider fails on the first get().
    assert windowServiceProvider != null;
    this.windowServiceProvider = windowServiceProvider;
  }

  @Override
  public TaskManager get() {
    return Preconditions.checkNotNull(
        ApplicationModule.taskManager(windowServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskManager> create(Provider<WindowService> windowServiceProvider) {
    return new ApplicationModule_TaskManagerFactory(windowServiceProvider);
  }

  /** Proxies {@link ApplicationModule#taskManager(WindowService)}. */
  public static TaskManager proxyTaskManager(WindowService windowService) {
    // Unlike get(), this passes the module's result back without a null check.
    return ApplicationModule.taskManager(windowService);
  }
}
