/*
 * Supplies the ViewHelperFactory for the feedback screen from a Formatter, a NavigationService and
 * a UserRepository, passed in that order to ApplicationModule.feedbackScreenHelperFactory. Nothing
 * is resolved at construction. Each get() call asks all three providers again, so whether
 * instances are shared depends on how those providers are scoped.
 */
package com.garberio.android;

import com.garberio.android.interfaces.Formatter;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper.ViewHelperFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_FeedbackScreenHelperFactoryFactory implements Factory<ViewHelperFactory> {
  private final Provider<Formatter> formatterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ApplicationModule_FeedbackScreenHelperFactoryFactory(
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts guard against null providers only when assertions are enabled with -ea. In a
    // normal run a null slips through and surfaces as a NullPointerException on the first get().
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ViewHelperFactory get() {
    // A null from the module becomes a NullPointerException with the fixed message here, rather
    // than a null handed to the consuming screen.
    return Preconditions.checkNotNull(
        ApplicationModule.feedbackScreenHelperFactory(
            formatterProvider.get(), navigationServiceProvider.get(), userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewHelperFactory> create(
      Provider<Formatter> formatterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Each call builds a fresh factory; nothing is cached here.
    return new ApplicationModule_FeedbackScreenHelperFactoryFactory(
        formatterProvider, navigationServiceProvider, userRepositoryProvider);
  }

  /**
   * Proxies
   * {@link ApplicationModule#feedbackScreenHelperFactory(Formatter, NavigationService, UserRepository)}.
   */
  public static ViewHelperFactory proxyFeedbackScreenHelperFactory(
      Formatter formatter,
      NavigationService navigationService,
      UserRepository userRepository) {
    return ApplicationModule.feedbackScreenHelperFactory(formatter, navigationService,
        userRepository);
  }
}
