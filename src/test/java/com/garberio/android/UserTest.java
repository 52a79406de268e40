/*
 * Exercises login, its errors, the stored session and logout through App under Robolectric, with a
 * fresh StubServer for each test. Results are checked on screen, in the AccountManager accounts of
 * the app's type, and, after logout, on the server itself, which must refuse the old session
 * cookie.
 */
package com.garberio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garberio.android.model.User;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerRule;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void logInShowsProgressBlocksBackThenOpensTheFeedbackTab() {
        final App app = new App();
        app.type("userLoginEmail", "anna@example.org");
        app.type("userLoginPassword", "anna-password");
        // The server answers nothing while the test holds it.
        synchronized (serverRule.server) {
            // This holds because StubServer's API handler is synchronized on the same object, so
            // the login request waits until this block ends.
            app.tap("userLoginDoneButton");
            assertTrue(app.text(), app.progressShown());
            app.activity.onBackPressed();
            assertFalse(app.activity.isFinishing());
        }
        // Settling only after the monitor is released lets the waiting login answer reach the app.
        App.settle();

        assertFalse(app.progressShown());
        assertNotNull(app.find("feedbackListScreen"));
        assertNull(app.find("surveyListScreen"));
        assertTrue(app.text(), app.text().contains("David Evans to you"));
    }

    @Test
    public void blankOrWrongCredentialsShowTheError() {
        final App app = new App();
        app.type("userLoginEmail", "  ");
        app.type("userLoginPassword", "anna-password");
        app.tap("userLoginDoneButton");
        assertNotNull(app.find("userLoginError"));
        // A rejected login adds no account; accounts() counts only those of the app's account
        // type.
        assertEquals(0, accounts());

        app.type("userLoginEmail", "anna@example.org");
        app.type("userLoginPassword", "wrong");
        // Hides the blank-email error so that the check below rests on the wrong-password attempt
        // showing it again; that attempt is submitted by the keyboard's done action instead of the
        // button.
        app.find("userLoginError").setVisibility(View.GONE);
        ((EditText) app.find("userLoginPassword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.settle();
        assertNotNull(app.find("userLoginError"));
        assertNotNull(app.find("userLoginEmail"));
        assertEquals(0, accounts());
    }

    @Test
    public void aNewActivityAfterLogInGoesStraightHomeWithTheSession() {
        final App first = new App().logIn("anna@example.org", "anna-password");
        // Tearing the first activity down fully leaves only what was stored outside it, which the
        // second App must use to skip the login form.
        first.controller.pause().stop().destroy();

        final App second = new App();
        assertNotNull(second.find("homeNavigation"));
        assertTrue(second.text(), second.text().contains("David Evans to you"));
    }

    @Test
    public void userTabShowsThePersonAndLogsOut() throws Exception {
        final App app = new App().logIn("anna@example.org", "anna-password");
        app.tap("homeNavigationUser");
        assertTrue(app.text(), app.text().contains("Anna Berg\nanna@example.org\n"));
        // Read before logout, the stored session cookie is reused below to check that the server
        // itself dropped the session.
        final String cookie = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("_garberio_session", null);

        app.tap("userLogoutButton");

        assertNotNull(app.find("userLoginEmail"));
        assertEquals(0, accounts());
        final HttpURLConnection connection = (HttpURLConnection)
                new URL("http://localhost:" + StubServer.PORT + "/api/people/1").openConnection();
        // Only the part before the first ';' is sent, so a stored "_garberio_session=x; Path=/"
        // gives just "_garberio_session=x".
        connection.setRequestProperty("Cookie", cookie.split(";")[0]);
        // StubServer answers 401 to any API call whose session id it no longer holds.
        assertEquals(401, connection.getResponseCode());
    }

    @Test
    public void theLoggedOutUserStaysLoggedOutThroughAParcel() {
        final Parcel parcel = Parcel.obtain();
        User.NULL.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, createFromParcel would read from where
        // writing ended.
        parcel.setDataPosition(0);
        assertFalse(User.CREATOR.createFromParcel(parcel).isLoggedIn());
    }

    private static int accounts() {
        return AccountManager.get(RuntimeEnvironment.getApplication())
                .getAccountsByType(RuntimeEnvironment.getApplication().getString(R.string.account_type)).length;
    }
}
