/*
 * Signs a user in with email and password. A done button click, or the keyboard's done action on
 * the password field, trims both fields. If either is empty the error text is shown; otherwise the
 * error is hidden and the repository's login starts under a task id through the task manager. Each
 * attach hooks that task, so success replaces the screen with the home screen and failure shows
 * the error, and window progress is shown for it. Each detach releases the hook. The task id and
 * error visibility are saved, so after a restore the attach uses the id the login was started
 * under.
 */
package com.garberio.android.application.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.application.general.HomeScreen;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ViewSavedState;
import com.garberio.android.utils.task.TaskManager;

public final class UserLoginView extends LinearLayout {

    private final Helper helper;

    public UserLoginView(Context context) {
        this(context, null);
    }

    public UserLoginView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.user_login, this);
        // Inflating comes before the helper is created, so the layout's views exist for it.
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
            implements ViewHelper.ViewHelperFactory<UserLoginView, Helper> {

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
        public Helper create(UserLoginView view) {
            return new Helper(view, taskManager, userRepository, navigationService);
        }
    }

    static final class Helper extends ViewHelper<UserLoginView> {

        private final TaskManager taskManager;
        private final UserRepository userRepository;
        private final NavigationService navigationService;

        @BindView(R.id.userLoginError) TextView errorView;
        @BindView(R.id.userLoginEmail) EditText emailView;
        @BindView(R.id.userLoginPassword) EditText passwordView;
        @BindView(R.id.userLoginDoneButton) Button doneButton;

        /**
         * Each new helper gets a fresh id from generateTaskId. A restore overwrites it with the
         * saved id, so the helper keeps following the same login.
         */
        private String loginTaskId = generateTaskId();

        Helper(UserLoginView view,
               TaskManager taskManager,
               UserRepository userRepository,
               NavigationService navigationService) {
            super(view);
            this.taskManager = taskManager;
            this.userRepository = userRepository;
            this.navigationService = navigationService;

            // The layout is set to vertical with one baseline-grid unit of padding on every side,
            // in code rather than from attributes.
            view.setOrientation(VERTICAL);
            int padding = resources.getDimensionPixelSize(
                    R.dimen.material_baseline_grid_1x);
            view.setPadding(padding, padding, padding, padding);
        }

        private void onDoneButtonClick() {
            // Both values are trimmed, so a field holding only spaces counts as empty. A password
            // with leading or trailing spaces is sent without them.
            String email = emailView.getText().toString().trim();
            String password = passwordView.getText().toString().trim();

            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                errorView.setVisibility(VISIBLE);
            } else {
                errorView.setVisibility(GONE);
                // The task is started under loginTaskId, so the hook set up in onAttach receives
                // its outcome.
                taskManager.start(loginTaskId, userRepository.login(email, password));
            }
        }

        final void onLoginSuccess() {
            navigationService.replace(HomeScreen.create());
        }

        /**
         * The throwable is not inspected, so every failure shows the same error text as empty
         * fields do.
         */
        final void onLoginFailure(Throwable e) {
            errorView.setVisibility(VISIBLE);
        }

        @Override
        protected void onAttach() {
            disposables.add(
                    RxView.clicks(doneButton)
                            .subscribe(o -> onDoneButtonClick())
            );

            // Only IME_ACTION_DONE passes the filter; other editor actions on the password field
            // do nothing.
            disposables.add(
                    RxTextView.editorActions(passwordView,
                            actionId -> (actionId == EditorInfo.IME_ACTION_DONE))
                            .subscribe(integer -> onDoneButtonClick())
            );

            // The success and failure callbacks are bound on every attach and released by detach
            // in onDetach.
            taskManager.attachCompletable(loginTaskId,
                    this::onLoginSuccess,
                    o -> onLoginFailure(o));

            taskManager.windowProgress(loginTaskId);
        }

        @Override
        protected void onDetach() {
            taskManager.detach(loginTaskId);
        }

        @Override
        public void onSaveState(Parcel state) {
            super.onSaveState(state);
            state.writeString(loginTaskId);
            // The visibility is stored as its raw int and set back unchanged. onRestoreState must
            // read the id and the visibility in this same order.
            state.writeInt(errorView.getVisibility());
        }

        @Override
        public void onRestoreState(Parcel state) {
            super.onRestoreState(state);
            loginTaskId = state.readString();
            errorView.setVisibility(state.readInt());
        }
    }
}
