/*
 * Checks under Robolectric that a newly created App opens on the login form, with the email and
 * password fields and the done button present and no home navigation.
 */
package com.garberio.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {

    @Test
    public void freshInstallShowsTheLoginForm() {
        final App app = new App();

        assertNotNull(app.find("userLoginEmail"));
        assertNotNull(app.find("userLoginPassword"));
        assertNotNull(app.find("userLoginDoneButton"));
        assertNull(app.find("homeNavigation"));
    }
}
