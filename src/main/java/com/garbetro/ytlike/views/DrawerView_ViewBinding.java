/*
 * Connects a DrawerView to the children of its layout. The constructor looks up each required
 * child by id, assigns it to the view's bound fields and attaches a click listener that forwards
 * to onViewClicked. The button views are also kept here so that unbind() can detach their
 * listeners and drop every reference in one pass. A binding is single use: once unbind() has
 * cleared the target, a second call throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(); null means the binding is already
   * cleared.
   */
  private DrawerView target;

  /**
   * The button views are kept here as well because unbind() nulls the target's fields before it
   * removes the click listeners.
   */
  private View buyCoinBtn;

  private View beVipBtn;

  private View watchAdBtn;

  private View shareBtn;

  private View fqaBtn;

  private View rateBtn;

  private View feedbackBtn;

  private View privacyBtn;

  private View logoutBtn;

  /**
   * Stored only here: the drawer has no field for the win button, only its click handling.
   */
  private View winBtn;

  public DrawerView_ViewBinding(DrawerView target) {
    // Uses the view itself as the source of lookups, which is what ButterKnife.bind(this) in
    // onFinishInflate relies on.
    this(target, target);
  }

  public DrawerView_ViewBinding(final DrawerView target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is absent or the view has
    // another type, so the drawer layout must contain every one of these ids.
    target.profileIv = Utils.findRequiredViewAsType(source, R.id.profile_iv, "field 'profileIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // Lookup and cast are split so the raw view can be kept for removing the listener while the
    // target field still receives a LinearLayout.
    view = Utils.findRequiredView(source, R.id.buy_coin_btn, "field 'buyCoinBtn' and method 'onViewClicked'");
    target.buyCoinBtn = Utils.castView(view, R.id.buy_coin_btn, "field 'buyCoinBtn'", LinearLayout.class);
    buyCoinBtn = view;
    // The debouncing listener drops rapid repeat taps, and the tapped view is passed on so the id
    // switch in onViewClicked can route it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.be_vip_btn, "field 'beVipBtn' and method 'onViewClicked'");
    target.beVipBtn = Utils.castView(view, R.id.be_vip_btn, "field 'beVipBtn'", LinearLayout.class);
    beVipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_ad_btn, "field 'watchAdBtn' and method 'onViewClicked'");
    target.watchAdBtn = Utils.castView(view, R.id.watch_ad_btn, "field 'watchAdBtn'", LinearLayout.class);
    watchAdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", LinearLayout.class);
    shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fqa_btn, "field 'fqaBtn' and method 'onViewClicked'");
    target.fqaBtn = Utils.castView(view, R.id.fqa_btn, "field 'fqaBtn'", LinearLayout.class);
    fqaBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_btn, "field 'rateBtn' and method 'onViewClicked'");
    target.rateBtn = Utils.castView(view, R.id.rate_btn, "field 'rateBtn'", LinearLayout.class);
    rateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn' and method 'onViewClicked'");
    target.feedbackBtn = Utils.castView(view, R.id.feedback_btn, "field 'feedbackBtn'", LinearLayout.class);
    feedbackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_btn, "field 'privacyBtn' and method 'onViewClicked'");
    target.privacyBtn = Utils.castView(view, R.id.privacy_btn, "field 'privacyBtn'", LinearLayout.class);
    privacyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", LinearLayout.class);
    logoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The crown image is bound as a field only and gets no click listener.
    target.crownIv = Utils.findRequiredViewAsType(source, R.id.crown_iv, "field 'crownIv'", ImageView.class);
    // The win button is required for its click only; it is neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.win_btn, "method 'onViewClicked'");
    winBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works from a local copy of the target so this.target can be nulled first, which makes any
   * later unbind fail fast at the check instead of clearing twice.
   */
  @Override
  public void unbind() {
    DrawerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the drawer's bound fields are null, and code in the drawer must not touch them
    // again.
    target.profileIv = null;
    target.nameTv = null;
    target.emailTv = null;
    target.versionTv = null;
    target.buyCoinBtn = null;
    target.beVipBtn = null;
    target.watchAdBtn = null;
    target.shareBtn = null;
    target.fqaBtn = null;
    target.rateBtn = null;
    target.feedbackBtn = null;
    target.privacyBtn = null;
    target.logoutBtn = null;
    target.crownIv = null;

    // Each stored button loses its listener, so no tap reaches the unbound drawer afterward.
    buyCoinBtn.setOnClickListener(null);
    buyCoinBtn = null;
    beVipBtn.setOnClickListener(null);
    beVipBtn = null;
    watchAdBtn.setOnClickListener(null);
    watchAdBtn = null;
    shareBtn.setOnClickListener(null);
    shareBtn = null;
    fqaBtn.setOnClickListener(null);
    fqaBtn = null;
    rateBtn.setOnClickListener(null);
    rateBtn = null;
    feedbackBtn.setOnClickListener(null);
    feedbackBtn = null;
    privacyBtn.setOnClickListener(null);
    privacyBtn = null;
    logoutBtn.setOnClickListener(null);
    logoutBtn = null;
    winBtn.setOnClickListener(null);
    winBtn = null;
  }
}
