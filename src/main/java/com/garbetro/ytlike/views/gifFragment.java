/*
 * Shows a full-screen, transparent, title-less dialog built from the dialog_fragment_gif layout,
 * which the user closes with its quit button. onCreateDialog prepares the window, onCreateView
 * inflates the layout and binds the quit button, onStart resizes the window, and onDestroy
 * releases the binding. The dialog is not cancelable, so back presses and outside touches leave it
 * open.
 */
package com.garbetro.ytlike.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbetro.ytlike.R;

import java.util.Objects;

public class gifFragment extends AppCompatDialogFragment {

    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        // An empty RelativeLayout that fills its parent is set as initial content. The view
        // returned from onCreateView is later set as the dialog's content in its place.
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // requireNonNull throws at once if the fragment has no activity.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rl);
        // With cancel disabled, the quit button's dismiss is how this class closes the dialog.
        setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_gif, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The full-screen size is applied again each time the fragment starts.
        Dialog dialog = getDialog();
        if (dialog != null) {
            //noinspection ConstantConditions
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the quit button listener. Unbinding a second time throws.
        unbinder.unbind();
    }

    @OnClick(R.id.quit_button)
    public void onQuitButtonClicked() {
        dismiss();
    }
}
