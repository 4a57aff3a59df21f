/*
 * Binds a ReportUserDialogFragment's edit text to the inflated layout and sends its positive
 * button clicks to onPositiveButtonClicked. unbind nulls the field, detaches the listener and may
 * run only once.
 */
package com.garbetro.ytlike.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class ReportUserDialogFragment_ViewBinding implements Unbinder {
    private ReportUserDialogFragment target;

    /**
     * Only the positive button gets a listener, and it is held here so that unbind can remove it.
     */
    private View view7f0901a2;

    public ReportUserDialogFragment_ViewBinding(final ReportUserDialogFragment target, View source) {
        this.target = target;

        View view;
        // castView throws unless the view with id edit_text is an EditText.
        view = Utils.findRequiredView(source,R.id.edit_text, "field 'editText'"); target.editText = Utils.castView(view, R.id.edit_text,"field 'editText'",EditText.class);

        view = Utils.findRequiredView(source, R.id.positive_button, "method 'onPositiveButtonClicked'");
        view7f0901a2 = view;view.setOnClickListener(new DebouncingOnClickListener() {@Override
        public void doClick(View clicked) {target.onPositiveButtonClicked();}});
    }

    @Override
    public void unbind() {
        ReportUserDialogFragment target = this.target;
        // Nulling target before clearing the field makes a repeated unbind throw.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }this.target = null;

        target.editText = null;

        view7f0901a2.setOnClickListener(null);view7f0901a2 = null;
    }
}
