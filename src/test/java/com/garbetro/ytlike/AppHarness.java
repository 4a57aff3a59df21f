package com.garbetro.ytlike;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garbetro.ytlike.activities.home.HomeActivity;
import com.garbetro.ytlike.activities.login.LoginActivity;
import com.garbetro.ytlike.base.CacheHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the app as its users do: against the stub backend on this machine, signing in through the
 * Google sign-in stand-in by choosing an account. Each test gets a new seeded backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        reset();
        backend = new StubBackend(8089, Files.newBufferedReader(Paths.get("stubs/backend/seed.json")));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * A new process keeps no CacheHelper and no debounced click from an earlier one; Robolectric
     * keeps statics between tests, so this forgets them.
     */
    public static void reset() throws ReflectiveOperationException {
        Field cache = CacheHelper.class.getDeclaredField("objectCache");
        cache.setAccessible(true);
        cache.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * Clicks the view and runs what the click posted.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Touches the centre of the word laid over the icon as a finger does: down and up dispatched
     * through the window.
     */
    public static void touchWordOver(View icon) {
        View word = ((ViewGroup) icon.getParent()).getChildAt(1);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getWidth() / 2f, y = at[1] + word.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        word.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        word.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Signs in from a new sign-in screen and returns Home once its campaign tab has loaded.
     */
    public static HomeActivity home(String email) {
        HomeActivity home = signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), email,
                email.substring(0, email.indexOf('@')));
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return home;
    }

    /**
     * Runs the main looper until the condition holds, while the backend answers on other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the Google button on the sign-in screen and answers the sign-in intent with the
     * account. Returns the activity's shadow, for what it started next.
     */
    public static ShadowActivity chooseAccount(Activity login, Intent account) {
        click(login.findViewById(R.id.google_btn));
        ShadowActivity shadow = shadowOf(login);
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(signIn, Activity.RESULT_OK, new Intent(signIn).putExtras(account));
        return shadow;
    }

    public static Intent account(String email, String name) {
        return new Intent().putExtra("email", email).putExtra("displayName", name)
                .putExtra("photoUrl", "http://127.0.0.1:8089/photos/" + name + ".png");
    }

    /**
     * Signs in from the sign-in screen and returns the Home that it opened.
     */
    public static HomeActivity signIn(Activity login, String email, String name) {
        ShadowActivity shadow = chooseAccount(login, account(email, name));
        waitFor(login::isFinishing);
        Intent home = shadow.getNextStartedActivity();
        shadow.clearNextStartedActivities();
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }
}
