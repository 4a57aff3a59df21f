/*
 * Drives the signed-in Home screen's campaign and like tabs against the seeded backend. It covers
 * the campaign rows, tab switching, opening a campaign's detail, removing a campaign through its
 * popup menu and creating one from a liked video through the target picker. Each test starts from
 * a fresh sign-in in signIn, so the list first shows the seed's two campaigns. Asynchronous loads
 * are awaited with waitFor on a list or view condition, and the number picker dialog is also
 * tested alone on a bare FragmentActivity.
 */
package com.garbetro.ytlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetro.ytlike.activities.campaignDetail.CampaignDetailActivity;
import com.garbetro.ytlike.activities.home.HomeActivity;
import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.models.general.RecentVideo;
import com.garbetro.ytlike.views.NavigationBar;
import com.garbetro.ytlike.views.NumberDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CampaignsTest extends AppHarness {

    /**
     * Set anew before every test by signIn.
     */
    private HomeActivity home;

    @Before
    public void signIn() {
        home = home("alice@example.com");
    }

    /**
     * Both tabs draw into this one RecyclerView and swap its layout manager, so tests tell the tab
     * apart by layout manager and child count.
     */
    private RecyclerView list() {
        return home.findViewById(R.id.list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void campaignTabListsCampaignsWithProgressAndRemembersTheirVideos() {
        // The first row's values come from the seed: 50 coins, 30 seconds and 12 of 50 done. The
        // seek bar's max is therefore the target, and its progress is the count reached.
        View row = list().getChildAt(0);
        assertEquals("Alice's first video", text(row, R.id.title_tv));
        assertEquals("50", text(row, R.id.coin_tv));
        assertEquals("30", text(row, R.id.sec_tv));
        assertEquals("12/50", text(row, R.id.progress_tv));
        SeekBar bar = row.findViewById(R.id.seek_bar);
        assertEquals(50, bar.getMax());
        assertEquals(12, bar.getProgress());
        List<String> ids = new ArrayList<>();
        // Listing campaigns saves their videos to the cache, and the newest-first order puts
        // vid002 ahead of vid001.
        for (RecentVideo video : CacheHelper.getInstance(home).getCampaignedVideos().getThumbnails())
            ids.add(video.getId());
        assertEquals(Arrays.asList("vid002", "vid001"), ids);
    }

    @Test
    public void bottomBarSwitchesTabsAndRecolours() {
        click(home.findViewById(R.id.like_container));
        // The tab change completes later than the click's idle, so the looper clock is moved 100
        // ms forward before colours are read.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(100));
        int red = ContextCompat.getColor(home, R.color.red);
        int gray = ContextCompat.getColor(home, R.color.paleGray);
        assertEquals(red, ((TextView) home.findViewById(R.id.like_tv)).getCurrentTextColor());
        assertEquals(gray, ((TextView) home.findViewById(R.id.campaign_tv)).getCurrentTextColor());
        // The like tab lays the list out as a grid.
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);

        click(home.findViewById(R.id.campaign_container));
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(red, ((TextView) home.findViewById(R.id.campaign_tv)).getCurrentTextColor());
        assertEquals(gray, ((TextView) home.findViewById(R.id.like_tv)).getCurrentTextColor());
        // Back on the campaign tab the list reloads, so the test waits for the two seeded rows.
        waitFor(() -> list().getChildCount() == 2);

        // A NavigationBar built on its own reports a tap on the like item as index 1 to its
        // listener.
        NavigationBar made = new NavigationBar(home);
        List<Integer> tapped = new ArrayList<>();
        made.setListener(tapped::add);
        click(made.findViewById(R.id.like_container));
        assertEquals(Arrays.asList(1), tapped);
    }

    @Test
    public void rowOpensItsDetailLoadedFromTheBackend() {
        // The second row starts CampaignDetailActivity; the test builds that activity from the
        // started intent, because Robolectric does not launch it.
        click(list().getChildAt(1));
        Intent detail = shadowOf(home).getNextStartedActivity();
        CampaignDetailActivity activity = Robolectric.buildActivity(CampaignDetailActivity.class, detail).setup().get();
        // The title stays empty until the detail request returns, so the test waits for its
        // length.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.title_tv).length() > 0);
        View screen = activity.getWindow().getDecorView();
        assertEquals("Alice's cooking show", text(screen, R.id.title_tv));
        assertEquals("100 coins", text(screen, R.id.coin_tv));
        assertEquals("45 sec", text(screen, R.id.sec_tv));
        assertEquals("70/100", text(screen, R.id.progress_tv));
    }

    @Test
    public void backendErrorIsShownThroughErrorHandler() {
        // An id the backend does not know makes it answer with an error, which is shown as an
        // AlertDialog's message.
        Robolectric.buildActivity(CampaignDetailActivity.class,
                CampaignDetailActivity.createSimpleIntent(home, "999")).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Campaign not found.\n", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }

    @Test
    public void removeTakesTheCampaignOffTheBackendAndTheList() {
        // The more icon has a word laid over it, and a real touch on that word must open the menu
        // rather than the row's detail.
        touchWordOver(list().getChildAt(0).findViewById(R.id.more_iv));
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        assertEquals(home.getString(R.string.remove_campaign), ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString());
        // Choosing the menu's first item calls the backend, and the adapter count drops once it
        // answers.
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("Alice's cooking show", text(list().getChildAt(0), R.id.title_tv));

        // Reloading the campaign tab from the backend shows that the removal was not only local.
        home.onNavigationClicked(0);
        waitFor(() -> list().getChildCount() == 1);
        assertEquals("Alice's cooking show", text(list().getChildAt(0), R.id.title_tv));
    }

    @Test
    public void likeTabPicksATargetAndStartsACampaignForTheVideo() {
        click(home.findViewById(R.id.like_container));
        waitFor(() -> list().getChildCount() == 2);
        // The margin matches dpTopixel(20), which is 20 dp times the density, rounded: 20 px at
        // density 1.0 and 30 px at 1.5. It goes on a grid cell's outer side, which is the left for
        // the first column and the right for the second.
        int outer = Math.round(20 * home.getResources().getDisplayMetrics().density);
        assertEquals(outer, ((ViewGroup.MarginLayoutParams) list().getChildAt(0).findViewById(R.id.root).getLayoutParams()).leftMargin);
        assertEquals(outer, ((ViewGroup.MarginLayoutParams) list().getChildAt(1).findViewById(R.id.root).getLayoutParams()).rightMargin);

        // Tapping the second liked video opens the target picker as a child fragment of the tab
        // fragment, tagged target.
        click(list().getChildAt(1));
        NumberDialogFragment dialog = (NumberDialogFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.container).getChildFragmentManager().findFragmentByTag("target");
        NumberPicker picker = dialog.getView().findViewById(R.id.number_picker);
        // Index 1 of the shown values is 25, which the new campaign's 0/25 reflects.
        assertEquals(Arrays.asList("10", "25", "50", "100"), Arrays.asList(picker.getDisplayedValues()));
        picker.setValue(1);
        click(dialog.getView().findViewById(R.id.positive_button));
        // Starting a campaign leaves the app unrated.
        assertFalse(CacheHelper.getInstance(home).isAppRated());

        // After creation Home is back on the campaign tab, with the new campaign as the third row.
        waitFor(() -> !(list().getLayoutManager() instanceof GridLayoutManager) && list().getChildCount() == 3);
        View created = list().getChildAt(2);
        assertEquals("Alice's first video", text(created, R.id.title_tv));
        assertEquals("0/25", text(created, R.id.progress_tv));
    }

    @Test
    public void numberDialogPreselectsTheValueIgnoringCase() {
        // A bare FragmentActivity hosts the dialog, so no sign-in or backend is involved.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putStringArrayList("data", new ArrayList<>(Arrays.asList("ten", "Fifty", "hundred")));
        args.putString("name", "Pick");
        args.putString("desc", "one");
        // "FIFTY" matches "Fifty" when case is ignored, so the picker starts there, and the
        // positive button reports the list's own spelling.
        args.putString("value", "FIFTY");
        NumberDialogFragment dialog = new NumberDialogFragment();
        dialog.setArguments(args);
        List<String> chosen = new ArrayList<>();
        dialog.setListener(chosen::add);
        dialog.show(activity.getSupportFragmentManager(), "number");
        // show commits the fragment transaction asynchronously, so the looper is idled before the
        // dialog's view exists.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Pick", text(dialog.getView(), R.id.name));
        click(dialog.getView().findViewById(R.id.positive_button));
        assertEquals(Arrays.asList("Fifty"), chosen);
    }
}
