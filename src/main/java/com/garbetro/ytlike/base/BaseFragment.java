/*
 * Does for fragments what the activity base class does for activities: it gives each fragment a
 * progress overlay, error and info dialogs, a custom two-option dialog, connectivity checks and
 * input validation. onCreate needs the fragment to be attached, because it injects the fragment
 * into the network component and builds the CacheHelper and the overlay from the host context. The
 * progress methods rely on that overlay existing. Unlike the activity version, this two-option
 * dialog cannot be closed by back presses or outside taps, and one special label moves the
 * positive action onto the close icon.
 */
package com.garbetro.ytlike.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.garbetro.ytlike.R;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class BaseFragment extends Fragment implements BaseContract.View {
    /**
     * Package-visible helper over the app's shared preferences, created once per fragment in
     * onCreate.
     */
    CacheHelper cacheHelper;
    private KProgressHUD progressHUD;
    /**
     * Remembers the last two-option dialog so that the next one can replace it.
     */
    private MaterialDialog materialDialog;

    /**
     * The framework needs a public no-argument constructor to re-create fragments after a
     * configuration change or a process restart.
     */
    public BaseFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getApp().getNetComponent().inject(this);
        // requireNonNull throws a NullPointerException at once if onCreate runs without a context,
        // instead of failing later inside the preferences call.
        cacheHelper = new CacheHelper(Objects.requireNonNull(getContext()));
        progressHUD = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(getString(R.string.loading))
                .setLabel(getString(R.string.pls_wait))
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(String message) {
        // Does nothing once the fragment is detached, since the dialog needs a context.
        if (getContext() != null)
            new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.error))
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.ok_cap), (dialog, which) -> dialog.dismiss())
                    .show();
    }

    @Override
    public void onError(int resId) {

    }

    @Override
    public void showProgress() {
        if (!progressHUD.isShowing()) {
            if (progressHUD != null) {
                progressHUD.show();

            }
        }
    }

    @Override
    public void showProgressWithLabels(String label, String detailsLabel) {
        // Labels are swapped only while the overlay is hidden, and they persist, so a later
        // showProgress shows these labels instead of the defaults.
        if (!progressHUD.isShowing()) {
            if (progressHUD != null) {
                progressHUD.setLabel(label);
                progressHUD.setDetailsLabel(detailsLabel);
                progressHUD.show();

            }
        }
    }

    @Override
    public void hideProgress() {
        if (progressHUD.isShowing()) {
            if (progressHUD != null)
                progressHUD.dismiss();
        }
    }

    @Override
    public boolean isProgress() {
        return progressHUD.isShowing();
    }

    @Override
    public void openInfoDialog(String message, String title, Activity activity) {
        // Finishes the given activity after OK. A detached fragment fails here with a
        // NullPointerException before any dialog is built.
        new MaterialDialog.Builder(Objects.requireNonNull(getContext()))
                .title(title)
                .content(message)
                .positiveText(getString(R.string.ok_cap))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }

    @Override
    public void openInfoDialog(String message, String title) {
        new MaterialDialog.Builder(Objects.requireNonNull(getContext()))
                .title(title)
                .content(message)
                .positiveText(getString(R.string.ok_cap))
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public boolean isNetworkAvailable() {
        // Goes through the host activity's application context, so a detached fragment throws a
        // NullPointerException here.
        ConnectivityManager connectivityManager = (ConnectivityManager) Objects.requireNonNull(getActivity()).getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onAttachFragment(@NotNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public boolean isPhoneValid(String phone) {

        // True only for exactly ten digits, such as 5551234567. Any separator, any prefix or an
        // extra digit makes it fail.
        return phone.matches("^\\d{10}$");

    }

    @Override
    public String getEditTextValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void twoOptionDialog(String title, String description, String positiveButton, String negativeButton, MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
        // Silently does nothing when the fragment is detached.
        if (getContext() != null) {
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
            materialDialog = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.two_option_dialog, false)
                    .onPositive(positiveCallback)
                    .onNegative(negativeCallback)
                    .show();

            View view = materialDialog.getCustomView();
            // Back presses and outside taps cannot close the dialog, so it closes only through the
            // close icon or through the callbacks' own dismissal.
            materialDialog.setCancelable(false);
            materialDialog.setCanceledOnTouchOutside(false);
            TextView positiveButton_tv = view.findViewById(R.id.positive_button);
            TextView negativeButton_tv = view.findViewById(R.id.negative_button);
            TextView title_tv = view.findViewById(R.id.title_tv);
            TextView description_tv = view.findViewById(R.id.desc_tv);
            ImageView cancel = view.findViewById(R.id.cancel_iv);
            cancel.setOnClickListener(v -> materialDialog.dismiss());
            // When the label is "subsandlike", the positive text button is hidden and the close
            // icon calls the positive callback instead of just dismissing. The label is still set
            // on the hidden button below. Any other label keeps the normal layout.
            if (positiveButton.equals("subsandlike")) {
                positiveButton_tv.setVisibility(View.GONE);
                cancel.setOnClickListener(view1 -> positiveCallback.onClick(materialDialog, DialogAction.POSITIVE));

            } else {
                positiveButton_tv.setOnClickListener(view1 -> positiveCallback.onClick(materialDialog, DialogAction.POSITIVE));
            }

            // Button clicks only forward to the callbacks, and nothing here dismisses the dialog
            // afterwards.
            negativeButton_tv.setOnClickListener(view12 -> negativeCallback.onClick(materialDialog, DialogAction.NEGATIVE));

            title_tv.setText(title);
            description_tv.setText(description);
            positiveButton_tv.setText(positiveButton);
            negativeButton_tv.setText(negativeButton);

        }
    }
}
