/*
 * Lists the signed-in user's campaigns and lets a popup action delete one. The campaigns list is
 * handed to the adapter once, so loadCampaigns refills that same list in place and then notifies
 * the adapter. After each load it saves every listed campaign's video to CacheHelper, which is
 * where LikeFragment reads its grid from. A deletion removes the campaign on the backend first and
 * drops the row only after the call succeeds. Both requests report failures through showError.
 */
package com.garbetro.ytlike.activities.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.adapters.CampaignAdapter;
import com.garbetro.ytlike.base.BaseFragment;
import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.base.MyApplication;
import com.garbetro.ytlike.base.RestService;
import com.garbetro.ytlike.models.general.Campaign;
import com.garbetro.ytlike.utils.ErrorHandler;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * The campaign tab: the signed-in user's campaigns from the backend. Each listed campaign's video
 * is remembered for the like tab; the popup's remove item removes a campaign on the backend.
 */
public class CampaignsFragment extends BaseFragment implements CampaignAdapter.CampaignItemListener {

    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned,
     * or the adapter keeps showing the old list.
     */
    private final ArrayList<Campaign> campaigns = new ArrayList<>();
    private final Retrofit retrofit = MyApplication.getApp().getNetComponent().retrofit();
    private CampaignAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CampaignAdapter(getContext(), campaigns);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Loading runs each time the view is created, such as when HomeActivity switches back to
        // tab 0 with a new instance of this fragment.
        loadCampaigns();
        return recyclerView;
    }

    private void loadCampaigns() {
        CacheHelper cache = CacheHelper.getInstance(getContext());
        showProgress();
        retrofit.create(RestService.class).getCampaigns(cache.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgress();
                    // Clearing first keeps a reload from appending duplicate rows.
                    campaigns.clear();
                    campaigns.addAll(response.getData());
                    // Saves each campaign's video in turn, which is what fills the like tab.
                    for (Campaign campaign : campaigns)
                        cache.saveCampaignedVideos(campaign.getVideo());
                    adapter.notifyDataSetChanged();
                }, this::showError);
    }

    @Override
    public void onClicked(Campaign campaign, int position) {
        showProgress();
        retrofit.create(RestService.class).removeCampaign(CacheHelper.getInstance(getContext()).getToken(), campaign.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    hideProgress();
                    // Removes the row at the position captured when the item was clicked, not a
                    // position looked up again after the call returns.
                    adapter.remove(position);
                }, this::showError);
    }

    /**
     * Hides the progress indicator before reporting, so it never stays up after a failed load or
     * delete.
     */
    private void showError(Throwable e) {
        hideProgress();
        onError(new ErrorHandler().getError(retrofit, e));
    }
}
