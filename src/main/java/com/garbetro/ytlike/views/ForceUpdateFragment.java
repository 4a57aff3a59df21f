/*
 * Shows a non-cancelable full-screen dialog with a title, a description and quit and update
 * actions. onCreateDialog builds a title-less window with a transparent background; onCreateView
 * inflates the popup layout, binds it and fills the texts from the "TITLE" and "DESC" arguments;
 * onStart applies the full-screen size again once the fragment starts. Quit dismisses the dialog
 * and finishes the host activity, while update opens the app's store page, trying the market
 * scheme first and the web page second.
 */
package com.garbetro.ytlike.views;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.MyApplication;

import java.util.Objects;

public class ForceUpdateFragment extends AppCompatDialogFragment {

    private Unbinder unbinder;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.detail)
    TextView detail;

    @BindView(R.id.button_divider)
    View buttonDivider;

    @BindView(R.id.update_button)
    CardView updateButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty root for now; the dialog fragment later sets the view returned by onCreateView
        // as this dialog's content.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Cancelability is set on the fragment; false blocks dismissal by back press and outside
        // touch, leaving only the buttons to close it.
        setCancelable(false);

        // The transparent background removes the default dialog frame so only the inflated layout
        // is visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_force_update_popup, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With any arguments bundle, missing or empty entries become empty text and the update
        // button and its divider are hidden, leaving quit as the only action; without arguments
        // both stay as laid out.
        if (getArguments() != null) {
            Bundle args = getArguments();
            name.setText(!TextUtils.isEmpty(args.getString("TITLE")) ? args.getString("TITLE") : "");
            detail.setText(!TextUtils.isEmpty(args.getString("DESC")) ? args.getString("DESC") : "");
            buttonDivider.setVisibility(View.GONE);
            updateButton.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * getDialog() can be null when the fragment is not shown as a dialog, hence the check before
     * resizing.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    /**
     * Unbinding here relies on onCreateView having run and set unbinder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Finishing the host activity after dismissing closes the screen behind the dialog as well.
     */
    @OnClick(R.id.quit_button)
    public void onQuitButtonClicked() {
        dismiss();
        Objects.requireNonNull(getActivity()).finish();
    }

    @OnClick(R.id.update_button)
    public void onUpdateButtonClicked() {
        openGooglePlayApp(this);
    }

    /**
     * Static and package-visible so any fragment in this package can open the store page for the
     * running app's package name.
     */
    static void openGooglePlayApp(Fragment fragment) {
        String appPackageName = MyApplication.getApp().getPackageName();
        try {
            // If no app handles the market scheme, startActivity throws ActivityNotFoundException
            // and the https store page is opened instead; a failure of that second launch is not
            // caught.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
