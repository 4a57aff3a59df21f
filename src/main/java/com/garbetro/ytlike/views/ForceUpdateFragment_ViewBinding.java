/*
 * Wires a ForceUpdateFragment to its inflated layout: it looks up the title, description, divider
 * and update button into the fragment's fields and attaches debounced click listeners for update
 * and quit. unbind() clears those fields and listeners once and throws if it is called again.
 */
package com.garbetro.ytlike.views;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class ForceUpdateFragment_ViewBinding implements Unbinder {
  private ForceUpdateFragment target;

  private View updateButton;

  private View quitButton;

  public ForceUpdateFragment_ViewBinding(final ForceUpdateFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    // The divider is fetched as a plain View because the fragment only changes its visibility.
    target.buttonDivider = Utils.findRequiredView(source, R.id.button_divider, "field 'buttonDivider'");
    view = Utils.findRequiredView(source, R.id.update_button, "field 'updateButton' and method 'onUpdateButtonClicked'");
    target.updateButton = Utils.castView(view, R.id.update_button, "field 'updateButton'", CardView.class);
    updateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateButtonClicked();
      }
    });
    // The quit button is required for its click only and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.quit_button, "method 'onQuitButtonClicked'");
    quitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuitButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForceUpdateFragment target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.detail = null;
    target.buttonDivider = null;
    target.updateButton = null;

    updateButton.setOnClickListener(null);
    updateButton = null;
    quitButton.setOnClickListener(null);
    quitButton = null;
  }
}
