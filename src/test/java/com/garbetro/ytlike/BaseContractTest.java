/*
 * Checks the dialogs and input helpers that BaseContract.View offers, using LoginActivity and
 * BaseFragment as its implementations. Dialog content is read by walking the latest dialog's decor
 * view for text. The two-option dialog's callbacks record which DialogAction fired in a list that
 * starts empty for each test, since JUnit builds a new instance per test. The fragment case signs
 * in first so that Home's container holds a BaseFragment.
 */
package com.garbetro.ytlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.garbetro.ytlike.activities.login.LoginActivity;
import com.garbetro.ytlike.base.BaseContract;
import com.garbetro.ytlike.base.BaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseContractTest extends AppHarness {

    /**
     * Holds each DialogAction passed to either callback, in order; tests assert on it to tell a
     * callback apart from a plain close.
     */
    private final List<DialogAction> calls = new ArrayList<>();

    /**
     * Walks depth-first, parent before children, and appends every TextView's text to into, which
     * it returns. Buttons count too, since Button extends TextView.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView)
            into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /**
     * Reads the latest dialog Robolectric recorded; it fails with a NullPointerException if none
     * was shown.
     */
    private static List<String> shownTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Both callbacks record the action, so calls alone shows which button fired; the positive
     * label is a parameter because "subsandlike" changes the layout.
     */
    private Dialog twoOptions(BaseContract.View view, String positive) {
        view.twoOptionDialog("Title", "Desc", positive, "No", (d, which) -> calls.add(which), (d, which) -> calls.add(which));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void progressKeepsItsLabelsAndIgnoresNewOnesWhileShowing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.showProgressWithLabels("Saving", "your campaign");
        // The second call comes while the first dialog is showing and must leave the first labels
        // on screen.
        activity.showProgressWithLabels("Other", "labels");
        assertTrue(shownTexts().containsAll(List.of("Saving", "your campaign")));
        activity.hideProgress();
        assertFalse(activity.isProgress());
        // showProgress without labels reopens the dialog with the labels last set, not blank ones.
        activity.showProgress();
        assertTrue(activity.isProgress());
        assertTrue(shownTexts().containsAll(List.of("Saving", "your campaign")));
    }

    @Test
    public void errorDialogShowsTheMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.onError("Broken");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(shownTexts().contains("Broken"));
    }

    @Test
    public void activityTwoOptionDialogReplacesTheOpenOneAndOnlyCallsBack() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog first = twoOptions(activity, "Yes");
        Dialog dialog = twoOptions(activity, "Yes");
        // Opening a second dialog dismisses the first rather than stacking it.
        assertFalse(first.isShowing());
        click(dialog.findViewById(R.id.positive_button));
        click(dialog.findViewById(R.id.negative_button));
        assertEquals(List.of(DialogAction.POSITIVE, DialogAction.NEGATIVE), calls);
        // Neither button closes the activity's dialog; only cancel_iv does, and it fires no
        // callback, so calls stays at two.
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.cancel_iv));
        assertFalse(dialog.isShowing());
        assertEquals(2, calls.size());
    }

    @Test
    public void fragmentTwoOptionDialogIsNotCancellableAndSubsAndLikeMovesPositiveToClose() {
        BaseFragment fragment = (BaseFragment) home("alice@example.com").getSupportFragmentManager().findFragmentById(R.id.container);
        Dialog dialog = twoOptions(fragment, "Yes");
        // A fragment's dialog ignores the back button, yet its close icon still dismisses it
        // without a callback.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog.findViewById(R.id.cancel_iv));
        assertFalse(dialog.isShowing());
        assertTrue(calls.isEmpty());

        // With the label "subsandlike" the positive button is hidden, and the close icon reports
        // POSITIVE instead of only closing.
        dialog = twoOptions(fragment, "subsandlike");
        assertEquals(View.GONE, dialog.findViewById(R.id.positive_button).getVisibility());
        click(dialog.findViewById(R.id.cancel_iv));
        assertEquals(List.of(DialogAction.POSITIVE), calls);
    }

    @Test
    public void inputChecksAndNetworkState() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        // Both implementations must agree on each check; the fragment needs no attachment for
        // these.
        for (BaseContract.View view : new BaseContract.View[]{activity, fragment}) {
            assertTrue(view.isValidEmail("ann@example.com"));
            assertFalse(view.isValidEmail("ann@"));
            assertFalse(view.isValidEmail(""));
            assertTrue(view.isPhoneValid("5551234567"));
            // The cases show a ten-digit number passing, while nine digits fail and so does a
            // leading plus sign.
            assertFalse(view.isPhoneValid("555123456"));
            assertFalse(view.isPhoneValid("+15551234567"));
            EditText editText = new EditText(activity);
            editText.setText("  a b ");
            // Only the ends are trimmed; the inner space stays.
            assertEquals("a b", view.getEditTextValue(editText));
        }
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected Wi-Fi network counts as available, and no active network counts as
        // none.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.isNetworkAvailable());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkAvailable());
    }
}
