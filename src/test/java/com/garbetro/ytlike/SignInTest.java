/*
 * Exercises sign-in from LoginActivity against the backend run by the harness. A successful
 * account choice caches the user, the token, the Google account and the channel, then opens Home
 * with that user's campaigns. A refused token, a network failure, a Firebase failure or a Google
 * sign-in failure each leave the sign-in screen open, with a specific toast or none. Tests hand
 * the screen an account result through chooseAccount and poll with waitFor until the asynchronous
 * answer shows.
 */
package com.garbetro.ytlike;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garbetro.ytlike.activities.home.HomeActivity;
import com.garbetro.ytlike.activities.login.LoginActivity;
import com.garbetro.ytlike.base.CacheHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignInTest extends AppHarness {

    @Test
    public void twoAccountsSignInAsTwoUsersAndOpenHome() throws Exception {
        HomeActivity alice = home("alice@example.com");
        CacheHelper cache = CacheHelper.getInstance(alice);
        // The cache holds the backend's user record, the chosen Google account and the channel id;
        // a newly signed-in user is not ad-free.
        assertEquals("alice@example.com", cache.getUser().getEmail());
        assertEquals("alice", cache.getUser().getName());
        assertEquals("alice@example.com", cache.getGoogleAccount().name);
        assertEquals("channelId", cache.getChannelID());
        assertFalse(cache.isAdFree());
        // Kept to check that the next sign-in gets a different session token.
        String aliceToken = cache.getToken();
        // The session token from the Authorization header loads the user's campaigns.
        assertEquals(2, ((RecyclerView) alice.findViewById(R.id.list)).getAdapter().getItemCount());

        // Clearing the cache logs alice out before bob signs in from an empty cache.
        cache.clearCache();
        reset();
        HomeActivity bob = home("bob@example.com");
        cache = CacheHelper.getInstance(bob);
        assertEquals("bob@example.com", cache.getUser().getEmail());
        assertNotEquals(aliceToken, cache.getToken());
        // Alice's list held two campaigns and bob's holds none, so the list shown depends on the
        // signed-in user.
        assertEquals(0, ((RecyclerView) bob.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void tokenTheBackendRefusesToastsMax2AccountAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A serverClientId of another client gives a token the backend refuses; the refusal shows
        // as the max_2account toast, and no user is cached.
        chooseAccount(login, account("alice@example.com", "alice").putExtra("serverClientId", "another-app"));
        String message = login.getString(R.string.max_2account);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(CacheHelper.getInstance(login).isUserLoggedIn());
    }

    @Test
    public void answerAfterLeavingTheScreenIsDropped() {
        // Uncaught exceptions on this thread are collected instead of failing the test at once, so
        // a crash from the late answer shows up in the final assertion; the previous handler is
        // restored before asserting.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        chooseAccount(screen.get(), account("alice@example.com", "alice").putExtra("serverClientId", "another-app"));
        // One task at a time, so the screen goes before the answer can be handled.
        while (ShadowDialog.getLatestDialog() == null)
            shadowOf(getMainLooper()).runOneTask();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The screen is destroyed while its progress dialog is showing; waiting until the dialog
        // stops showing lets the late answer be handled, and that must not crash.
        screen.pause().stop().destroy();
        waitFor(() -> !progress.isShowing());
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void networkFailureToastsLoginFailed() {
        // With the backend stopped, the request fails at the network level, which gives the
        // literal "Login failed!" toast rather than a string resource.
        backend.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        chooseAccount(login, account("alice@example.com", "alice"));
        waitFor(() -> "Login failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedFirebaseSignInToastsErrorFetchingData() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without a client id, the account carries no ID token for Firebase.
        chooseAccount(login, account("alice@example.com", "alice").putExtra("serverClientId", (String) null));
        String message = login.getString(R.string.error_fetching_data);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedGoogleSignInIsOnlyLogged() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty intent carries no account, which the screen treats as a failed Google sign-in:
        // no toast, no finish, and the Google button stays visible.
        chooseAccount(login, new Intent());
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.google_btn).isShown());
    }
}
