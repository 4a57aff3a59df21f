/*
 * Builds the navigation drawer's content for one signed-in user and forwards its button taps to a
 * single listener. The constructor stores the name, email and photo URL, then init() injects
 * dependencies, inflates the drawer layout into this view, binds its children and fills them,
 * choosing the VIP look from the cached user. Every tap on a bound button arrives in
 * onViewClicked, which maps the view id to one DrawerViewClickListener callback, so setListener
 * must be called before the first tap.
 */
package com.garbetro.ytlike.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.base.MyApplication;
import com.garbetro.ytlike.utils.GeneralUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class DrawerView extends LinearLayout {

    /**
     * Receives every drawer action; it is set through setListener and used without a null check in
     * onViewClicked.
     */
    private DrawerViewClickListener listener;
    private Unbinder unbinder;
    private Context context;
    /**
     * Fixed at construction and read once by init() to fill the header.
     */
    private final String name, email, profileImage;
    @BindView(R.id.profile_iv)
    CircleImageView profileIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.buy_coin_btn)
    LinearLayout buyCoinBtn;
    @BindView(R.id.be_vip_btn)
    LinearLayout beVipBtn;
    @BindView(R.id.watch_ad_btn)
    LinearLayout watchAdBtn;
    @BindView(R.id.share_btn)
    LinearLayout shareBtn;
    @BindView(R.id.fqa_btn)
    LinearLayout fqaBtn;
    @BindView(R.id.rate_btn)
    LinearLayout rateBtn;
    @BindView(R.id.feedback_btn)
    LinearLayout feedbackBtn;
    @BindView(R.id.privacy_btn)
    LinearLayout privacyBtn;
    @BindView(R.id.logout_btn)
    LinearLayout logoutBtn;
    @BindView(R.id.crown_iv)
    ImageView crownIv;

    /**
     * Number of watch-ad taps this instance has accepted; it starts at zero and nothing here
     * resets it.
     */
    private int watchAdCount = 0;

    @Inject
    GeneralUtils utils;

    public void setListener(DrawerViewClickListener listener) {
        this.listener = listener;
    }

    public DrawerView(Context context, String name, String email, String profilePhoto) {
        super(context);
        this.context = context;
        this.name = name;
        this.email = email;
        this.profileImage = profilePhoto;
        // init() runs last so the three header fields are already assigned when it reads them.
        init();
    }

    private void init() {
        MyApplication.getApp().getNetComponent().inject(this);
        View view = inflate(getContext(), R.layout.drawer_layout, this);
        // All @BindView fields stay null until this bind returns, so every step below must come
        // after it.
        unbinder = ButterKnife.bind(this, view);
        // For a VIP user the become-VIP button is hidden, the photo border turns golden and the
        // crown is shown; other users keep the layout's defaults.
        if (CacheHelper.getInstance(context).getUser().isVip()) {
            beVipBtn.setVisibility(View.GONE);
            profileIv.setBorderColor(ContextCompat.getColor(getContext(), R.color.golden));
            crownIv.setVisibility(View.VISIBLE);
        }
        nameTv.setText(name);
        emailTv.setText(email);
        // The version shown is the fixed text "1" appended to the localized label.
        versionTv.setText(getResources().getString(R.string.version_name) + ": 1");
        // Glide shows the placeholder drawable in the round image while the photo at profileImage
        // loads.
        Glide.with(context)
                .load(profileImage)
                .placeholder(ContextCompat.getDrawable(getContext(), R.drawable.account_with_black_bg))
                .into(profileIv);
    }

    /**
     * The Android framework calls this only for views inflated from XML; when the drawer is built
     * with its constructor, init() does the binding instead.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this);
    }

    /**
     * One handler for all ten bound buttons: each id maps to exactly one listener callback, and
     * any other id does nothing.
     */
    @OnClick({R.id.buy_coin_btn, R.id.be_vip_btn, R.id.watch_ad_btn, R.id.share_btn, R.id.fqa_btn, R.id.rate_btn, R.id.feedback_btn, R.id.privacy_btn, R.id.logout_btn, R.id.win_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_coin_btn:
                listener.onBuyCoinClicked();
                break;
            case R.id.be_vip_btn:
                listener.onVipClicked();
                break;
            case R.id.watch_ad_btn:
                // The check comes before the increment, so counts 0, 1, 2 and 3 pass; the fourth
                // accepted tap raises the count to 4, and every later tap only shows the no-ads
                // toast.
                if (watchAdCount <= 3) {
                    listener.onWatchAdClicked();
                    watchAdCount++;
                } else
                    Toast.makeText(context, context.getString(R.string.noadswarning), Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_btn:
                listener.onShareClicked();
                break;
            case R.id.fqa_btn:
                listener.onFqaClicked();
                break;
            case R.id.rate_btn:
                listener.onRateClicked();
                break;
            case R.id.feedback_btn:
                listener.onFeedbackClicked();
                break;
            case R.id.privacy_btn:
                listener.onPrivacyClicked();
                break;
            case R.id.logout_btn:
                listener.onLogoutClicked();
                break;
            case R.id.win_btn:
                listener.onWinClicked();
                break;
        }

    }

    /**
     * One callback per drawer action, each called from onViewClicked with no arguments, so the
     * host must keep any state it needs itself.
     */
    public interface DrawerViewClickListener {
        void onProfileClicked();

        void onBuyCoinClicked();

        void onVipClicked();

        void onWatchAdClicked();

        void onShareClicked();

        void onFqaClicked();

        void onRateClicked();

        void onFeedbackClicked();

        void onPrivacyClicked();

        void onLogoutClicked();

        void onWinClicked();
    }
}
