/*
 * Drives the survey tab, the survey web page and survey links through App under Robolectric,
 * against a StubServer started afresh for each test. One test edits that server's in-memory
 * surveys by reflection and refreshes to see the change.
 */
package com.garberio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyTest {

    private static final String SURVEYS = "http://localhost:8765/surveys/";

    /**
     * A new server, loaded again from its data file, runs for each test, so the edits made below
     * don't reach other tests.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void surveyTabListsActiveSurveysByDeadlineWithTheUnansweredBadge() throws Exception {
        final App app = new App().logIn("anna@example.org", "anna-password");
        app.tap("homeNavigationSurvey");

        // "\\S+ PM" accepts any clock time without spaces, so only the date and the PM are fixed
        // by the check.
        assertTrue(app.text(), app.text().matches("(?s).*Staff satisfaction survey\nNorthwind Office\n"
                + "Deadline: January 5, 2027 \\S+ PM\nState: Ongoing\n1 of 2 answered\nUpdate response\n"
                + "Evaluation\nBen Carter\nDeadline: January 20, 2027 \\S+ PM\nState: Ongoing\n1 of 2 answered\nRespond\n.*"));
        final RecyclerView list = app.find("recycler");
        assertEquals(3, list.getAdapter().getItemCount());
        final ViewGroup navigationSurvey = app.find("homeNavigationSurvey");
        assertEquals("2", ((TextView) navigationSurvey.findViewById(R.id.bottomNavigationItemBadge)).getText().toString());
        final ImageView companyAvatar = list.getChildAt(0).findViewById(R.id.surveyListItemSubjectAvatar);
        // Robolectric's shadow records the resource a drawable came from; the first row, Northwind
        // Office, must use ic_business_40dp.
        assertEquals(R.drawable.ic_business_40dp, shadowOf(companyAvatar.getDrawable()).getCreatedFromResId());

        // The server drops one survey and moves another's deadline: a refresh shows just its list.
        final List<Object> surveys = field(field(serverRule.server, "data"), "surveys");
        surveys.remove(1);
        // After remove(1), [a, b, c] is [a, c], so get(1) is the survey that was third; its class
        // is StubServer's nested Survey, hence reflection again.
        final Field deadline = surveys.get(1).getClass().getDeclaredField("deadline_at");
        deadline.setAccessible(true);
        deadline.set(surveys.get(1), "2027-01-01T12:00:00Z");
        app.pull("surveyList");
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(app.text(), app.text().contains("David Evans\nDeadline: January 1, 2027"));
    }

    @Test
    public void respondOpensTheSurveyPageBackWalksItsHistoryThenLeaves() {
        final App app = new App().logIn("anna@example.org", "anna-password");
        app.tap("homeNavigationSurvey");
        app.pick("Respond");
        final WebView page = app.find("survey");
        assertEquals(SURVEYS + "f3a9c2e1-ben-evaluation", shadowOf(page).getLastLoadedUrl());

        // Robolectric's web view loads no page: this is the history that the page and a second
        // one opened from it leave.
        shadowOf(page).pushEntryToHistory(SURVEYS + "f3a9c2e1-ben-evaluation");
        shadowOf(page).pushEntryToHistory(SURVEYS + "f3a9c2e1-ben-evaluation?step=2");
        // With two history entries, back steps the page back once instead of leaving the screen.
        app.back();
        assertNotNull(app.find("survey"));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        // With nothing left to step back to, this back leaves the survey screen for the survey
        // list.
        app.back();
        assertNull(app.find("survey"));
        assertNotNull(app.find("surveyListScreen"));
    }

    @Test
    public void aSurveyLinkStartsOnItsScreenAndUpGoesToTheSurveyTab() {
        // Logging in and destroying a first activity leaves a stored session, so the activity
        // started from the link below skips the login form.
        new App().logIn("anna@example.org", "anna-password").controller.pause().stop().destroy();
        final App app = new App(new Intent(Intent.ACTION_VIEW, Uri.parse(SURVEYS + "b8e0f2a4-david-appraisal")));

        assertNull(app.find("userLoginEmail"));
        assertEquals(SURVEYS + "b8e0f2a4-david-appraisal", shadowOf((WebView) app.find("survey")).getLastLoadedUrl());
        app.up();
        assertNotNull(app.find("surveyListScreen"));
        assertNull(app.find("feedbackListScreen"));
        assertTrue(app.text(), app.text().contains("David Evans\n"));
    }

    /**
     * Reads a field, public or not, declared on owner's exact runtime class, not an inherited one;
     * the cast to T is unchecked, so a wrong type fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        final Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
