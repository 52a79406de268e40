/*
 * Runs the launch screen: it sends a logged-in user straight to the home screen and otherwise
 * plays a one-time intro animation that reveals the login form. The Helper offsets both logos by
 * the status bar height and colours the background with the theme's primary colour. Because the
 * animation needs laid-out positions, onAttach registers the Helper as a global-layout listener
 * and onGlobalLayout starts the animation. An animated flag, which is saved and restored with the
 * view state, makes later attaches show the end state at once instead of playing the animation
 * again.
 */
package com.garberio.android.application.general;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.garberio.android.Application;
import com.garberio.android.R;
import com.garberio.android.application.user.UserLoginView;
import com.garberio.android.interfaces.NavigationService;
import com.garberio.android.model.UserRepository;
import com.garberio.android.utils.ViewHelper;
import com.garberio.android.utils.state.ParcelUtils;
import com.garberio.android.utils.state.ViewSavedState;

public final class LaunchScreenView extends FrameLayout {

    private final Helper helper;

    public LaunchScreenView(Context context) {
        super(context);
        inflate(context, R.layout.launch_screen, this);
        helper = Application.createViewHelper(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return ViewSavedState.onSaveInstanceState(helper, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ViewSavedState.onRestoreInstanceState(helper, state));
    }

    public static final class HelperFactory implements ViewHelper.ViewHelperFactory<LaunchScreenView, Helper> {

        private final UserRepository userRepository;
        private final NavigationService navigationService;

        public HelperFactory(UserRepository userRepository, NavigationService navigationService) {
            this.userRepository = userRepository;
            this.navigationService = navigationService;
        }

        @Override
        public Helper create(LaunchScreenView view) {
            return new Helper(view, userRepository, navigationService);
        }
    }

    static final class Helper extends ViewHelper<LaunchScreenView> implements ViewTreeObserver.OnGlobalLayoutListener {

        private final UserRepository userRepository;
        private final NavigationService navigationService;

        @BindView(R.id.launchLogo)
        ImageView logoView;
        @BindView(R.id.launchUserLogin)
        UserLoginView userLoginView;
        @BindView(R.id.launchCoveringLogo)
        ImageView coveringLogoView;

        /**
         * Set as soon as the animation starts and kept in saved state, so a restored view goes
         * straight to the end state.
         */
        private boolean animated = false;

        Helper(LaunchScreenView view, UserRepository userRepository, NavigationService navigationService) {
            super(view);
            this.userRepository = userRepository;
            this.navigationService = navigationService;

            int statusBarHeight = 0;
            // The status bar height is looked up by its platform resource name; if that name can't
            // be found the height stays 0 and the logos get no padding.
            int statusBarHeightRes = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightRes > 0) {
                statusBarHeight = resources.getDimensionPixelSize(statusBarHeightRes);
            }
            // On KitKat and older the padding goes below the logo, and on newer versions above it,
            // so both logos are offset by the same amount in the same direction.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                logoView.setPadding(0, 0, 0, statusBarHeight);
                coveringLogoView.setPadding(0, 0, 0, statusBarHeight);
            } else {
                logoView.setPadding(0, statusBarHeight, 0, 0);
                coveringLogoView.setPadding(0, statusBarHeight, 0, 0);
            }

            TypedValue typedValue = new TypedValue();
            // Resolves colorPrimary from the theme; with resolveRefs true, data is expected to
            // hold the final colour value.
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            view.setBackgroundColor(typedValue.data);
        }

        @Override
        public void onGlobalLayout() {
            // Layout callbacks can fire many times, so the flag makes the animation start only
            // once; the listener itself stays registered until onDetach.
            if (!animated) {
                // Slides the covering logo from where it was laid out up or down to the real
                // logo's top, so the two line up when the animation ends.
                Animator coveringLogoAnimator = ObjectAnimator.ofInt(
                        coveringLogoView,
                        "top",
                        coveringLogoView.getTop(),
                        logoView.getTop()
                );
                coveringLogoAnimator.setInterpolator(new FastOutSlowInInterpolator());

                Animator userLoginAnimator = ObjectAnimator.ofFloat(userLoginView, "alpha", 0f, 1f);
                AnimatorSet animator = new AnimatorSet();
                animator.playTogether(coveringLogoAnimator, userLoginAnimator);
                animator.setDuration(500);
                // On start the login view is made fully transparent before it becomes visible, so
                // it fades in from alpha 0 instead of flashing. On end the real logo is shown and
                // the covering one is removed.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        userLoginView.setAlpha(0);
                        userLoginView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        logoView.setVisibility(VISIBLE);
                        coveringLogoView.setVisibility(GONE);
                    }
                });
                animator.start();
                animated = true;
            }
        }

        @Override
        protected void onAttach() {
            super.onAttach();

            // A logged-in user replaces this screen with the default home screen and sees no
            // animation.
            if (userRepository.get().isLoggedIn()) {
                navigationService.replace(HomeScreen.create());
            } else {
                // If the animation already ran, the end state is set directly; if not, it waits
                // for layout, because getTop is only meaningful once the views are laid out.
                if (animated) {
                    userLoginView.setVisibility(VISIBLE);
                    logoView.setVisibility(VISIBLE);
                    coveringLogoView.setVisibility(GONE);
                } else {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }
            }
        }

        @Override
        protected void onDetach() {
            // Removing the listener here stops layout passes after detach from reaching the
            // animation code.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            super.onDetach();
        }

        @Override
        public void onSaveState(Parcel state) {
            super.onSaveState(state);
            // The flag is written after the superclass state and read back in the same place in
            // onRestoreState; both methods must keep the same order.
            ParcelUtils.writeBoolean(state, animated);
        }

        @Override
        public void onRestoreState(Parcel state) {
            super.onRestoreState(state);
            animated = ParcelUtils.readBoolean(state);
        }
    }
}
