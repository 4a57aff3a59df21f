/*
 * Binds a NavigationBar's view fields to child views of a source view and sends clicks on its two
 * containers to the bar's onViewClicked. The constructor finds each required child by id, casts it
 * to its expected widget type and stores it on the target. It keeps the two clickable views in its
 * own fields so that unbind can detach their listeners later. unbind reverses all of this and may
 * run only once, because a second call finds target cleared and throws IllegalStateException.
 */
package com.garbetro.ytlike.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class NavigationBar_ViewBinding implements Unbinder {
    private NavigationBar target;

    /**
     * These two views are held only so that unbind can remove the click listeners from the
     * campaign and like containers.
     */
    private View view7f090071;
    private View view7f09010d;

    /**
     * Uses the bar itself as the view to search, so every required id must belong to a descendant
     * of the NavigationBar.
     */
    public NavigationBar_ViewBinding(NavigationBar target) {
        this(target, target);
    }

    public NavigationBar_ViewBinding(final NavigationBar target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.campaign_container, "field 'campaignContainer' and method 'onViewClicked'");
        target.campaignContainer = Utils.castView(view,R.id.campaign_container, "field 'campaignContainer'",LinearLayout.class);
        // Both containers forward to the same onViewClicked and pass the clicked view, so the bar
        // can tell the campaign container from the like container.
        view7f090071 = view;view.setOnClickListener(new DebouncingOnClickListener() {@Override
        public void doClick(View clicked) {target.onViewClicked(clicked);}});

        view = Utils.findRequiredView(source, R.id.like_container, "field 'likeContainer' and method 'onViewClicked'");
        target.likeContainer = Utils.castView(view,R.id.like_container, "field 'likeContainer'",LinearLayout.class);
        view7f09010d = view;view.setOnClickListener(new DebouncingOnClickListener() {@Override
        public void doClick(View clicked) {target.onViewClicked(clicked);}});

        // These four views get no listeners, so unbind only has to null their fields.
        view = Utils.findRequiredView(source,R.id.campaign_iv, "field 'campaignIv'"); target.campaignIv = Utils.castView(view, R.id.campaign_iv,"field 'campaignIv'",ImageView.class);
        view = Utils.findRequiredView(source,R.id.campaign_tv, "field 'campaignTv'"); target.campaignTv = Utils.castView(view, R.id.campaign_tv,"field 'campaignTv'",TextView.class);
        view = Utils.findRequiredView(source,R.id.like_iv, "field 'likeIv'"); target.likeIv = Utils.castView(view, R.id.like_iv,"field 'likeIv'",ImageView.class);
        view = Utils.findRequiredView(source,R.id.like_tv, "field 'likeTv'"); target.likeTv = Utils.castView(view, R.id.like_tv,"field 'likeTv'",TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets this binding count as cleared right away while the bar's
        // fields are still being nulled below.
        NavigationBar target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }this.target = null;

        target.campaignContainer = null;
        target.likeContainer = null;
        target.campaignIv = null;
        target.campaignTv = null;
        target.likeIv = null;
        target.likeTv = null;

        // Removing the listeners drops the anonymous listeners' references to target, so the bar
        // is no longer reachable through its views.
        view7f090071.setOnClickListener(null);view7f090071 = null;
        view7f09010d.setOnClickListener(null);view7f09010d = null;
    }
}
