/*
 * Shows a two-item bottom bar whose campaign and like entries are tinted red when selected and
 * pale gray otherwise, and reports each tap to a listener. A tap goes through onViewClicked to
 * selectItem, which calls makeSelected only when the position changes; makeSelected records the
 * position, grays both items and animates the chosen one from gray to red. selectedPos starts at 0
 * and onFinishInflate paints the campaign item red, so the stored position and the first look
 * agree. The selection methods are synchronized on the bar.
 */
package com.garbetro.ytlike.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbetro.ytlike.R;

public class NavigationBar extends LinearLayout {
    @BindView(R.id.campaign_container)
    LinearLayout campaignContainer;
    @BindView(R.id.like_container)
    LinearLayout likeContainer;

    @BindView(R.id.campaign_iv)
    ImageView campaignIv;
    @BindView(R.id.campaign_tv)
    TextView campaignTv;
    @BindView(R.id.like_iv)
    ImageView likeIv;
    @BindView(R.id.like_tv)
    TextView likeTv;
    private Unbinder unbinder;
    /**
     * Index of the highlighted item; its default of 0 matches the red campaign item set in
     * onFinishInflate.
     */
    private int selectedPos;
    /**
     * Optional: with a null listener, taps still change the highlight but are not reported.
     */
    NavigationBarListener listener;

    public NavigationBar(Context context) {
        super(context);
        init();
        // Not inflated from XML, so onFinishInflate is not called for it.
        onFinishInflate();
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Children are attached in the constructor, so they already exist when onFinishInflate
        // binds them.
        inflate(getContext(), R.layout.navigation_bar, this);
    }

    public void setListener(NavigationBarListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the position after every tap, also when the tapped item was already selected and
     * nothing was redrawn.
     */
    @OnClick({R.id.campaign_container, R.id.like_container})
    public synchronized void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.campaign_container:
                selectItem(0);
                break;
            case R.id.like_container:
                selectItem(1);
                break;
        }

        if (listener != null)
            listener.onNavigationClicked(selectedPos);
    }

    /**
     * Positions outside 0 to 3 are ignored; 2 and 3 update selectedPos and gray both items, but
     * the animator colors only items 0 and 1, so then no item ends up red.
     */
    public synchronized void selectItem(int position) {
        switch (position) {
            case 0:
                if (selectedPos != 0)
                    makeSelected(0);
                break;
            case 1:
                if (selectedPos != 1)
                    makeSelected(1);
                break;
            case 2:
                if (selectedPos != 2)
                    makeSelected(2);
                break;
            case 3:
                if (selectedPos != 3)
                    makeSelected(3);
                break;
        }
    }

    /**
     * Resets both items to pale gray; makeSelected calls it first so that only the chosen item is
     * recolored.
     */
    public synchronized void makeUnSelected() {
        campaignIv.setColorFilter(ContextCompat.getColor(getContext(), R.color.paleGray), android.graphics.PorterDuff.Mode.SRC_IN);
        campaignTv.setTextColor(ContextCompat.getColor(getContext(), R.color.paleGray));

        likeIv.setColorFilter(ContextCompat.getColor(getContext(), R.color.paleGray), android.graphics.PorterDuff.Mode.SRC_IN);
        likeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.paleGray));
    }

    /**
     * selectedPos is updated before drawing, so a repeat call for the same position through
     * selectItem is skipped, while a direct call always redraws.
     */
    public synchronized void makeSelected(int pos) {
        selectedPos = pos;
        makeUnSelected();

        // Blends the tint from pale gray to red over 50 ms; ArgbEvaluator mixes each color channel
        // separately, so at fraction 0.5 the tint is the channel-wise midpoint of the two colors.
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(ContextCompat.getColor(getContext(), R.color.paleGray), ContextCompat.getColor(getContext(), R.color.red));
        valueAnimator.setEvaluator(new ArgbEvaluator());
        // The lambda captures pos, so every frame tints the item chosen for this call even if
        // selectedPos changes while the animation runs.
        valueAnimator.addUpdateListener(animation -> {
            switch (pos) {
                case 0:
                    campaignIv.setColorFilter((Integer) animation.getAnimatedValue(), android.graphics.PorterDuff.Mode.SRC_IN);
                    campaignTv.setTextColor((Integer) animation.getAnimatedValue());
                    break;
                case 1:
                    likeIv.setColorFilter((Integer) animation.getAnimatedValue(), android.graphics.PorterDuff.Mode.SRC_IN);
                    likeTv.setTextColor((Integer) animation.getAnimatedValue());
                    break;
            }
        });
        valueAnimator.setDuration(50);
        valueAnimator.start();
    }

    /**
     * Binds the views and sets the first look, with campaign red and like gray; the framework
     * calls this after XML inflation, and the Context-only constructor calls it itself.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this);
        campaignIv.setColorFilter(ContextCompat.getColor(getContext(), R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
        campaignTv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        likeIv.setColorFilter(ContextCompat.getColor(getContext(), R.color.paleGray), android.graphics.PorterDuff.Mode.SRC_IN);
        likeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.paleGray));
    }

    public interface NavigationBarListener {
        void onNavigationClicked(int pos);
    }
}
