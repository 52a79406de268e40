package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

public class StubServerTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void logInChecksThePasswordAndOnlyALiveSessionIsServed() throws Exception {
        assertNull(Api.logIn("anna@example.org", "wrong"));
        final Api login = Api.call("POST", "api/sessions", null, "email=anna@example.org&password=anna-password");
        assertEquals("{\"id\":1}", login.body);
        assertTrue(login.cookie, login.cookie.startsWith("_garberio_session="));

        for (String path : new String[]{"api/people/1", "api/structures/1/people", "api/personal_feedbacks",
                "api/personal_feedback_categories?status=active", "api/surveys/feedbacks/active?person_id=1"}) {
            assertEquals(path, 401, Api.call("GET", path, null, null).status);
            assertEquals(path, 200, Api.call("GET", path, login.cookie, null).status);
        }
        assertEquals(204, Api.call("DELETE", "api/sessions", login.cookie, null).status);
        assertEquals(401, Api.call("GET", "api/people/1", login.cookie, null).status);
    }

    @Test
    public void listingsArePagedAndFiltered() throws Exception {
        final String anna = Api.logIn("anna@example.org", "anna-password");
        final String page2 = Api.call("GET", "api/personal_feedbacks?page=2&per_page=10", anna, null).body;
        assertEquals(3, page2.split("\"comment\"").length - 1);
        assertTrue(page2, page2.indexOf("2026-11-05") < page2.indexOf("2026-11-03"));
        assertEquals("[]", Api.call("GET", "api/personal_feedbacks?page=3&per_page=10", anna, null).body);

        final String people = Api.call("GET", "api/structures/1/people", anna, null).body;
        assertTrue(people, people.contains("David Evans") && !people.contains("Erik Fischer"));
        final String categories = Api.call("GET", "api/personal_feedback_categories?status=active", anna, null).body;
        assertTrue(categories, categories.contains("Internal review") && !categories.contains("Old category"));
        final String surveys = Api.call("GET", "api/surveys/feedbacks/active?person_id=1&page=1&per_page=10", anna, null).body;
        assertEquals(3, surveys.split("\"token\"").length - 1);
        assertTrue(surveys, !surveys.contains("c1d3e5f7-clara-public"));
    }

    @Test
    public void postedFeedbackIsCheckedThenStoredForEachRecipient() throws Exception {
        final String anna = Api.logIn("anna@example.org", "anna-password");
        final String post = "{\"to\":[%s],\"personal_feedback_category_id\":%d,\"rating\":4,\"comment\":\"%s\","
                + "\"visibility\":\"recipient\",\"anonymous\":false}";
        assertEquals(422, Api.call("POST", "api/personal_feedbacks", anna, String.format(post, "2,99", 1, "Fine")).status);
        assertEquals(422, Api.call("POST", "api/personal_feedbacks", anna, String.format(post, "2", 99, "Fine")).status);
        assertEquals(422, Api.call("POST", "api/personal_feedbacks", anna, String.format(post, "2", 1, "  ")).status);
        assertEquals(201, Api.call("POST", "api/personal_feedbacks", anna, String.format(post, "2,3", 1, "Fine")).status);

        final String ben = Api.call("GET", "api/personal_feedbacks", Api.logIn("ben@example.org", "ben-password"), null).body;
        assertTrue(ben, ben.startsWith("[{\"id\":15,\"from\":{\"id\":1,"));
        final String david = Api.call("GET", "api/personal_feedbacks?per_page=100", Api.logIn("david@example.org", "david-password"), null).body;
        assertTrue(david, !david.contains("\"Fine\""));
        final String clara = Api.call("GET", "api/personal_feedbacks", Api.logIn("clara@example.org", "clara-password"), null).body;
        assertTrue(clara, clara.startsWith("[{\"id\":16,"));
    }

    @Test
    public void surveyPagesAndAvatarsAreServed() throws Exception {
        final Api page = Api.call("GET", "surveys/f3a9c2e1-ben-evaluation", null, null);
        assertEquals(200, page.status);
        assertTrue(page.body, page.body.contains("Ben Carter"));
        assertEquals(404, Api.call("GET", "surveys/unknown", null, null).status);
        assertEquals(200, Api.call("GET", "assets/avatars/1.png", null, null).status);
        assertEquals(404, Api.call("GET", "assets/../data.json", null, null).status);
    }
}
