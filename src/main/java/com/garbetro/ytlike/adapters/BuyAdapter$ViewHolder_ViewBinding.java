/*
 * Looks up the four views of a BuyAdapter row by their layout ids and assigns each one, cast to
 * its expected type, to the matching ViewHolder field. unbind later clears those fields again. The
 * stored target records that unbinding has not happened yet.
 */
package com.garbetro.ytlike.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class BuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyAdapter.ViewHolder target;

  public BuyAdapter$ViewHolder_ViewBinding(BuyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'titleTv'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", CardView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'priceTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'descriptionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the same binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.buyBtn = null;
    target.priceTv = null;
    target.descriptionTv = null;
  }
}
