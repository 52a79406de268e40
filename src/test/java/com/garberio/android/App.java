package com.garberio.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garberio.android.application.general.ProgressView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app as a person would: starts the activity, lets the main looper and the network
 * settle, finds views by their id names, taps, types, and reads and draws what the screen shows.
 */
final class App {

    final ActivityController<Activity> controller;
    final Activity activity;

    App(Intent intent) {
        this(Robolectric.buildActivity(Activity.class, intent).setup());
    }

    App() {
        this(new Intent(Intent.ACTION_MAIN));
    }

    private App(ActivityController<Activity> controller) {
        // Window focus is given, as a shown activity has it on a device.
        this.controller = controller.windowFocusChanged(true);
        activity = controller.get();
        settle();
    }

    /**
     * Recreates the activity as a device does for this app: its state is saved before it stops.
     */
    App recreate() {
        final Bundle state = new Bundle();
        // State is saved between pause and stop, and the old activity is destroyed before the new
        // one is built from the same intent.
        controller.pause().saveInstanceState(state).stop().destroy();
        return new App(Robolectric.buildActivity(Activity.class, controller.getIntent()).setup(state));
    }

    /**
     * Logs in through the launch screen's form.
     */
    App logIn(String email, String password) {
        type("userLoginEmail", email);
        type("userLoginPassword", password);
        tap("userLoginDoneButton");
        return this;
    }

    /**
     * Runs the main looper, animations included, while work on other threads finishes.
     */
    static void settle() {
        // 30 rounds of 100 ms looper time, 3 s in all, with 20 ms real sleeps, 600 ms in all, for
        // other threads to finish.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The first shown view with the id, or null.
     */
    <T extends View> T find(String idName) {
        final int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // views() is breadth-first, so the shallowest match wins.
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view.getId() == id && view.isShown()) {
                //noinspection unchecked
                return (T) view;
            }
        }
        return null;
    }

    /**
     * Taps the view with the id, or else the toolbar menu item with it.
     */
    void tap(String idName) {
        final View view = find(idName);
        if (view != null) {
            click(view);
        } else {
            final int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
            boolean found = false;
            for (View each : views(activity.getWindow().getDecorView())) {
                // Only the first shown toolbar whose menu holds the id is tried.
                if (each instanceof Toolbar && each.isShown() && ((Toolbar) each).getMenu().findItem(id) != null) {
                    found = ((Toolbar) each).getMenu().performIdentifierAction(id, 0);
                    break;
                }
            }
            if (!found) {
                throw new AssertionError("Nothing to tap: " + idName);
            }
        }
        settle();
    }

    /**
     * Taps the shown text, in the activity or in the popup shown over it.
     */
    void pick(String text) {
        for (View root : roots()) {
            for (View view : views(root)) {
                if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                    click(view);
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("Nothing shows " + text);
    }

    /**
     * A tap lands on the nearest clickable view, or on the list item that holds the view.
     */
    private static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            // Inside a list the item click is performed, because the list handles taps on its
            // rows.
            if (view.getParent() instanceof AdapterView) {
                final AdapterView<?> list = (AdapterView<?>) view.getParent();
                final int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Pulls the list with the id to refresh. The gesture ends in the refresh listener when its
     * spinner animation ends, which runs only as the window draws, and Robolectric's doesn't: so
     * that listener is called as the gesture would.
     */
    void pull(String idName) throws Exception {
        final SwipeRefreshLayout view = find(idName);
        // Reads the support library's private field; if that field is renamed, this throws
        // NoSuchFieldException.
        final Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner shows first, as it does before the gesture calls the listener.
        view.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        settle();
    }

    void type(String idName, String text) {
        final EditText view = find(idName);
        if (view == null) {
            throw new AssertionError("No field: " + idName);
        }
        view.requestFocus();
        // Cleared and settled first, so watchers see the field empty before the new text arrives.
        if (view.length() > 0) {
            view.setText("");
            settle();
        }
        // Inserted at the cursor, which moves past it as it does when typing.
        view.getText().insert(0, text);
        settle();
    }

    /**
     * Taps the shown toolbar's navigation button.
     */
    void up() {
        for (View view : views(activity.getWindow().getDecorView())) {
            // The navigation button is an ImageButton that is a direct child of the toolbar.
            if (view instanceof ImageButton && view.isShown() && view.getParent() instanceof Toolbar) {
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("No navigation button");
    }

    void back() {
        // Goes straight to the activity's back handling, not through a key event.
        activity.onBackPressed();
        settle();
    }

    /**
     * The text of every shown text view, or its hint in brackets, and a web view's address, in
     * layout order, one a line; a popup's first.
     */
    String text() {
        final StringBuilder text = new StringBuilder();
        final List<View> views = new ArrayList<>();
        for (View root : roots()) {
            views.addAll(views(root));
        }
        for (View view : views) {
            // A WebView is a ViewGroup, not a TextView, so it adds only its address line.
            if (view instanceof WebView && view.isShown()) {
                text.append("[page ").append(((WebView) view).getUrl()).append("]\n");
            }
            if (view instanceof TextView && view.isShown()) {
                final TextView textView = (TextView) view;
                if (textView.getText().length() > 0) {
                    text.append(textView.getText()).append('\n');
                } else if (textView.getHint() != null) {
                    text.append('[').append(textView.getHint()).append("]\n");
                }
            }
        }
        return text.toString();
    }

    /**
     * Whether the progress overlay shows.
     */
    boolean progressShown() {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof ProgressView && view.isShown()) {
                return true;
            }
        }
        return false;
    }

    void screenshot(File file) throws IOException {
        final View decor = activity.getWindow().getDecorView();
        // A zero width or height, as before layout, makes createBitmap throw
        // IllegalArgumentException.
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A bare file name has no parent, so getParentFile() returns null and this throws.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private List<View> roots() {
        final List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        final PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            // Put first so text() and pick() see the popup before the activity behind it.
            roots.add(0, popup.getContentView());
        }
        return roots;
    }

    static List<View> views(View root) {
        final List<View> views = new ArrayList<>();
        views.add(root);
        // The list grows as it is walked, which gives breadth-first order.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    views.add(group.getChildAt(j));
                }
            }
        }
        return views;
    }
}
