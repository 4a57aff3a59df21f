/*
 * Shows billing SkuDetails as purchasable rows, each with a trimmed title, the formatted price and
 * the description. Tapping a row's buy button hands that SkuDetails and its position to the
 * BuyListener. The list is kept by reference, so the adapter sees changes the caller makes to it.
 * ViewHolder binds its views once when it is created, and onBindViewHolder only refills their text
 * and the click handler. setListener has to be called before any buy button is tapped, because the
 * handler calls the listener directly.
 */
package com.garbetro.ytlike.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.garbetro.ytlike.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuyAdapter extends RecyclerView.Adapter<BuyAdapter.ViewHolder> {

    private ArrayList<SkuDetails> data;
    private Context context;
    private boolean isSub;

    private BuyListener listener;


    public interface BuyListener {
        public void onBuyClicked(SkuDetails skuDetails, int position);
    }

    public void setListener(BuyListener listener) {
        this.listener = listener;
    }


    public BuyAdapter(Context context, ArrayList<SkuDetails> data, boolean isSub) {
        this.data = data;
        this.context = context;
        this.isSub = isSub;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buy_coin_list_item, parent, false);
        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Strips a trailing " (...)" suffix from the product title
        Pattern pattern = Pattern.compile("(?> \\(.+?\\))$", Pattern.CASE_INSENSITIVE);
        // The group is atomic, so once it matches, the lazy .+? cannot be widened after $ fails.
        // For "A (b) c (d)", the try at " (b)" is abandoned and only " (d)" is removed, giving "A
        // (b) c"; a title with no trailing parenthesis stays unchanged.
        Matcher matcher = pattern.matcher(data.get(position).getTitle());
        String titleStr = matcher.replaceAll("");

        // The trimmed title is parsed as HTML on both branches, so tags and entities in it are
        // rendered rather than shown as raw text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.titleTv.setText(HtmlCompat.fromHtml(titleStr, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            holder.titleTv.setText(Html.fromHtml(titleStr));
        }
        holder.priceTv.setText(data.get(position).getPrice());
        holder.descriptionTv.setText(data.get(position).getDescription());

        // The lambda captures the position passed to this bind, so the listener gets the index the
        // row had when it was last bound.
        holder.buyBtn.setOnClickListener(view -> {

            if (isSub) {

                listener.onBuyClicked(data.get(position), position);

            } else {
                listener.onBuyClicked(data.get(position), position);
            }

        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.buy_btn)
        CardView buyBtn;
        @BindView(R.id.text_view)
        TextView titleTv;
        @BindView(R.id.money_tv)
        TextView priceTv;
        @BindView(R.id.text_view2)
        TextView descriptionTv;


        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is registered as a click target, but its handler does nothing; only
            // buyBtn reacts to taps.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
