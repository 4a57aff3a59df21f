/*
 * Shows recent videos as thumbnail cards loaded with Glide, with margins alternating between the
 * left and right columns. Tapping a card passes its RecentVideo to RecentVideoListener. utils is
 * injected in the constructor before any row is bound. setListener has to be called before the
 * first tap, because onClick calls the listener directly.
 */
package com.garbetro.ytlike.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.MyApplication;
import com.garbetro.ytlike.models.general.RecentVideo;
import com.garbetro.ytlike.utils.GeneralUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class RecentVideosAdapter extends RecyclerView.Adapter<RecentVideosAdapter.ViewHolder> {

    private ArrayList<RecentVideo> data;
    private Context context;

    @Inject
    GeneralUtils utils;

    public interface RecentVideoListener {
        public void onRecentVideoClickedListener(RecentVideo recentVideo);
    }

    private RecentVideosAdapter.RecentVideoListener listener;

    public void setListener(RecentVideosAdapter.RecentVideoListener listener) {
        this.listener = listener;
    }

    public RecentVideosAdapter(Context context, ArrayList<RecentVideo> data) {
        this.data = data;
        this.context = context;
        // Injection has to finish here because onBindViewHolder calls utils.dpTopixel for every
        // row.
        MyApplication.getApp().getNetComponent().inject(this);
    }

    @Override
    public RecentVideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_videos_list_item, parent, false);
        return new RecentVideosAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecentVideosAdapter.ViewHolder holder, int position) {

        // The placeholder stays in the recycled ImageView until the new URL finishes loading, so
        // an old thumbnail is not left showing.
        Glide.with(context)
                .load(data.get(position).getUrl())
                .placeholder(R.drawable.placeholder_video)
                .into(holder.imageView);

        // The cast requires the card's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.root.getLayoutParams();

        // Two-column grid: wider outer margin on the left or right column
        if (position % 2 == 0) {

            // For example, position 4 gets 20 on the left and 5 on the right, and position 5 gets
            // 5 and 20, each passed through dpTopixel. All four margins are set on both branches,
            // so a recycled holder keeps no values from its previous row.
            p.setMargins(utils.dpTopixel(20), utils.dpTopixel(7), utils.dpTopixel(5), utils.dpTopixel(7));
        } else {

            p.setMargins(utils.dpTopixel(5), utils.dpTopixel(7), utils.dpTopixel(20), utils.dpTopixel(7));

        }

        holder.root.setLayoutParams(p);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.root)
        CardView root;

        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The index is read at tap time rather than captured at bind time, so it follows
            // inserts and removals; NO_POSITION is skipped because it cannot index the list.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            listener.onRecentVideoClickedListener(data.get(position));

        }
    }
}
