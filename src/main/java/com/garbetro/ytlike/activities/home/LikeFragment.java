/*
 * Shows the videos saved by the campaign tab as a two-column grid and starts a new like campaign
 * for a tapped video. The cached list is read only when the view is created, so videos saved after
 * that appear the next time the tab opens. A tap opens a NumberDialogFragment with the like
 * targets. The chosen value is parsed into the campaign target and posted to the backend. On
 * success, Home switches to tab 0, whose new CampaignsFragment reloads the list that now includes
 * the new campaign.
 */
package com.garbetro.ytlike.activities.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.adapters.RecentVideosAdapter;
import com.garbetro.ytlike.base.BaseFragment;
import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.base.MyApplication;
import com.garbetro.ytlike.base.RestService;
import com.garbetro.ytlike.models.general.RecentVideo;
import com.garbetro.ytlike.utils.ErrorHandler;
import com.garbetro.ytlike.views.NumberDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * The like tab: videos that had campaigns, newest first. Picking one and a target in the number
 * dialog starts a new like campaign for it, which the campaign tab then shows.
 */
public class LikeFragment extends BaseFragment implements RecentVideosAdapter.RecentVideoListener {

    private final Retrofit retrofit = MyApplication.getApp().getNetComponent().retrofit();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        // Two columns across the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The thumbnails are read from the cache once here; the adapter is not refreshed while
        // this view lives.
        RecentVideosAdapter adapter = new RecentVideosAdapter(getContext(),
                CacheHelper.getInstance(getContext()).getCampaignedVideos().getThumbnails());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onRecentVideoClickedListener(RecentVideo recentVideo) {
        Bundle args = new Bundle();
        // The targets come from the like_targets array, and the list is passed to the dialog under
        // the key "data" with its title and description.
        args.putStringArrayList("data", new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.like_targets))));
        args.putString("name", getString(R.string.new_campaign));
        args.putString("desc", getString(R.string.pick_target));
        NumberDialogFragment dialog = new NumberDialogFragment();
        dialog.setArguments(args);
        // The chosen value must be an integer string, e.g. "100" becomes target 100. A non-numeric
        // entry in like_targets would throw NumberFormatException here.
        dialog.setListener(value -> addCampaign(recentVideo, Integer.parseInt(value)));
        dialog.show(getChildFragmentManager(), "target");
    }

    private void addCampaign(RecentVideo video, int target) {
        showProgress();
        // The video's url is sent as the thumbnail field, alongside its id and the target.
        retrofit.create(RestService.class)
                .addCampaign(CacheHelper.getInstance(getContext()).getToken(), video.getId(), video.getUrl(), target)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The cast assumes the host is HomeActivity; any other host makes it throw
                    // ClassCastException.
                    hideProgress();
                    ((HomeActivity) requireActivity()).onNavigationClicked(0);
                }, e -> {
                    hideProgress();
                    onError(new ErrorHandler().getError(retrofit, e));
                });
    }
}
