/*
 * Checks the launcher path. The launch intent resolves to LoginActivity, which shows the Google
 * button while nobody is signed in. Once home has signed a user in, a new LoginActivity from the
 * same intent finishes at once and starts HomeActivity.
 */
package com.garbetro.ytlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garbetro.ytlike.activities.home.HomeActivity;
import com.garbetro.ytlike.activities.login.LoginActivity;
import com.garbetro.ytlike.base.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppHarness {

    @Test
    public void launcherShowsSignInThenHomeOnceAUserIsCached() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric instantiates the application class the manifest names, and here that class
        // is MyApplication.
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.google_btn).isShown());

        home("alice@example.com");
        // The same launch intent after sign-in: the cached user sends LoginActivity straight on to
        // Home.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
