/*
 * Hosts the two tabs in R.id.container and handles every action of the bottom bar and the drawer.
 * onCreate sends the user to login when no user is cached, builds the drawer from that user and
 * opens tab 0 on a fresh start. It then acts on any push extras. Buying goes through Play Billing
 * in two steps: showProducts creates and connects a client, queries the products and lists them in
 * a dialog. onBuyClicked then launches the purchase on that same client, so it depends on
 * showProducts having run first. The other drawer items open dialogs, the share chooser, the
 * browser or the login screen.
 */
package com.garbetro.ytlike.activities.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.garbetro.ytlike.R;
import com.garbetro.ytlike.activities.login.LoginActivity;
import com.garbetro.ytlike.adapters.BuyAdapter;
import com.garbetro.ytlike.adapters.FqaAdapter;
import com.garbetro.ytlike.base.BaseActivity;
import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.models.general.Fqa;
import com.garbetro.ytlike.models.general.User;
import com.garbetro.ytlike.views.DrawerView;
import com.garbetro.ytlike.views.ForceUpdateFragment;
import com.garbetro.ytlike.views.NavigationBar;
import com.garbetro.ytlike.views.RateDialogFragment;
import com.garbetro.ytlike.views.ReportUserDialogFragment;
import com.garbetro.ytlike.views.gifFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home: the campaign and like tabs above the bottom bar, and the drawer with the user's actions.
 * It also acts on the extras of a push message that opened it.
 */
public class HomeActivity extends BaseActivity implements DrawerView.DrawerViewClickListener,
        NavigationBar.NavigationBarListener, BuyAdapter.BuyListener {

    private DrawerLayout drawerLayout;
    private NavigationBar navigationBar;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Replaced each time showProducts runs; onBuyClicked always uses the most recently created
     * client.
     */
    private BillingClient billingClient;

    public static Intent createSimpleIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = CacheHelper.getInstance(this).getUser();
        // A push message can open Home after a log out: sign in first.
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing Home means Back from the login screen does not return to a Home with no
            // content.
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        drawerLayout = findViewById(R.id.drawer);
        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setListener(this);

        // The drawer shows the cached user's name, email and photo as they were when Home was
        // created.
        DrawerView drawerView = new DrawerView(this, user.getName(), user.getEmail(), user.getPhoto());
        drawerView.setListener(this);
        // Gravity.START is what makes the DrawerLayout treat this child as the drawer that slides
        // in from the start edge.
        drawerLayout.addView(drawerView, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Syncs the toggle's icon with the drawer's current open or closed state.
        drawerToggle.syncState();

        // When the activity is recreated, the tab fragment the system restored is kept, and
        // replacing it here would discard it.
        if (savedInstanceState == null)
            onNavigationClicked(0);
        handlePush(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * The extras that FirebaseMessagingHandler puts on its notification's intent.
     */
    private void handlePush(Intent intent) {
        // An update message takes precedence, and the title and body dialog appears only when the
        // type is not "update". The url is handled on its own, so a message with both a title and
        // a url shows the dialog and also opens the link.
        if ("update".equals(intent.getStringExtra("type"))) {
            new ForceUpdateFragment().show(getSupportFragmentManager(), "update");
        } else if (!TextUtils.isEmpty(intent.getStringExtra("title")) || !TextUtils.isEmpty(intent.getStringExtra("body"))) {
            openInfoDialog(intent.getStringExtra("body"), intent.getStringExtra("title"));
        }
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url))
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Tab 0 is the user's campaigns, tab 1 the videos to start a new campaign for.
     */
    @Override
    public void onNavigationClicked(int pos) {
        // Selecting the item here keeps the bar in step when the switch comes from code, as with
        // LikeFragment after it adds a campaign.
        navigationBar.selectItem(pos);
        // Any position other than 0 opens the like tab. Replace removes the previous tab fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, pos == 0 ? new CampaignsFragment() : new LikeFragment())
                .commit();
    }

    @Override
    public void onProfileClicked() {

    }

    @Override
    public void onBuyCoinClicked() {
        showProducts(false);
    }

    @Override
    public void onVipClicked() {
        showProducts(true);
    }

    /**
     * Asks Play Billing for the coin products or the VIP subscriptions. Where the store can't be
     * reached, its answer is shown and nothing is sold.
     */
    private void showProducts(boolean isSub) {
        // Purchase updates only show a dialog when the result code is not OK. They are posted to
        // the UI thread because the dialog touches views.
        billingClient = BillingClient.newBuilder(this)
                .setListener((billingResult, purchases) -> {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
                        runOnUiThread(() -> showBillingResult(billingResult));
                })
                .enablePendingPurchases()
                .build();
        // Connecting is asynchronous, so the product query is made only from the setup callback
        // and only after an OK result.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    runOnUiThread(() -> showBillingResult(billingResult));
                    return;
                }
                // The product ids come from resource arrays. isSub picks both the id list and the
                // product type, so subscription ids are never queried as one-time products.
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Arrays.asList(getResources().getStringArray(isSub ? R.array.subscription_ids : R.array.product_ids)))
                        .setType(isSub ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP)
                        .build();
                // An OK result that carries a null list also ends in the error dialog rather than
                // an empty list.
                billingClient.querySkuDetailsAsync(params, (result, skuDetails) -> runOnUiThread(() -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null)
                        showBuyDialog(skuDetails, isSub);
                    else
                        showBillingResult(result);
                }));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void showBuyDialog(List<SkuDetails> skuDetails, boolean isSub) {
        // The details are copied into a new ArrayList before they are given to the adapter.
        BuyAdapter adapter = new BuyAdapter(this, new ArrayList<>(skuDetails), isSub);
        adapter.setListener(this);
        showList(adapter);
    }

    @Override
    public void onBuyClicked(SkuDetails skuDetails, int position) {
        // Only the immediate result of launching is checked here; later purchase updates arrive at
        // the listener set in showProducts.
        BillingResult result = billingClient.launchBillingFlow(this,
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK)
            showBillingResult(result);
    }

    private void showBillingResult(BillingResult result) {
        // The numeric response code is placed into the billing_unavailable text and shown under
        // the error title.
        openInfoDialog(getString(R.string.billing_unavailable, result.getResponseCode()), getString(R.string.error));
    }

    private void showList(RecyclerView.Adapter<?> adapter) {
        // A new RecyclerView is made for each dialog. Passing false to customView leaves the list
        // unwrapped by a scroll view, so the list scrolls by itself.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        new MaterialDialog.Builder(this)
                .customView(recyclerView, false)
                .positiveText(getString(R.string.ok_cap))
                .show();
    }

    @Override
    public void onWatchAdClicked() {
        // Only a load failure is handled, with a toast showing the ad SDK's error message.
        RewardedAd.load(this, getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Toast.makeText(HomeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onShareClicked() {
        // The shared text is the store_url string formatted with this app's package name.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.store_url, getPackageName()));
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void onFqaClicked() {
        // Questions and answers are paired by index. The answers array must have at least as many
        // entries as the questions array, or the loop throws ArrayIndexOutOfBoundsException.
        String[] questions = getResources().getStringArray(R.array.fqa_questions);
        String[] answers = getResources().getStringArray(R.array.fqa_answers);
        ArrayList<Fqa> fqas = new ArrayList<>();
        for (int i = 0; i < questions.length; i++)
            fqas.add(new Fqa(questions[i], answers[i]));
        showList(new FqaAdapter(this, fqas));
    }

    @Override
    public void onRateClicked() {
        new RateDialogFragment().show(getSupportFragmentManager(), "rate");
    }

    @Override
    public void onFeedbackClicked() {
        new ReportUserDialogFragment().show(getSupportFragmentManager(), "feedback");
    }

    @Override
    public void onPrivacyClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url))));
    }

    @Override
    public void onLogoutClicked() {
        // Yes clears the cached session and the recent videos, opens login and finishes Home, so
        // Back cannot return to it. No only closes the dialog.
        twoOptionDialog(getString(R.string.logout), getString(R.string.logout_question), getString(R.string.yes),
                getString(R.string.no), (dialog, which) -> {
                    dialog.dismiss();
                    CacheHelper.getInstance(this).clearCache();
                    // The next account's Likes tab holds only its own campaigns' videos.
                    CacheHelper.getInstance(this).clearRecentVideo();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onWinClicked() {
        new gifFragment().show(getSupportFragmentManager(), "win");
    }
}
