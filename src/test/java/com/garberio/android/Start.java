package com.garberio.android;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The app's start under Robolectric, its host here (see README): starts the stand-in server and
 * the activity, then follows the steps given in -Dsteps, separated by ';':
 * tap:ID (a view or toolbar menu item), pick:TEXT (the shown text, popups included),
 * type:ID=TEXT, pull:ID (pull to refresh), up, back. After the start and after each
 * step it prints the text the screen shows and saves a screenshot under target/start/.
 * -Dlink=URL starts the app with that link as an ACTION_VIEW intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The server starts before the activity, which may call it at once. It stops in finally,
        // so a failing step still frees the port.
        final StubServer server = StubServer.start(StubServer.PORT);
        try {
            // A missing or empty -Dlink starts the app as the launcher would.
            final String link = System.getProperty("link", "");
            final App app = new App(link.isEmpty()
                    ? new Intent(Intent.ACTION_MAIN)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            show(app, 0, "start");
            // With no -Dsteps, the split gives one empty step, which the loop skips, so only the
            // start is shown.
            final String[] steps = System.getProperty("steps", "").split(";");
            for (int i = 0; i < steps.length; i++) {
                final String step = steps[i].trim();
                if (step.startsWith("tap:")) {
                    app.tap(step.substring("tap:".length()));
                } else if (step.startsWith("pick:")) {
                    app.pick(step.substring("pick:".length()));
                } else if (step.startsWith("pull:")) {
                    app.pull(step.substring("pull:".length()));
                } else if (step.startsWith("type:")) {
                    // The text is split at the first '=' only, so typed text may hold '='. The
                    // step needs at least one '=', or field[1] throws.
                    final String[] field = step.substring("type:".length()).split("=", 2);
                    app.type(field[0], field[1]);
                } else if (step.equals("up")) {
                    app.up();
                } else if (step.equals("back")) {
                    app.back();
                } else if (!step.isEmpty()) {
                    throw new IllegalArgumentException("Unknown step: " + step);
                } else {
                    // Blank steps, as from ";;" or a trailing ';', are skipped without a
                    // screenshot, and their step number goes unused.
                    continue;
                }
                // Steps are numbered from 1 by their place in -Dsteps; 0 is the start.
                show(app, i + 1, step);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * This overwrites any screenshot of the same number left in target/start/ by an earlier run.
     */
    private static void show(App app, int number, String step) throws Exception {
        final File screenshot = new File("target/start/" + number + ".png");
        app.screenshot(screenshot);
        System.out.println("== " + number + ". " + step + " (" + screenshot + ")");
        System.out.print(app.text());
    }
}
