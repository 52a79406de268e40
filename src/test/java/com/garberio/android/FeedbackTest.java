/*
 * Drives the feedback list, detail and create screens end to end under Robolectric, each test
 * logging in first through the launch form. Tests read the screen as text in layout order, find
 * views by id name, and call the server through Api as other users, either to post feedback or to
 * check what was stored. The server is held with a synchronized block while a request is made,
 * which stalls its reply so a test can see the app waiting or show that data came from memory.
 */
package com.garberio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.widget.CheckBox;

import com.garberio.android.application.feedback.FeedbackCategoryView;
import com.garberio.android.application.feedback.FeedbackRecipientsView;
import com.garberio.android.application.feedback.FeedbackVisibilityView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.Api;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void listPagesOnScrollAndRefreshShowsNewerFeedbackWithTheBadge() throws Exception {
        final App app = new App().logIn("anna@example.org", "anna-password");
        assertTrue(app.text(), app.text().contains("David Evans to Clara Diaz\nThanks for the clear handover.\nTeamwork\n"
                + "Ben Carter to David Evans\n"));
        final RecyclerView list = app.find("recycler");
        // The first page holds ten items.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling far past the end loads the next page; the total of 13 means that page held
        // three items.
        list.scrollBy(0, 10000);
        App.settle();
        assertEquals(13, list.getAdapter().getItemCount());
        // No badge shows before any newer feedback exists.
        assertNull(badge(app, "homeNavigationFeedback"));

        // Another user posts feedback to the logged-in person straight to the server, so the app
        // only learns of it by refreshing.
        Api.call("POST", "api/personal_feedbacks", Api.logIn("ben@example.org", "ben-password"),
                "{\"to\":[1],\"personal_feedback_category_id\":2,\"rating\":5,\"comment\":\"Sharp analysis today.\","
                        + "\"visibility\":\"everyone\",\"anonymous\":false}");
        list.scrollToPosition(0);
        App.settle();
        app.pull("feedbackList");

        // The count is 13 + 1: the refresh adds the new item to everything already loaded instead
        // of reloading only a first page, which would give 10.
        assertEquals(14, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        App.settle();
        assertTrue(app.text(), app.text().contains("Ben Carter to you\nSharp analysis today.\nCommunication\n"));
        // The badge counts the one item that arrived through the refresh.
        assertEquals("1", badge(app, "homeNavigationFeedback"));
    }

    @Test
    public void anItemOpensTheFeedbackScreenAndUpReturns() {
        final App app = new App().logIn("anna@example.org", "anna-password");
        app.pick("David Evans to you");

        // With (?s) the pattern spans lines, and the time is matched loosely so that the check
        // does not depend on the clock's zone.
        assertTrue(app.text(), app.text().matches("(?s)Feedback\nDavid Evans to you\nVisible to everyone\n"
                + "November 21, 2026 \\S+ [AP]M\n\\+4\nTeamwork\nGood follow-up on open issues.\n"));
        app.up();
        assertNotNull(app.find("feedbackListCreateButton"));

        // A tap while the list waits for its next layout opens nothing and fails nothing.
        final List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here instead of crashing the test; the reset
        // below restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        final RecyclerView list = app.find("recycler");
        // Until the next layout the children have no known adapter position, so the tap below has
        // no item to open.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        App.settle();
        RxJavaPlugins.reset();
        // The collected errors form the failure message.
        assertEquals(errors.toString(), 0, errors.size());
        assertNotNull(app.find("feedbackListCreateButton"));
    }

    @Test
    public void createChecksEachFieldThenPostsAndTheListShowsIt() throws Exception {
        final App app = new App().logIn("anna@example.org", "anna-password");
        // Done on an empty form shows all three field errors at once.
        app.tap("feedbackListCreateButton");
        app.tap("feedbackCreateDoneButton");
        assertEquals("Choose at least one recipient.", error(app, "feedbackCreateRecipientsLabel"));
        assertEquals("Choose a category.", error(app, "feedbackCreateCategoryLabel"));
        assertEquals("Write a comment.", error(app, "feedbackCreateCommentLabel"));

        // Recipients are chips from the suggestions; a chosen one is not suggested again, and
        // deleting into a chip removes the whole name.
        app.type("feedbackCreateRecipients", "car");
        final FeedbackRecipientsView recipients = app.find("feedbackCreateRecipients");
        // Typing "car" matches a single person.
        assertEquals(1, recipients.getAdapter().getCount());
        app.pick("Ben Carter");
        recipients.getText().append("ar");
        App.settle();
        // "ar" would also match the person already chosen, and the count stays at 1 because chosen
        // people are not suggested again.
        assertEquals(1, recipients.getAdapter().getCount());
        app.pick("Clara Diaz");
        final Editable text = recipients.getText();
        assertEquals("Ben Carter, Clara Diaz, ", text.toString());
        // In the 24-character text this removes only the final "z" of the second name, at index
        // 21, yet the whole name is dropped and one recipient is left.
        text.delete(text.length() - 3, text.length() - 2);
        assertEquals("Ben Carter, , ", text.toString());
        assertEquals(1, recipients.getRecipients().size());
        // A deletion from one chip into another removes both.
        text.append("ar");
        App.settle();
        app.pick("Clara Diaz");
        // Indexes 4 to 16 run from inside the first name into the next chip.
        text.delete(4, 16);
        assertEquals(0, recipients.getRecipients().size());
        // One recipient is added back for the rest of the test.
        app.type("feedbackCreateRecipients", "car");
        app.pick("Ben Carter");

        app.tap("feedbackCreateCategory");
        // The category popup's options come first in the text because text() reads a showing popup
        // before the activity.
        assertTrue(app.text(), app.text().startsWith("Communication\nTeamwork\nGive feedback"));
        app.pick("Teamwork");
        // A comment of blanks still counts as empty, while the other two errors clear.
        app.type("feedbackCreateComment", "   ");
        app.tap("feedbackCreateDoneButton");
        assertNull(error(app, "feedbackCreateRecipientsLabel"));
        assertNull(error(app, "feedbackCreateCategoryLabel"));
        assertEquals("Write a comment.", error(app, "feedbackCreateCommentLabel"));
        // Read before posting, so the later check proves the item comes from this submit.
        final String before = Api.call("GET", "api/personal_feedbacks?per_page=100", Api.logIn("ben@example.org", "ben-password"), null).body;

        app.type("feedbackCreateComment", "Thanks for the review");
        app.tap("feedbackCreateVisibilityRecipient");
        app.tap("feedbackCreateAnonymous");
        // The server answers nothing while the test holds it.
        synchronized (serverRule.server) {
            app.tap("feedbackCreateDoneButton");
            // The overlay shows while the reply is stalled.
            assertTrue(app.progressShown());
        }
        // Once the lock is released, the request finishes.
        App.settle();

        final String after = Api.call("GET", "api/personal_feedbacks?per_page=100", Api.logIn("ben@example.org", "ben-password"), null).body;
        assertTrue(before, !before.contains("Thanks for the review"));
        // Anonymous is stored as a null sender, and visibility follows the option that was tapped.
        assertTrue(after, after.contains("\"from\":null,\"to\":{\"id\":2,\"email\":\"ben@example.org\",\"name\":\"Ben Carter\","
                + "\"avatar_url\":\"avatars/2.png\"},\"rating\":5,\"visibility\":\"recipient\""));
        final RecyclerView list = app.find("recycler");
        list.scrollToPosition(0);
        App.settle();
        // The list puts the new item at the top with "Anonymous" as its sender.
        assertTrue(app.text(), app.text().contains("Anonymous to Ben Carter\nThanks for the review\nTeamwork\n"));
    }

    @Test
    public void recreationKeepsTheFormAndTheListAndDoneStillPosts() throws Exception {
        App app = new App().logIn("anna@example.org", "anna-password");
        app = app.recreate();
        // After recreation the list again shows its first page of ten.
        assertEquals(10, ((RecyclerView) app.find("recycler")).getAdapter().getItemCount());

        app.tap("feedbackListCreateButton");
        app.type("feedbackCreateRecipients", "Dav");
        app.pick("David Evans");
        app.tap("feedbackCreateCategory");
        app.pick("Communication");
        app.type("feedbackCreateComment", "Clear plan for the sprint");
        app.tap("feedbackCreateVisibilityManager");
        app.tap("feedbackCreateAnonymous");
        // Every form field below must come through this second recreation.
        app = app.recreate();

        assertEquals("David Evans, ", ((FeedbackRecipientsView) app.find("feedbackCreateRecipients")).getText().toString());
        assertEquals("Communication", ((FeedbackCategoryView) app.find("feedbackCreateCategory")).getCategory().name());
        assertTrue(app.text(), app.text().contains("Clear plan for the sprint"));
        assertEquals("manager", ((FeedbackVisibilityView) app.find("feedbackCreateVisibility")).getFeedbackVisibility());
        assertTrue(((CheckBox) app.find("feedbackCreateAnonymous")).isChecked());
        // The people loaded before are suggested, while the server answers nothing.
        final FeedbackRecipientsView recipients = app.find("feedbackCreateRecipients");
        synchronized (serverRule.server) {
            recipients.requestFocus();
            recipients.getText().append("Ben");
            App.settle();
            app.pick("Ben Carter");
        }
        // The person chosen before recreation plus the one picked from memory make two.
        assertEquals(2, recipients.getRecipients().size());

        app.tap("feedbackCreateDoneButton");
        assertNotNull(app.find("feedbackListCreateButton"));
        // Done returns to the list, and each recipient can now read the post from the server.
        assertTrue(Api.call("GET", "api/personal_feedbacks", Api.logIn("david@example.org", "david-password"), null)
                .body.contains("Clear plan for the sprint"));
        assertTrue(Api.call("GET", "api/personal_feedbacks", Api.logIn("ben@example.org", "ben-password"), null)
                .body.contains("Clear plan for the sprint"));
    }

    /**
     * Gives null when the badge is hidden, so a test can tell no badge from a badge with text.
     */
    private static String badge(App app, String item) {
        final android.view.ViewGroup itemView = app.find(item);
        final android.widget.TextView badge = itemView.findViewById(R.id.bottomNavigationItemBadge);
        return badge.isShown() ? badge.getText().toString() : null;
    }

    /**
     * Gives null when the field shows no error.
     */
    private static String error(App app, String label) {
        final CharSequence error = ((TextInputLayout) app.find(label)).getError();
        return error == null ? null : error.toString();
    }
}
