/*
 * Sends clicks on the quit button in gifFragment's layout to onQuitButtonClicked, and unbind
 * removes that listener.
 */
package com.garbetro.ytlike.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class gifFragment_ViewBinding implements Unbinder {
    private gifFragment target;

    private View view7f0901ac;

    public gifFragment_ViewBinding(final gifFragment target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout has no quit_button.
        view = Utils.findRequiredView(source, R.id.quit_button, "method 'onQuitButtonClicked'");
        view7f0901ac = view;view.setOnClickListener(new DebouncingOnClickListener() {@Override
        public void doClick(View clicked) {target.onQuitButtonClicked();}});
    }

    @Override
    public void unbind() {
        // Clearing target makes a second unbind throw IllegalStateException.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }target = null;

        view7f0901ac.setOnClickListener(null);  view7f0901ac = null;
    }
}
