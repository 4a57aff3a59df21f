/*
 * Connects NumberDialogFragment's picker and two text views to the inflated layout and sends its
 * positive and negative button clicks to the fragment's handlers. Each view is found by id and
 * cast to its type. The two buttons are held here so that unbind can detach their listeners.
 * unbind nulls the fragment's fields and throws if it is called a second time.
 */
package com.garbetro.ytlike.views;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class NumberDialogFragment_ViewBinding implements Unbinder {
    private NumberDialogFragment target;

    /**
     * These two buttons are not stored on the fragment. They are kept only so that unbind can
     * remove their listeners.
     */
    private View view7f0901a2;
    private View view7f09016f;

    public NumberDialogFragment_ViewBinding(final NumberDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing and castView throws if the view has the
        // wrong class, so a layout mismatch fails at bind time rather than on first use.
        view = Utils.findRequiredView(source,R.id.number_picker, "field 'numberPicker'"); target.numberPicker = Utils.castView(view, R.id.number_picker,"field 'numberPicker'",NumberPicker.class);
        view = Utils.findRequiredView(source,R.id.name, "field 'nameTv'"); target.nameTv = Utils.castView(view, R.id.name,"field 'nameTv'",TextView.class);
        view = Utils.findRequiredView(source,R.id.detail, "field 'descTv'"); target.descTv = Utils.castView(view, R.id.detail,"field 'descTv'",TextView.class);

        view = Utils.findRequiredView(source, R.id.positive_button, "method 'onPositiveButtonClicked'");
        // The handler takes no arguments, so the clicked view is not passed on.
        view7f0901a2 = view;view.setOnClickListener(new DebouncingOnClickListener() {@Override
        public void doClick(View clicked) {target.onPositiveButtonClicked();}});

        view = Utils.findRequiredView(source, R.id.negative_button, "method 'onNegativeClicked'");
        view7f09016f = view;view.setOnClickListener(new DebouncingOnClickListener() {@Override
        public void doClick(View clicked) {target.onNegativeClicked();}});
    }

    @Override
    public void unbind() {
        NumberDialogFragment target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }this.target = null;

        target.numberPicker = null;
        target.nameTv = null;
        target.descTv = null;

        // Removing the listeners drops their captured reference to the fragment.
        view7f0901a2.setOnClickListener(null);view7f0901a2 = null;
        view7f09016f.setOnClickListener(null);view7f09016f = null;
    }
}
