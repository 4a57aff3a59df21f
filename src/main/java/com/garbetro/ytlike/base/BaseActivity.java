/*
 * Gives every screen built on it a shared set of view helpers: a blocking progress overlay, error
 * and info dialogs, a two-button custom dialog, connectivity checks and simple input validation.
 * onCreate must run first, because it injects the activity into the app's network component,
 * creates the CacheHelper and builds the overlay that the progress methods call directly. The most
 * recently created activity is also kept in a static field as a Context for other code.
 */
package com.garbetro.ytlike.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.garbetro.ytlike.R;

public abstract class BaseActivity extends AppCompatActivity implements BaseContract.View,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Overwritten in each subclass's onCreate, so it refers to whichever activity ran onCreate
     * last.
     */
    private static Context context;
    /**
     * Package-visible so this package can reach preferences through it; each activity gets its own
     * helper rather than the static singleton.
     */
    CacheHelper cacheHelper;
    private KProgressHUD progressHUD;


    public static Context getInstance() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        MyApplication.getApp().getNetComponent().inject(this);
        cacheHelper = new CacheHelper(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The overlay cannot be cancelled and dims the screen by half. Its default labels come
        // from string resources until showProgressWithLabels replaces them.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pls_wait))
                .setDetailsLabel(getString(R.string.loading))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }


    /**
     * Holds the current two-option dialog so that the next call can dismiss it first.
     */
    private MaterialDialog materialDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        // Skips the dialog only when no activity has run onCreate yet, because context is static
        // and is set there.
        if (context != null)
            new AlertDialog.Builder(this)
                    .setTitle(R.string.error)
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
            progressHUD.show();

        }
    }

    @Override
    public void showProgressWithLabels(String label, String detailsLabel) {
        // Labels change only while the overlay is hidden, and they stay on the overlay, so a later
        // showProgress shows them instead of the defaults.
        if (!progressHUD.isShowing()) {
            progressHUD.setLabel(label);
            progressHUD.setDetailsLabel(detailsLabel);
            progressHUD.show();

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
        // Once the user taps OK, this finishes the activity that was passed in, which need not be
        // this one.
        new MaterialDialog.Builder(this)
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
        new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .positiveText(getString(R.string.ok_cap))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false both when there is no active network and when one exists but is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean isValidEmail(CharSequence target) {
        // Empty or null input is rejected before the platform email pattern runs.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public boolean isPhoneValid(String phone) {

        // Accepts exactly ten digits and nothing else, so 5551234567 passes while +15551234567 and
        // 555-123-4567 fail. A null phone throws a NullPointerException.
        if (phone.matches("^\\d{10}$")) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public String getEditTextValue(EditText editText) {
        // Strips leading and trailing whitespace, so a field that holds only spaces yields an
        // empty string.
        return editText.getText().toString().trim();
    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void twoOptionDialog(String title, String description, String positiveButton, String negativeButton,
                                MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {

        // Dismissing first keeps this method from stacking two-option dialogs on top of each
        // other.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        materialDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.two_option_dialog, false)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .show();

        // The custom layout's views take the place of the buttons. Their clicks pass this dialog
        // and the matching action to the callbacks, which must dismiss it themselves, because only
        // the close icon dismisses here.
        View view = materialDialog.getCustomView();
        TextView positiveButton_tv = view.findViewById(R.id.positive_button);
        TextView negativeButton_tv = view.findViewById(R.id.negative_button);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView description_tv = view.findViewById(R.id.desc_tv);
        ImageView cancel = view.findViewById(R.id.cancel_iv);
        cancel.setOnClickListener(v -> materialDialog.dismiss());
        positiveButton_tv.setOnClickListener(view1 -> positiveCallback.onClick(materialDialog, DialogAction.POSITIVE));
        negativeButton_tv.setOnClickListener(view12 -> negativeCallback.onClick(materialDialog, DialogAction.NEGATIVE));
        title_tv.setText(title);
        description_tv.setText(description);
        positiveButton_tv.setText(positiveButton);
        negativeButton_tv.setText(negativeButton);
    }
}
