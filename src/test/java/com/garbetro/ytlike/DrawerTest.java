/*
 * Signs in and checks each item of Home's navigation drawer. These are the user header and its VIP
 * styling, the ad button's limit, the share and privacy links, the FAQ, rate, feedback, win and
 * logout dialogs, and the coin purchase dialog fed by store broadcasts. Items are tapped through
 * the harness so posted work runs. Fragment dialogs are found by the tags Home shows them under,
 * and backend calls are awaited with waitFor.
 */
package com.garbetro.ytlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.SkuDetails;
import com.garbetro.ytlike.activities.home.HomeActivity;
import com.garbetro.ytlike.activities.login.LoginActivity;
import com.garbetro.ytlike.base.CacheHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerTest extends AppHarness {

    private HomeActivity home;

    @Before
    public void signIn() {
        home = home("alice@example.com");
    }

    /**
     * Clicks a drawer item by id through the harness, which also runs what the click posted.
     */
    private void tap(int id) {
        click(home.findViewById(id));
    }

    /**
     * Returns null once the dialog is dismissed, which tests use to check that it closed.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void drawerShowsTheUserWithoutVipStyling() {
        // The name shown is the account's display name, which the harness builds from the part of
        // the email before the @.
        assertEquals("alice", ((TextView) home.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("alice@example.com", ((TextView) home.findViewById(R.id.email_tv)).getText().toString());
        assertEquals("Version: 1", ((TextView) home.findViewById(R.id.version_tv)).getText().toString());
        CircleImageView profile = home.findViewById(R.id.profile_iv);
        assertNotNull(profile.getDrawable());
        // A non-VIP user's photo border is pale gray; no crown shows, and the become-VIP button
        // stays visible.
        assertEquals(ContextCompat.getColor(home, R.color.paleGray), profile.getBorderColor());
        assertEquals(View.GONE, home.findViewById(R.id.crown_iv).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.be_vip_btn).getVisibility());
    }

    @Test
    public void vipUserGetsGoldenBorderCrownAndNoVipButton() throws Exception {
        // The backend marks the account VIP, and then the cache and the harness's statics are
        // cleared so that a second sign-in reads the user afresh.
        backend.setVip("alice@example.com", true);
        CacheHelper.getInstance(home).clearCache();
        reset();
        home = home("alice@example.com");
        // A VIP user is also treated as ad-free.
        assertTrue(CacheHelper.getInstance(home).isAdFree());
        assertEquals(ContextCompat.getColor(home, R.color.golden), ((CircleImageView) home.findViewById(R.id.profile_iv)).getBorderColor());
        assertEquals(View.VISIBLE, home.findViewById(R.id.crown_iv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.be_vip_btn).getVisibility());
    }

    @Test
    public void fourAdsAreAskedForThenTheWarningShows() {
        // Each of the first four taps asks for an ad and, with none loaded, toasts the no-ad
        // message. The fifth shows the warning instead, for five toasts in all.
        for (int i = 0; i < 4; i++) {
            tap(R.id.watch_ad_btn);
            assertEquals("No ad to show.", ShadowToast.getTextOfLatestToast());
        }
        tap(R.id.watch_ad_btn);
        assertEquals(home.getString(R.string.noadswarning), ShadowToast.getTextOfLatestToast());
        assertEquals(5, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsTheStoreLinkAndPrivacyOpensItsPage() {
        // Share wraps a send intent in a chooser, and the store link sits in the inner intent's
        // text.
        tap(R.id.share_btn);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.garbetro.ytlike", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(R.id.privacy_btn);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(home.getString(R.string.privacy_url), privacy.getDataString());
    }

    @Test
    public void faqShowsQuestionCardsWithExtraMarginOnTheLast() {
        tap(R.id.fqa_btn);
        RecyclerView list = (RecyclerView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // A view holder is created and bound by hand at position 2, so the last card is checked
        // without scrolling.
        RecyclerView.ViewHolder last = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(last, 2);
        assertEquals("What does VIP give me?", ((TextView) last.itemView.findViewById(R.id.title_tv)).getText().toString());
        float density = home.getResources().getDisplayMetrics().density;
        // Only the last card gets a 15 dp bottom margin, computed as 15 times the density,
        // rounded.
        assertEquals(Math.round(15 * density), ((ViewGroup.MarginLayoutParams) last.itemView.findViewById(R.id.root).getLayoutParams()).bottomMargin);
    }

    @Test
    public void rateOpensTheStoreAndMarksRatedAndLaterOnlyCloses() {
        tap(R.id.rate_btn);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog("rate").getDialog().getWindow().getAttributes().width);
        // The negative button only dismisses: no store page opens, and the rated flag stays unset.
        click(dialog("rate").getView().findViewById(R.id.negative_button));
        assertNull(dialog("rate"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(CacheHelper.getInstance(home).isAppRated());

        tap(R.id.rate_btn);
        click(dialog("rate").getView().findViewById(R.id.positive_button));
        // The positive button opens the store app's market URI for this package and marks the app
        // rated.
        assertEquals("market://details?id=com.garbetro.ytlike", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(CacheHelper.getInstance(home).isAppRated());
        assertNull(dialog("rate"));
    }

    @Test
    public void feedbackIsSentToTheBackend() {
        tap(R.id.feedback_btn);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog("feedback").getDialog().getWindow().getAttributes().width);
        // The text is typed with spaces around it, so the test can check that the sent feedback is
        // trimmed.
        View view = dialog("feedback").getView();
        ((EditText) view.findViewById(R.id.edit_text)).setText("  Great app  ");
        click(view.findViewById(R.id.positive_button));
        String sent = home.getString(R.string.feedback_sent);
        // The send runs on an io thread, so the test waits for the success toast before checking
        // what the backend received.
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("Great app"), backend.getFeedback());
        assertNull(dialog("feedback"));
    }

    @Test
    public void winDialogClosesOnlyByQuit() {
        tap(R.id.win_btn);
        // The win dialog cannot be cancelled with the back button; only its quit button closes it.
        assertFalse(shadowOf(dialog("win").getDialog()).isCancelable());
        click(dialog("win").getView().findViewById(R.id.quit_button));
        assertNull(dialog("win"));
    }

    @Test
    public void logoutAsksThenClearsTheCacheAndReturnsToSignIn() {
        CacheHelper cache = CacheHelper.getInstance(home);
        // The campaign tab's load must finish first, so the logout check sees the two cached
        // videos go.
        waitFor(() -> cache.getCampaignedVideos().getThumbnails().size() == 2);
        tap(R.id.logout_btn);
        // A touch on the confirmation's close icon only closes it.
        touchWordOver(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_iv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(R.id.logout_btn);
        // The negative button also only closes it, and the user stays signed in.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(CacheHelper.getInstance(home).isUserLoggedIn());

        tap(R.id.logout_btn);
        // Confirming clears the user, the token and the cached videos, then starts the sign-in
        // screen and finishes Home.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        assertFalse(CacheHelper.getInstance(home).isUserLoggedIn());
        assertNull(CacheHelper.getInstance(home).getToken());
        assertTrue(cache.getCampaignedVideos().getThumbnails().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void buyShowsTheStoreAnswerAndProductsTheirCutTitlesAndPrices() throws Exception {
        // Buy starts a billing connection, and the setup answer's code, 3, is shown in the
        // billing_unavailable text.
        tap(R.id.buy_coin_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog setup = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.billing_unavailable, 3), setup.getContentView().getText().toString());
        // The store's purchase updates: a successful one shows nothing, a failed one its answer.
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        home.sendBroadcast(update.putExtra("RESPONSE_CODE", 0));
        // A condition that is already true makes waitFor idle the looper once, which lets the
        // broadcast be handled.
        waitFor(() -> true);
        // An update with code 0 shows no new dialog.
        assertSame(setup, ShadowDialog.getLatestDialog());
        home.sendBroadcast(update.putExtra("RESPONSE_CODE", 7));
        // A non-zero code replaces the dialog with one that shows that code.
        waitFor(() -> ShadowDialog.getLatestDialog() != setup);
        assertEquals(home.getString(R.string.billing_unavailable, 7),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        // A product is built from the store's JSON, with markup in its title and an app name in
        // parentheses after it.
        SkuDetails coins = new SkuDetails("{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$0.99\","
                + "\"title\":\"100 <b>Coins</b> (YT Like)\",\"description\":\"A hundred coins\"}");
        home.showBuyDialog(Collections.singletonList(coins), false);
        RecyclerView list = (RecyclerView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        // The row shows the title with the markup removed and the parenthesised app name cut off.
        assertEquals("100 Coins", ((TextView) row.itemView.findViewById(R.id.text_view)).getText().toString());
        assertEquals("$0.99", ((TextView) row.itemView.findViewById(R.id.money_tv)).getText().toString());
        assertEquals("A hundred coins", ((TextView) row.itemView.findViewById(R.id.text_view2)).getText().toString());
        // Tapping buy starts a purchase; with no store behind it, a new dialog replaces the
        // product list and shows the store's failure text.
        click(row.itemView.findViewById(R.id.buy_btn));
        assertNotSame(list, ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView());
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().startsWith("The store could not"));
    }
}
