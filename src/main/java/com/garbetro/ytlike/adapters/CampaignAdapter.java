/*
 * Lists campaigns as rows that show a type icon, title, prize, time and a completed-out-of-target
 * progress bar. Tapping a row opens that campaign's detail screen by id. The overflow icon opens a
 * popup, and its first item reports the campaign and position to CampaignItemListener. remove
 * deletes an entry and redraws every row. The list is held by reference, so remove also shrinks
 * the caller's list.
 */
package com.garbetro.ytlike.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.activities.campaignDetail.CampaignDetailActivity;
import com.garbetro.ytlike.models.general.Campaign;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.ViewHolder> {

    private ArrayList<Campaign> data;
    private Context context;
    private CampaignAdapter.CampaignItemListener listener;

    public interface CampaignItemListener {
        void onClicked(Campaign campaign, int position);
    }

    public void setListener(CampaignAdapter.CampaignItemListener listener) {
        this.listener = listener;
    }

    public CampaignAdapter(Context context, ArrayList<Campaign> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public CampaignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.campaign_list_item, parent, false);
        return new CampaignAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CampaignAdapter.ViewHolder holder, int position) {

        holder.imageIv.setImageResource(data.get(position).getTypeImage());
        holder.titleTv.setText(data.get(position).getTitle());
        // Appending to an empty string turns the value into text, so a number never reaches the
        // setText overload that reads an int as a string resource id.
        holder.coinTv.setText("" + data.get(position).getPrize());
        holder.secTv.setText("" + data.get(position).getTime());
        // A new popup is built on every bind, reusing the shared menu resource by renaming its
        // first item and hiding its second.
        PopupMenu popup = new PopupMenu(context, holder.moreIv);
        popup.inflate(R.menu.menu);
        Menu menu = popup.getMenu();
        menu.getItem(0).setTitle(R.string.remove_campaign);
        menu.getItem(1).setVisible(false);

        popup.setOnMenuItemClickListener(item -> {

            if (item.getItemId() == R.id.first_item) {
                // The captured bind position is passed on, so the listener gets the index this row
                // had when it was last bound.
                listener.onClicked(data.get(position), position);

            }
            // Returning false leaves the menu click marked as not consumed.
            return false;
        });

        holder.moreIv.setOnClickListener(view -> {

            popup.show();
        });

        // For example, 3 completed out of a target of 10 shows "3/10". The max is set before the
        // progress because the SeekBar clamps progress to the current max: with the default max of
        // 100, a completed count of 150 against a target of 200 would otherwise be cut to 100.
        holder.progressTv.setText(data.get(position).getCompleted()+"/"+data.get(position).getTarget());
        holder.seekBar.setMax(data.get(position).getTarget());
        holder.seekBar.setProgress(data.get(position).getCompleted());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image_iv)
        CircleImageView imageIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.coin_tv)
        TextView coinTv;
        @BindView(R.id.sec_tv)
        TextView secTv;
        @BindView(R.id.more_iv)
        ImageView moreIv;
        @BindView(R.id.seek_bar)
        SeekBar seekBar;
        @BindView(R.id.progress_tv)
        TextView progressTv;


        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // Progress bar is display-only; swallow touches
            seekBar.setOnTouchListener((view1, motionEvent) -> true);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION between a refresh and the next layout.
            if (position == RecyclerView.NO_POSITION)
                return;
            // Only the campaign id goes into the intent; the detail screen is opened through the
            // adapter's context.
            context.startActivity(CampaignDetailActivity.createSimpleIntent(context,data.get(position).getId()));
        }
    }

    /**
     * ArrayList.remove throws for an index outside the list. notifyDataSetChanged rebinds all
     * remaining rows, so the positions their popups captured match the shortened list again.
     */
    public void remove(int position) {

        data.remove(position);
        notifyDataSetChanged();
    }
}
