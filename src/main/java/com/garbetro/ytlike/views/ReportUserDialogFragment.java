/*
 * Sends the trimmed text of the dialog's field to the backend's feedback call, together with the
 * cached token, and does so off the main thread. It reports the outcome in a toast. The dialog
 * closes only on success; on failure it stays open with the text kept, so the user can send again.
 */
package com.garbetro.ytlike.views;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.base.MyApplication;
import com.garbetro.ytlike.base.RestService;
import com.garbetro.ytlike.utils.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Sends the user's feedback to the backend; the dialog closes once it is sent.
 */
public class ReportUserDialogFragment extends OverlayDialogFragment {

    @BindView(R.id.edit_text)
    EditText editText;

    public ReportUserDialogFragment() {
        super(R.layout.dialog_fragment_report);
    }

    @OnClick(R.id.positive_button)
    public void onPositiveButtonClicked() {
        // The same Retrofit instance is passed to ErrorHandler on failure, and that handler
        // produces the error toast's text.
        Retrofit retrofit = MyApplication.getApp().getNetComponent().retrofit();
        // Only the ends are trimmed, so DrawerTest's "  Great app  " reaches the backend as "Great
        // app".
        retrofit.create(RestService.class)
                .sendFeedback(CacheHelper.getInstance(getContext()).getToken(), editText.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The application context is used rather than the fragment's, because
                    // getContext returns null once the fragment is detached.
                    Toast.makeText(MyApplication.getApp(), R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                    dismiss();
                }, e -> Toast.makeText(MyApplication.getApp(), new ErrorHandler().getError(retrofit, e), Toast.LENGTH_LONG).show());
    }
}
