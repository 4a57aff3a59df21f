/*
 * Shows FAQ entries as cards with a title and a description. The last card gets its own margins,
 * and every other card gets a zero bottom margin. utils is filled by the application's injection
 * component inside the constructor, and onBindViewHolder needs it for the margin values. Rows have
 * no click behaviour.
 */
package com.garbetro.ytlike.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.MyApplication;
import com.garbetro.ytlike.models.general.Fqa;
import com.garbetro.ytlike.utils.GeneralUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class FqaAdapter extends RecyclerView.Adapter<FqaAdapter.ViewHolder> {

    private ArrayList<Fqa> data;
    private Context context;

    @Inject
    GeneralUtils utils;

    public FqaAdapter(Context context, ArrayList<Fqa> data) {
        this.data = data;
        this.context = context;
        // Injection runs in the constructor so utils is set before the first onBindViewHolder
        // calls dpTopixel.
        MyApplication.getApp().getNetComponent().inject(this);
    }

    @Override
    public FqaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fqa_list_item, parent, false);
        return new FqaAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(FqaAdapter.ViewHolder holder, int position) {

        holder.descTv.setText(data.get(position).getDesc());
        holder.titleTv.setText(data.get(position).getTitle());

        // Extra bottom spacing for the last item
        if (position==data.size()-1) {
            // The cast requires the card's parent in the item layout to be a LinearLayout; any
            // other parent type throws ClassCastException here.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
            // For a list of 5 entries, only position 4 reaches this branch, getting 20 on the left
            // and right and 15 on the top and bottom, each passed through dpTopixel.
            p.setMargins(utils.dpTopixel(20), utils.dpTopixel(15), utils.dpTopixel(20), utils.dpTopixel(15));
            holder.root.setLayoutParams(p);
        } else {
            // A recycled holder that showed the last item gets the layout's 0dp bottom back.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
            p.bottomMargin = 0;
            holder.root.setLayoutParams(p);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.root)
        CardView root;


        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
