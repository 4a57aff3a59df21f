/*
 * Looks up the title, description and root card views of an FqaAdapter row by layout id and
 * assigns them to the ViewHolder fields. unbind nulls those fields and throws if the binding was
 * already cleared.
 */
package com.garbetro.ytlike.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class FqaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FqaAdapter.ViewHolder target;

  public FqaAdapter$ViewHolder_ViewBinding(FqaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    // The root card's layout params are changed by FqaAdapter to set item margins, so this view is
    // bound as well as the text fields.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CardView.class);
  }

  @Override
  public void unbind() {
    FqaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descTv = null;
    target.root = null;
  }
}
