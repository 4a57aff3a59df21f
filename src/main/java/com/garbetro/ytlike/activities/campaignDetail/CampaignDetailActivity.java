/*
 * Fetches one campaign from the backend by the id in the launching intent, using the cached
 * session token, and fills the icon, title, prize, seconds and progress views from the reply. The
 * request runs on an IO thread and its result is delivered on the main thread. The progress
 * indicator is shown before the request and hidden on both success and failure. Failures go
 * through ErrorHandler to onError.
 */
package com.garbetro.ytlike.activities.campaignDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.BaseActivity;
import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.base.MyApplication;
import com.garbetro.ytlike.base.RestService;
import com.garbetro.ytlike.models.general.Campaign;
import com.garbetro.ytlike.utils.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Shows one campaign, loaded from the backend by the id it was opened with.
 */
public class CampaignDetailActivity extends BaseActivity {

    /**
     * Key that createSimpleIntent writes the id under and onCreate reads it back from, so both
     * must use this same constant.
     */
    private static final String EXTRA_ID = "id";

    public static Intent createSimpleIntent(Context context, String id) {
        return new Intent(context, CampaignDetailActivity.class).putExtra(EXTRA_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_detail);
        // The shared Retrofit is held in a local so the error lambda can hand it to ErrorHandler
        // as well as build the service.
        Retrofit retrofit = MyApplication.getApp().getNetComponent().retrofit();
        showProgress();
        // Results are observed on the main thread because show writes to views.
        retrofit.create(RestService.class)
                .getCampaign(CacheHelper.getInstance(this).getToken(), getIntent().getStringExtra(EXTRA_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgress();
                    show(response.getData());
                }, e -> {
                    hideProgress();
                    onError(new ErrorHandler().getError(retrofit, e));
                });
    }

    /**
     * The progress text joins the two counts with a slash, e.g. completed 12 and target 50 give
     * "12/50"; prize and seconds go through format strings instead.
     */
    private void show(Campaign campaign) {
        ((ImageView) findViewById(R.id.image_iv)).setImageResource(campaign.getTypeImage());
        ((TextView) findViewById(R.id.title_tv)).setText(campaign.getTitle());
        ((TextView) findViewById(R.id.coin_tv)).setText(getString(R.string.prize_coins, campaign.getPrize()));
        ((TextView) findViewById(R.id.sec_tv)).setText(getString(R.string.seconds, campaign.getTime()));
        ((TextView) findViewById(R.id.progress_tv)).setText(campaign.getCompleted() + "/" + campaign.getTarget());
    }
}
