/*
 * Looks up the thumbnail ImageView and the root card of a RecentVideosAdapter row by layout id and
 * assigns them to the ViewHolder. unbind clears both fields and fails if it is called a second
 * time.
 */
package com.garbetro.ytlike.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbetro.ytlike.R;

public class RecentVideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentVideosAdapter.ViewHolder target;

  public RecentVideosAdapter$ViewHolder_ViewBinding(RecentVideosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CardView.class);
  }

  @Override
  public void unbind() {
    RecentVideosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.root = null;
  }
}
