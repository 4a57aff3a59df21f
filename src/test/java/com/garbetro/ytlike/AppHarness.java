package com.garbetro.ytlike;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garbetro.ytlike.activities.home.HomeActivity;
import com.garbetro.ytlike.base.CacheHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/**
 * Runs the app as its users do: against the stub backend on this machine, signing in through the
 * Google sign-in stand-in by choosing an account.
 */
public final class AppHarness {

    private AppHarness() {
    }

    /**
     * The backend at the app's base_url setting, seeded from the shipped seed file.
     */
    public static StubBackend startBackend() throws IOException {
        return new StubBackend(8089, Files.newBufferedReader(Paths.get("stubs/backend/seed.json")));
    }

    /**
     * A new process keeps no CacheHelper from an earlier one; Robolectric keeps statics between
     * tests, so this forgets the one kept.
     */
    public static void forgetCacheHelper() throws ReflectiveOperationException {
        Field field = CacheHelper.class.getDeclaredField("objectCache");
        field.setAccessible(true);
        field.set(null, null);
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
        login.findViewById(R.id.google_btn).performClick();
        shadowOf(getMainLooper()).idle();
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
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }
}
