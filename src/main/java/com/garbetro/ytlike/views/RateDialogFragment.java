package com.garbetro.ytlike.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.CacheHelper;

/**
 * Asks for a rating. Rating opens the store listing and marks the app rated; the other button
 * only closes the dialog.
 */
public class RateDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_rate, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout is a full-screen dimmed overlay, so the window is sized once it is shown.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
