/*
 * Drives push handling from start to finish. FirebaseMessagingHandler turns a RemoteMessage into a
 * notification whose tap intent opens HomeActivity. HomeActivity then acts on that intent's
 * extras: it shows the message in a dialog and opens its url, sends a signed-out user to
 * LoginActivity, or shows the update fragment. Notifications are read back through Robolectric's
 * NotificationManager shadow, and started activities through the activity shadows.
 */
package com.garbetro.ytlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garbetro.ytlike.activities.home.HomeActivity;
import com.garbetro.ytlike.activities.login.LoginActivity;
import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.services.FirebaseMessagingHandler;
import com.garbetro.ytlike.views.ForceUpdateFragment;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PushTest extends AppHarness {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Signs alice in and finishes the Home screen that opened, so each test starts with a
        // cached user but no running activity; a test that needs a signed-out user clears the
        // cache itself.
        home("alice@example.com").finish();
    }

    @Test
    public void messageNotifiesAndItsTapShowsTheMessageAndOpensTheUrl() {
        Bundle message = new Bundle();
        // gcm.n.e set to "1" makes RemoteMessage treat the gcm.n.* keys as a notification payload,
        // so the title and body arrive as its notification part, while url stays a plain data
        // entry.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Hello");
        message.putString("gcm.n.body", "New likes arrived");
        message.putString("url", "https://example.com/news");
        // The service method is called directly on a created service; the notification is read
        // straight after, so it must be posted before onMessageReceived returns.
        Robolectric.buildService(FirebaseMessagingHandler.class).create().get().onMessageReceived(new RemoteMessage(message));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The title and body come from the notification part of the message, and the notification
        // is posted on the app's ytlike_channel.
        assertEquals("ytlike_channel", notification.getChannelId());
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New likes arrived", notification.extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent reads the intent wrapped in the PendingIntent, which is what a tap would
        // deliver.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        // The message has no type or target data, yet both extras are present as empty strings,
        // because getStringExtra would give null for an absent key.
        assertEquals("", tapped.getStringExtra("type"));
        assertEquals("", tapped.getStringExtra("target"));
        // Starting Home with the tapped intent replays the tap: the message appears in a dialog,
        // and the url becomes the data of the next activity Home starts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tapped).setup().get();
        // reduce((first, second) -> second) keeps the most recently shown MaterialDialog among all
        // the dialogs shown so far.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog).reduce((first, second) -> second).get();
        assertEquals("Hello", dialog.getTitleView().getText().toString());
        assertEquals("New likes arrived", dialog.getContentView().getText().toString());
        assertEquals(Uri.parse("https://example.com/news"), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void dataOnlyMessageNotifiesToo() {
        Bundle message = new Bundle();
        // With no gcm.n.* keys the message has no notification part; the handler still posts a
        // notification and copies the type data into its tap intent.
        message.putString("type", "update");
        Robolectric.buildService(FirebaseMessagingHandler.class).create().get().onMessageReceived(new RemoteMessage(message));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("update", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("type"));
    }

    @Test
    public void tapAfterLoggingOutAsksToSignInFirst() {
        // Clearing the cache logs out the user that the @Before method signed in.
        CacheHelper.getInstance(app).clearCache();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createSimpleIntent(app).putExtra("title", "Hello")).setup().get();
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updatePushOpensTheStoreOverHttpsWithoutAMarketAppAndQuitFinishes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createSimpleIntent(app).putExtra("type", "update")).setup().get();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("update");
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
        View update = dialog.getView();
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_button).getVisibility());

        // checkActivities(true) makes startActivity throw unless some activity resolves the
        // intent. Only an https viewer is registered here, so the update click has to end in the
        // https store page.
        shadowOf(app).checkActivities(true);
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addDataScheme("https");
        https.addCategory(Intent.CATEGORY_DEFAULT);
        // The package manager resolves VIEW intents with the https scheme in the DEFAULT category
        // to this component; implicit activity intents need that category to match.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, https);
        click(update.findViewById(R.id.update_button));
        assertEquals("https://play.google.com/store/apps/details?id=com.garbetro.ytlike",
                shadowOf(home).getNextStartedActivity().getDataString());

        // Quit finishes Home itself, not just the dialog.
        click(update.findViewById(R.id.quit_button));
        assertTrue(home.isFinishing());
    }

    @Test
    public void forceUpdateWithTitleAndDescShowsOnlyQuit() {
        // The fragment is shown directly with TITLE and DESC arguments; idling the main looper
        // runs the pending fragment transaction so that its view exists.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("TITLE", "Maintenance");
        args.putString("DESC", "Back soon");
        ForceUpdateFragment fragment = new ForceUpdateFragment();
        fragment.setArguments(args);
        fragment.show(home.getSupportFragmentManager(), "notice");
        shadowOf(home.getMainLooper()).idle();
        // When a title and description are given, the fragment shows the title and hides the
        // update button, leaving only quit.
        assertEquals("Maintenance", ((TextView) fragment.getView().findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.update_button).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.quit_button).getVisibility());
    }
}
