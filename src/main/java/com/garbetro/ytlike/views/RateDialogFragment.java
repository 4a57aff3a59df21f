package com.garbetro.ytlike.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.CacheHelper;

/**
 * Asks for a rating. Rating opens the store listing and marks the app rated; the other button
 * only closes the dialog.
 */
public class RateDialogFragment extends OverlayDialogFragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_rate, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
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
