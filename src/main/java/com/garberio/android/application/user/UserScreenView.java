/*
 * Shows the current user's name, email and avatar under a toolbar whose menu holds a logout item.
 * The helper fills these views once, in its constructor, from the repository's current user, so
 * later changes to the user are not shown. Choosing logout starts the repository's logout under a
 * task id. Each attach hooks that task so that on completion the navigation is set to the launch
 * screen, and each detach releases the hook. The task id is saved and restored, so after a restore
 * the hook targets the same logout.
 */
package com.garberio.android.application.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.application.general.AvatarView;
import com.garberio.android.application.general.LaunchScreen;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.User;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;
import com.garberio.android.utils.task.TaskManager;

public final class UserScreenView extends CoordinatorLayout {

    private final Helper helper;

    public UserScreenView(Context context) {
        this(context, null);
    }

    public UserScreenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserScreenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.user_screen, this);
        // Inflating first means the toolbar and user views exist when the helper binds and fills
        // them.
        this.helper = Application.createViewHelper(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    public static final class HelperFactory
            implements ViewHelper.ViewHelperFactory<UserScreenView, Helper> {

        private final TaskManager taskManager;
        private final UserRepository userRepository;
        private final NavigationService navigationService;

        public HelperFactory(TaskManager taskManager,
                             UserRepository userRepository,
                             NavigationService navigationService) {
            this.taskManager = taskManager;
            this.userRepository = userRepository;
            this.navigationService = navigationService;
        }

        @Override
        public Helper create(UserScreenView view) {
            return new Helper(view, taskManager, userRepository, navigationService);
        }
    }

    static final class Helper extends ViewHelper<UserScreenView> {

        private final TaskManager taskManager;
        private final UserRepository userRepository;
        private final NavigationService navigationService;

        @BindView(R.id.userAvatar) AvatarView avatarView;
        @BindView(R.id.userName) TextView nameView;
        @BindView(R.id.userEmail) TextView emailView;
        @BindView(R.id.toolbar) Toolbar toolbarView;
        /**
         * This id is fresh for each new helper and is replaced by the saved one on restore.
         */
        private String logoutTaskId = generateTaskId();

        Helper(UserScreenView view,
               TaskManager taskManager,
               UserRepository userRepository,
               NavigationService navigationService) {
            super(view);
            this.taskManager = taskManager;
            this.userRepository = userRepository;
            this.navigationService = navigationService;

            // The bound views are used right after super(view), so they must already be bound by
            // the time super(view) returns.
            toolbarView.inflateMenu(R.menu.user_screen);

            // The user from get() is read straight away. A null return would throw at the name()
            // call.
            User user = userRepository.get();
            nameView.setText(user.name());
            emailView.setText(user.email());
            avatarView.setAvatarUrl(user.avatarUrl());
        }

        private void onLogoutButtonClick() {
            taskManager.start(logoutTaskId, userRepository.logout());
        }

        @Override
        protected void onAttach() {
            // Unlike the login and survey helpers, this helper calls the base class's onAttach
            // before adding its own subscriptions.
            super.onAttach();

            disposables.add(
                    RxToolbar.itemClicks(toolbarView)
                            .subscribe(menuItem -> {
                                // Only the logout item has a case; any other menu item click is
                                // ignored.
                                switch (menuItem.getItemId()) {
                                    case R.id.userLogoutButton:
                                        onLogoutButtonClick();
                                        break;
                                }
                            })
            );

            // On completion, navigationService.set is called with the launch screen. This hook is
            // set up on every attach and released in onDetach.
            taskManager.attachCompletable(logoutTaskId,
                    () -> navigationService.set(LaunchScreen.create()));
        }

        @Override
        protected void onDetach() {
            // The task is detached before super.onDetach, which reverses the order used in
            // onAttach.
            taskManager.detach(logoutTaskId);
            super.onDetach();
        }

        @Override
        public void onSaveState(Parcel state) {
            super.onSaveState(state);
            // The task id is the only state this helper adds, and onRestoreState reads it back in
            // the same position.
            state.writeString(logoutTaskId);
        }

        @Override
        public void onRestoreState(Parcel state) {
            super.onRestoreState(state);
            logoutTaskId = state.readString();
        }
    }
}
