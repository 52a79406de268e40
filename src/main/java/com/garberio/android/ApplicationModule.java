/*
 * Declares the app's Dagger dependency graph. The static provider methods turn the Application,
 * its resources and system services into shared services, into repositories backed by Retrofit,
 * and into one helper factory per view. Services feed each other in a chain. InputMethodManager
 * goes into ConductorNavigationService, which is also handed out as NavigationService. The account
 * type feeds AccountService, which joins Retrofit and the entity id to build the repositories. The
 * repositories, TaskManager, Formatter and NavigationService then feed the view helper factories.
 * Those factories are gathered into one map keyed by view class, so each view can look up its own
 * factory.
 */
package com.garberio.android;

import android.accounts.AccountManager;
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
import com.garberio.android.infrastructure.retrofit.RetrofitFeedbackRepository;
import com.garberio.android.infrastructure.retrofit.RetrofitSurveyRepository;
import com.garberio.android.infrastructure.retrofit.RetrofitUserRepository;
import com.garberio.android.interfaces.AccountService;
import com.garberio.android.interfaces.Formatter;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.interfaces.WindowService;
import com.garberio.android.model.FeedbackRepository;
import com.garberio.android.model.SurveyRepository;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.task.TaskManager;

import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
class ApplicationModule {
    /**
     * This method returns the scoped ConductorNavigationService instead of building a new object.
     * Every consumer of NavigationService therefore shares the one instance per component, even
     * though this method carries no scope of its own.
     */
    @Provides
    static NavigationService navigationService(ConductorNavigationService conductorNavigationService) {
        return conductorNavigationService;
    }

    /**
     * The InputMethodManager is not provided in this module, so it must be available elsewhere in
     * the component's graph.
     */
    @Provides
    @Singleton
    static ConductorNavigationService conductorNavigationService(InputMethodManager inputMethodManager) {
        return new ConductorNavigationService(inputMethodManager);
    }

    /**
     * TaskManager and the ProgressView helper factory both receive the single scoped
     * WindowService, so both work with the same WindowService object.
     */
    @Provides
    @Singleton
    static TaskManager taskManager(WindowService windowService) {
        return new TaskManager(windowService);
    }

    @Provides
    @AccountType
    static String accountType(android.app.Application application) {
        return application.getString(R.string.account_type);
    }

    @Provides
    @Singleton
    static Formatter formatter(android.app.Application application) {
        return new Formatter(application);
    }

    @Provides
    @Singleton
    static WindowService windowService() {
        return new WindowService();
    }

    /**
     * The account type parameter carries the same qualifier as its provider. If the qualifier is
     * dropped on only one side, Dagger no longer finds a matching String binding.
     */
    @Provides
    @Singleton
    static AccountService accountService(AccountManager accountManager, @AccountType String accountType) {
        return new AccountService(accountManager, accountType);
    }

    /**
     * This binding is unscoped, so the integer resource is read again each time it is requested.
     * In this module the entity id is passed only to the user repository.
     */
    @Provides
    @EntityId
    static int entityId(android.app.Application application) {
        return application.getResources().getInteger(R.integer.entityId);
    }

    @Provides
    @Singleton
    static UserRepository userRepository(Retrofit retrofit, AccountService accountService, @EntityId int entityId) {
        return new RetrofitUserRepository(retrofit, accountService, entityId);
    }

    @Provides
    @Singleton
    static FeedbackRepository feedbackRepository(Retrofit retrofit, AccountService accountService) {
        return new RetrofitFeedbackRepository(retrofit, accountService);
    }

    /**
     * This method depends on UserRepository rather than on AccountService, so building the survey
     * repository forces the singleton user repository to be built first.
     */
    @Provides
    @Singleton
    static SurveyRepository surveyRepository(Retrofit retrofit, UserRepository userRepository) {
        return new RetrofitSurveyRepository(retrofit, userRepository);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(LaunchScreenView.class)
    static ViewHelper.ViewHelperFactory launchScreenHelperFactory(UserRepository userRepository, NavigationService navigationService) {
        return new LaunchScreenView.HelperFactory(userRepository, navigationService);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(UserLoginView.class)
    static ViewHelper.ViewHelperFactory userLoginHelperFactory(TaskManager taskManager, UserRepository userRepository, NavigationService navigationService) {
        return new UserLoginView.HelperFactory(taskManager, userRepository, navigationService);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(HomeScreenView.class)
    static ViewHelper.ViewHelperFactory homeScreenHelperFactory(FeedbackRepository feedbackRepository, SurveyRepository surveyRepository) {
        return new HomeScreenView.HelperFactory(feedbackRepository, surveyRepository);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(FeedbackListScreenView.class)
    static ViewHelper.ViewHelperFactory feedbackListScreenHelperFactory(NavigationService navigationService) {
        return new FeedbackListScreenView.HelperFactory(navigationService);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(FeedbackListView.class)
    static ViewHelper.ViewHelperFactory feedbackListHelperFactory(TaskManager taskManager, FeedbackRepository feedbackRepository, Formatter formatter, NavigationService navigationService, UserRepository userRepository) {
        return new FeedbackListView.HelperFactory(taskManager, feedbackRepository, formatter, navigationService, userRepository);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(FeedbackCreateScreenView.class)
    static ViewHelper.ViewHelperFactory feedbackCreateScreenHelperFactory(TaskManager taskManager, FeedbackRepository feedbackRepository, NavigationService navigationService) {
        return new FeedbackCreateScreenView.HelperFactory(taskManager, feedbackRepository, navigationService);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(FeedbackScreenView.class)
    static ViewHelper.ViewHelperFactory feedbackScreenHelperFactory(Formatter formatter, NavigationService navigationService, UserRepository userRepository) {
        return new FeedbackScreenView.HelperFactory(formatter, navigationService, userRepository);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(FeedbackRecipientsView.class)
    static ViewHelper.ViewHelperFactory feedbackRecipientsHelperFactory(TaskManager taskManager, UserRepository userRepository) {
        return new FeedbackRecipientsView.HelperFactory(taskManager, userRepository);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(FeedbackCategoryView.class)
    static ViewHelper.ViewHelperFactory feedbackCategoryHelperFactory(TaskManager taskManager, FeedbackRepository feedbackRepository) {
        return new FeedbackCategoryView.HelperFactory(taskManager, feedbackRepository);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(SurveyListView.class)
    static ViewHelper.ViewHelperFactory surveyListHelperFactory(TaskManager taskManager, SurveyRepository surveyRepository, Formatter formatter, NavigationService navigationService) {
        return new SurveyListView.HelperFactory(taskManager, surveyRepository, formatter, navigationService);
    }

    /**
     * The qualified surveys base URL String must be bound in the component's graph; it is passed
     * unchanged to the survey screen's factory. The avatar entry below takes the assets base URL
     * in the same way.
     */
    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(SurveyScreenView.class)
    static ViewHelper.ViewHelperFactory surveyScreenHelperFactory(NavigationService navigationService, @SurveysBaseUrl String surveysBaseUrl) {
        return new SurveyScreenView.HelperFactory(navigationService, surveysBaseUrl);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(UserScreenView.class)
    static ViewHelper.ViewHelperFactory userScreenHelperFactory(TaskManager taskManager, UserRepository userRepository, NavigationService navigationService) {
        return new UserScreenView.HelperFactory(taskManager, userRepository, navigationService);
    }

    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(AvatarView.class)
    static ViewHelper.ViewHelperFactory userAvatarHelperFactory(@AssetsBaseUrl String assetsBaseUrl) {
        return new AvatarView.HelperFactory(assetsBaseUrl);
    }

    /**
     * The progress view's factory gets the same WindowService as TaskManager and the same
     * NavigationService as every other helper factory in this map.
     */
    @Provides
    @IntoMap
    @Singleton
    @ViewHelperFactoryKey(ProgressView.class)
    static ViewHelper.ViewHelperFactory progressHelperFactory(WindowService windowService, NavigationService navigationService) {
        return new ProgressView.HelperFactory(windowService, navigationService);
    }
}
