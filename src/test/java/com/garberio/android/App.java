package com.garberio.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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
        controller = Robolectric.buildActivity(Activity.class, intent).setup();
        activity = controller.get();
        settle();
    }

    App() {
        this(new Intent(Intent.ACTION_MAIN));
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
            view.performClick();
        } else {
            final int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
            boolean found = false;
            for (View each : views(activity.getWindow().getDecorView())) {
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

    void type(String idName, String text) {
        final EditText view = find(idName);
        if (view == null) {
            throw new AssertionError("No field: " + idName);
        }
        view.setText(text);
        settle();
    }

    /**
     * Taps the shown toolbar's navigation button.
     */
    void up() {
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof ImageButton && view.isShown() && view.getParent() instanceof Toolbar) {
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("No navigation button");
    }

    void back() {
        activity.onBackPressed();
        settle();
    }

    /**
     * The text of every shown text view, or its hint in brackets, in layout order, one a line.
     */
    String text() {
        final StringBuilder text = new StringBuilder();
        for (View view : views(activity.getWindow().getDecorView())) {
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

    void screenshot(File file) throws IOException {
        final View decor = activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static List<View> views(View root) {
        final List<View> views = new ArrayList<>();
        views.add(root);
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
