/*
 * Connects AuthHelper to its layout. The constructor finds the required google_btn view, assigns
 * it to googleBtn and routes clicks to onButtonClicked through a debouncing listener that ignores
 * rapid repeated clicks. unbind clears the field and the listener. A second unbind throws, because
 * the target is already null.
 */
package com.garbetro.ytlike.utils;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class AuthHelper_ViewBinding implements Unbinder {
    private AuthHelper target;

    private View googleBtnView;

    public AuthHelper_ViewBinding(AuthHelper target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks google_btn, and the message names the
        // field and the method that needed it.
        view = Utils.findRequiredView(source, R.id.google_btn, "field 'googleBtn' and method 'onButtonClicked'");
        target.googleBtn = Utils.castView(view, R.id.google_btn, "field 'googleBtn'", CardView.class);
        // The view is kept so unbind can remove its click listener.
        googleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AuthHelper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.googleBtn = null;

        // Removing the listener keeps later clicks from reaching a fragment that is no longer
        // bound.
        googleBtnView.setOnClickListener(null);
        googleBtnView = null;
    }
}
