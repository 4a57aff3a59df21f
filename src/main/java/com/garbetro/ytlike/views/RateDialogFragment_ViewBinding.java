/*
 * Sends the positive and negative button clicks of a RateDialogFragment's layout to its handlers
 * and removes those listeners on unbind. No fields are assigned on the fragment, so the two held
 * button views are all that unbind has to clear.
 */
package com.garbetro.ytlike.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class RateDialogFragment_ViewBinding implements Unbinder {
    private RateDialogFragment target;

    private View view7f0901a2;
    private View view7f09016f;

    public RateDialogFragment_ViewBinding(final RateDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.positive_button, "method 'onPositiveButtonClicked'");
        view7f0901a2 = view;view.setOnClickListener(new DebouncingOnClickListener() {@Override
        public void doClick(View clicked) {target.onPositiveButtonClicked();}});

        view = Utils.findRequiredView(source, R.id.negative_button, "method 'onNegativeClicked'");
        view7f09016f = view;view.setOnClickListener(new DebouncingOnClickListener() {@Override
        public void doClick(View clicked) {target.onNegativeClicked();}});
    }

    @Override
    public void unbind() {
        // No local copy of target is needed because there are no fragment fields to null. A second
        // call throws because target is already null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }target = null;

        view7f0901a2.setOnClickListener(null); view7f0901a2 = null;
        view7f09016f.setOnClickListener(null); view7f09016f = null;
    }
}
