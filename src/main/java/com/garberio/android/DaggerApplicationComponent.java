/*
 * Builds the application's object graph from the AndroidModule given to the Builder and exposes
 * two results: the ConductorNavigationService and a map from View classes to
 * ViewHelper.ViewHelperFactory instances. The constructor calls initialize, which only links
 * provider objects together, passing each one the providers of its dependencies. No value is
 * created until get() is called on a provider. A provider wrapped in DoubleCheck.provider keeps
 * the first value it builds and returns that same object on later calls, while an unwrapped
 * provider computes a new value on every request.
 */
package com.garberio.android;

import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garberio.android.application.feedback.FeedbackCategoryView;
import com.garberio.android.application.feedback.FeedbackCreateScreenView;
import com.garberio.android.application.feedback.FeedbackListScreenView;
import com.garberio.android.application.feedback.FeedbackListView;
import com.garberio.android.application.feedback.FeedbackRecipientsView;
import com.garberio.android.application.feedback.FeedbackScreenView;
import com.garberio.android.application.general.AvatarView;
import com.garberio.android.application.general.HomeScreenView;
import com.garberio.android.application.general.LaunchScreenView;
import com.garberio.android.application.general.ProgressView;
import com.garberio.android.application.survey.SurveyListView;
import com.garberio.android.application.survey.SurveyScreenView;
import com.garberio.android.application.user.UserLoginView;
import com.garberio.android.application.user.UserScreenView;
import com.garberio.android.infrastructure.conductor.ConductorNavigationService;
import com.garberio.android.interfaces.AccountService;
import com.garberio.android.interfaces.Formatter;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.interfaces.WindowService;
import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.model.SurveyRepository;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.task.TaskManager;

import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Provides the Android Application from the AndroidModule. The input method manager, shared
   * preferences, account manager, account type, entity id, formatter and all three base URL
   * providers read from it.
   */
  private Provider<android.app.Application> applicationProvider;

  private Provider<InputMethodManager> inputMethodManagerProvider;

  private Provider<ConductorNavigationService> conductorNavigationServiceProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<CookieJar> cookieJarProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<String> apiBaseUrlProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<String> accountTypeProvider;

  private Provider<AccountService> accountServiceProvider;

  private Provider<Integer> entityIdProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * This provider is not cached itself, but its input conductorNavigationServiceProvider is. So
   * every NavigationService request draws on the same ConductorNavigationService object.
   */
  private Provider<NavigationService> navigationServiceProvider;

  private Provider<ViewHelper.ViewHelperFactory> launchScreenHelperFactoryProvider;

  private Provider<WindowService> windowServiceProvider;

  private Provider<TaskManager> taskManagerProvider;

  private Provider<ViewHelper.ViewHelperFactory> userLoginHelperFactoryProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private Provider<SurveyRepository> surveyRepositoryProvider;

  private Provider<ViewHelper.ViewHelperFactory> homeScreenHelperFactoryProvider;

  private Provider<ViewHelper.ViewHelperFactory> feedbackListScreenHelperFactoryProvider;

  private Provider<Formatter> formatterProvider;

  private Provider<ViewHelper.ViewHelperFactory> feedbackListHelperFactoryProvider;

  private Provider<ViewHelper.ViewHelperFactory> feedbackCreateScreenHelperFactoryProvider;

  private Provider<ViewHelper.ViewHelperFactory> feedbackScreenHelperFactoryProvider;

  private Provider<ViewHelper.ViewHelperFactory> feedbackRecipientsHelperFactoryProvider;

  private Provider<ViewHelper.ViewHelperFactory> feedbackCategoryHelperFactoryProvider;

  private Provider<ViewHelper.ViewHelperFactory> surveyListHelperFactoryProvider;

  private Provider<String> surveysBaseUrlProvider;

  private Provider<ViewHelper.ViewHelperFactory> surveyScreenHelperFactoryProvider;

  private Provider<ViewHelper.ViewHelperFactory> userScreenHelperFactoryProvider;

  private Provider<String> assetsBaseUrlProvider;

  private Provider<ViewHelper.ViewHelperFactory> userAvatarHelperFactoryProvider;

  private Provider<ViewHelper.ViewHelperFactory> progressHelperFactoryProvider;

  /**
   * Map from each keyed View class to the not-yet-resolved provider of its helper factory, with 14
   * entries in all.
   */
  private Provider<Map<Class<? extends View>, Provider<ViewHelper.ViewHelperFactory>>> mapOfClassOfAndProviderOfViewHelperFactoryProvider;

  /**
   * Every value in the resolved map comes from a DoubleCheck-wrapped provider, so repeated reads
   * hand back the same factory instances.
   */
  private Provider<Map<Class<? extends View>, ViewHelper.ViewHelperFactory>> mapOfClassOfAndViewHelperFactoryProvider;

  /**
   * This constructor is reachable only through Builder.build(), which has already ensured that
   * androidModule is set.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of these lines matters because each create() call receives providers assigned on
   * earlier lines. Moving a line above the one that sets its input would pass null. For example,
   * retrofitProvider needs okHttpClientProvider and apiBaseUrlProvider. okHttpClientProvider needs
   * cookieJarProvider, which needs sharedPreferencesProvider, which in turn needs
   * applicationProvider.
   */
  private void initialize(final Builder builder) {  
    this.applicationProvider = AndroidModule_ApplicationFactory.create(builder.androidModule);
    this.inputMethodManagerProvider = AndroidModule_InputMethodManagerFactory.create(applicationProvider);
    // DoubleCheck.provider memoizes the value: the first get() builds it under a lock and every
    // later call returns that same object. This is how the whole component shares one
    // ConductorNavigationService.
    this.conductorNavigationServiceProvider = DoubleCheck.provider(ApplicationModule_ConductorNavigationServiceFactory.create(inputMethodManagerProvider));
    // Shared preferences are not cached, but in this component their only consumer is the cached
    // cookieJarProvider.
    this.sharedPreferencesProvider = AndroidModule_SharedPreferencesFactory.create(applicationProvider);
    this.cookieJarProvider = DoubleCheck.provider(ApiModule_CookieJarFactory.create(sharedPreferencesProvider));
    this.okHttpClientProvider = DoubleCheck.provider(ApiModule_OkHttpClientFactory.create(cookieJarProvider));
    // The API base URL is not cached; its only consumer here is retrofitProvider, which is cached.
    this.apiBaseUrlProvider = ApiModule_ApiBaseUrlFactory.create(applicationProvider);
    this.retrofitProvider = DoubleCheck.provider(ApiModule_RetrofitFactory.create(okHttpClientProvider, apiBaseUrlProvider));
    this.accountManagerProvider = AndroidModule_AccountManagerFactory.create(applicationProvider);
    this.accountTypeProvider = ApplicationModule_AccountTypeFactory.create(applicationProvider);
    this.accountServiceProvider = DoubleCheck.provider(ApplicationModule_AccountServiceFactory.create(accountManagerProvider, accountTypeProvider));
    this.entityIdProvider = ApplicationModule_EntityIdFactory.create(applicationProvider);
    // A single cached UserRepository is built from the shared Retrofit, the shared AccountService
    // and the entity id. The survey repository and six of the helper factories depend on it, so
    // this line must come before theirs.
    this.userRepositoryProvider = DoubleCheck.provider(ApplicationModule_UserRepositoryFactory.create(retrofitProvider, accountServiceProvider, entityIdProvider));
    this.navigationServiceProvider = ApplicationModule_NavigationServiceFactory.create(conductorNavigationServiceProvider);
    this.launchScreenHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_LaunchScreenHelperFactoryFactory.create(userRepositoryProvider, navigationServiceProvider));
    // Although the underlying factory is a stateless singleton, wrapping it in DoubleCheck means
    // windowService() runs at most once. The task manager and the progress helper therefore share
    // one WindowService.
    this.windowServiceProvider = DoubleCheck.provider(ApplicationModule_WindowServiceFactory.create());
    this.taskManagerProvider = DoubleCheck.provider(ApplicationModule_TaskManagerFactory.create(windowServiceProvider));
    this.userLoginHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_UserLoginHelperFactoryFactory.create(taskManagerProvider, userRepositoryProvider, navigationServiceProvider));
    this.feedbackRepositoryProvider = DoubleCheck.provider(ApplicationModule_FeedbackRepositoryFactory.create(retrofitProvider, accountServiceProvider));
    // The survey repository depends on both retrofitProvider and userRepositoryProvider, so it
    // must be created after both of them.
    this.surveyRepositoryProvider = DoubleCheck.provider(ApplicationModule_SurveyRepositoryFactory.create(retrofitProvider, userRepositoryProvider));
    this.homeScreenHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_HomeScreenHelperFactoryFactory.create(feedbackRepositoryProvider, surveyRepositoryProvider));
    this.feedbackListScreenHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_FeedbackListScreenHelperFactoryFactory.create(navigationServiceProvider));
    this.formatterProvider = DoubleCheck.provider(ApplicationModule_FormatterFactory.create(applicationProvider));
    this.feedbackListHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_FeedbackListHelperFactoryFactory.create(taskManagerProvider, feedbackRepositoryProvider, formatterProvider, navigationServiceProvider, userRepositoryProvider));
    this.feedbackCreateScreenHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_FeedbackCreateScreenHelperFactoryFactory.create(taskManagerProvider, feedbackRepositoryProvider, navigationServiceProvider));
    this.feedbackScreenHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_FeedbackScreenHelperFactoryFactory.create(formatterProvider, navigationServiceProvider, userRepositoryProvider));
    this.feedbackRecipientsHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_FeedbackRecipientsHelperFactoryFactory.create(taskManagerProvider, userRepositoryProvider));
    this.feedbackCategoryHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_FeedbackCategoryHelperFactoryFactory.create(taskManagerProvider, feedbackRepositoryProvider));
    this.surveyListHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_SurveyListHelperFactoryFactory.create(taskManagerProvider, surveyRepositoryProvider, formatterProvider, navigationServiceProvider));
    // The surveys base URL is read each time its provider is called, but the cached survey screen
    // helper factory is its only consumer.
    this.surveysBaseUrlProvider = ApiModule_SurveysBaseUrlFactory.create(applicationProvider);
    this.surveyScreenHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_SurveyScreenHelperFactoryFactory.create(navigationServiceProvider, surveysBaseUrlProvider));
    this.userScreenHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_UserScreenHelperFactoryFactory.create(taskManagerProvider, userRepositoryProvider, navigationServiceProvider));
    // Same pattern as the other base URLs: this provider is not cached, and it feeds only the
    // cached avatar helper factory.
    this.assetsBaseUrlProvider = ApiModule_AssetsBaseUrlFactory.create(applicationProvider);
    this.userAvatarHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_UserAvatarHelperFactoryFactory.create(assetsBaseUrlProvider));
    this.progressHelperFactoryProvider = DoubleCheck.provider(ApplicationModule_ProgressHelperFactoryFactory.create(windowServiceProvider, navigationServiceProvider));
    // builder(14) sizes the map for its 14 put calls. Each value is still a lazy provider, so no
    // helper factory or its dependencies (Retrofit, repositories and the rest) is built until the
    // map is resolved.
    this.mapOfClassOfAndProviderOfViewHelperFactoryProvider = MapProviderFactory.<Class<? extends View>, ViewHelper.ViewHelperFactory>builder(14).put(LaunchScreenView.class, launchScreenHelperFactoryProvider).put(UserLoginView.class, userLoginHelperFactoryProvider).put(HomeScreenView.class, homeScreenHelperFactoryProvider).put(FeedbackListScreenView.class, feedbackListScreenHelperFactoryProvider).put(FeedbackListView.class, feedbackListHelperFactoryProvider).put(FeedbackCreateScreenView.class, feedbackCreateScreenHelperFactoryProvider).put(FeedbackScreenView.class, feedbackScreenHelperFactoryProvider).put(FeedbackRecipientsView.class, feedbackRecipientsHelperFactoryProvider).put(FeedbackCategoryView.class, feedbackCategoryHelperFactoryProvider).put(SurveyListView.class, surveyListHelperFactoryProvider).put(SurveyScreenView.class, surveyScreenHelperFactoryProvider).put(UserScreenView.class, userScreenHelperFactoryProvider).put(AvatarView.class, userAvatarHelperFactoryProvider).put(ProgressView.class, progressHelperFactoryProvider).build();
    // MapFactory calls get() on each entry's provider to turn the provider map into a map of ready
    // factories.
    this.mapOfClassOfAndViewHelperFactoryProvider = MapFactory.<Class<? extends View>, ViewHelper.ViewHelperFactory>create(mapOfClassOfAndProviderOfViewHelperFactoryProvider);
  }

  /**
   * Returns the cached instance, building it together with its InputMethodManager on the first
   * call only.
   */
  @Override
  public ConductorNavigationService conductorNavigationService() {  
    return conductorNavigationServiceProvider.get();
  }

  @Override
  public Map<Class<? extends View>, ViewHelper.ViewHelperFactory> viewHelperFactories() {  
    return mapOfClassOfAndViewHelperFactoryProvider.get();
  }

  /**
   * Collects the one required module. build() throws IllegalStateException if androidModule() was
   * never called.
   */
  public static final class Builder {
    private AndroidModule androidModule;
    
    private Builder() {  
    }
    
    public ApplicationComponent build() {  
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
    
    /**
     * A null argument is rejected here with a NullPointerException, so build() can find
     * androidModule null only when this method was never called.
     */
    public Builder androidModule(AndroidModule androidModule) {  
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
    
    /**
     * No provider in initialize takes an ApiModule instance, so the argument is only checked for
     * null and then dropped.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {  
      Preconditions.checkNotNull(apiModule);
      return this;
    }
    
    /**
     * Like apiModule, this method checks its argument for null and does not keep it.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {  
      Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
