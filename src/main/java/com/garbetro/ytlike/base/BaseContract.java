/*
 * Defines the contract between screens and their presenters. View lists the UI helpers every
 * screen must offer: progress, dialogs, connectivity and input checks. Presenter binds to one such
 * View through attachView and detachView.
 */
package com.garbetro.ytlike.base;

import android.app.Activity;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

public interface BaseContract {

    interface View {

        void onError(String message);

        void onError(int resId);

        void showProgress();

        void showProgressWithLabels(String label, String detailsLabel);

        void hideProgress();

        boolean isProgress();

        void openInfoDialog(String message, String title, Activity activity);

        void openInfoDialog(String message, String title);

        boolean isNetworkAvailable();

        boolean isValidEmail(CharSequence target);

        boolean isPhoneValid(String phone);

        String getEditTextValue(EditText editText);

        void twoOptionDialog(String title, String description, String positiveButton, String negativeButton,
                             MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback);

    }

    /**
     * Typed to a View subtype so that getView returns the concrete screen without casts.
     */
    interface Presenter<V extends View> {

        void attachView(V view);

        void detachView();

        V getView();

        boolean isEmpty(String value);

    }
}
