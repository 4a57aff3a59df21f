package com.garbetro.ytlike.views;

import butterknife.OnClick;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.CacheHelper;

/**
 * Asks for a rating. Rating opens the store listing and marks the app rated; the other button
 * only closes the dialog.
 */
public class RateDialogFragment extends OverlayDialogFragment {

    public RateDialogFragment() {
        super(R.layout.dialog_fragment_rate);
    }

    @OnClick(R.id.positive_button)
    public void onPositiveButtonClicked() {
        ForceUpdateFragment.openGooglePlayApp(this);
        CacheHelper.getInstance(getContext()).setAppRated();
        dismiss();
    }

    @OnClick(R.id.negative_button)
    public void onNegativeClicked() {
        dismiss();
    }
}
