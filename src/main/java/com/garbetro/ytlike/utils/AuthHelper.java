package com.garbetro.ytlike.utils;

import static android.content.ContentValues.TAG;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.garbetro.ytlike.R;
import com.garbetro.ytlike.activities.home.HomeActivity;
import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.base.MyApplication;
import com.garbetro.ytlike.base.RestService;
import com.garbetro.ytlike.models.general.BaseResponse;
import com.garbetro.ytlike.models.general.User;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sign-in screen fragment. A click on the Google button clears the cached Google account and opens
 * the Google account chooser. The result returns in onActivityResult, and its ID token is
 * exchanged for a Firebase credential. After Firebase succeeds, updateUI sends the ID token to the
 * backend's auth endpoint. A reply with a body is stored in CacheHelper, then the hosting activity
 * is finished and HomeActivity is started. The retrofit field must be injected in onCreateView
 * before any click reaches authRequest.
 */
public class AuthHelper extends Fragment {

    /**
     * Filled by the net component in onCreateView and used by authRequest to build RestService.
     */
    @Inject
    Retrofit retrofit;

    @BindView(R.id.google_btn)
    CardView googleBtn;
    /**
     * Request code for the sign-in activity. onActivityResult handles only results carrying this
     * code.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Rebuilt on every button click, so each login uses fresh options.
     */
    private GoogleSignInClient mGoogleSignInClient;

    Map<String,String> map=new HashMap<>();
    private FirebaseAuth mAuth;
    /**
     * Set only after signInWithCredential succeeds.
     */
    private FirebaseUser firebaseUser;
    /**
     * Shown when the auth request is subscribed and dismissed in onNext or onError.
     */
    private KProgressHUD progressHUD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.auth_helper_layout,container,false);
        // Binding happens before the view is returned, so googleBtn and its click handler exist as
        // soon as the view is shown.
        ButterKnife.bind(this,view);
        mAuth= FirebaseAuth.getInstance();
        // Injection fills retrofit. Without it, authRequest would fail on a null field.
        MyApplication.getApp().getNetComponent().inject(this);
        // setCancellable(false) keeps the user from dismissing the spinner while the request is
        // running.
        progressHUD = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.loading))
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        return view;
    }

    @OnClick(R.id.google_btn)
    public void onButtonClicked() {
        googleLogIn();
    }

    private void googleLogIn() {
        // The ID token requested for the client ID in resources is what both Firebase and the
        // backend receive later.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken(getString(R.string.google_client_id))
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(Objects.requireNonNull(getActivity()), gso);
        // Signing out first clears the cached account, so the chooser is offered again instead of
        // reusing the last account.
        mGoogleSignInClient.signOut();
        signIn();
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The outcome arrives in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * A null account means sign-in failed and shows the fetch-error toast. Otherwise the flow
     * continues to the backend request.
     */
    private void updateUI(GoogleSignInAccount acct) {
        if (acct != null) {
            // getIdToken is passed as the accessToken argument, so the backend receives the Google
            // ID token.
            getChannelInfos(acct.getAccount(), acct.getIdToken());
        } else {
            Toast.makeText(getActivity(), getString(R.string.error_fetching_data), Toast.LENGTH_SHORT).show();
        }
    }

    private void getChannelInfos(Account account, String accessToken) {
        // The fixed string "channelId" becomes the channel id sent to auth and is later stored by
        // saveChannelId.
        authRequest("channelId", account, accessToken);
    }

    /**
     * Unwraps a sign-in task. An ApiException is logged with its status code and shown as the
     * fetch-error toast through updateUI(null).
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                updateUI(account);
            }
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            updateUI(null);
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

        // The Firebase credential is built from the ID token alone, with no access token.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(Objects.requireNonNull(getActivity()), task -> {
                    if (task.isSuccessful()) {

                        Log.d(TAG, "signInWithCredential:success");
                        firebaseUser = mAuth.getCurrentUser();
                        updateUI(acct);
                    } else {
                        Log.w(TAG, "signInWithCredential:failure", task.getException());
                        updateUI(null);
                    }
                });
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so the toasts
     * and the spinner can touch views.
     */
    private void authRequest(String channelId, Account account, String accessToken) {
        retrofit.create(RestService.class).auth(accessToken, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<BaseResponse<User>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Showing the spinner only when it is hidden avoids stacking it if it is
                        // already visible.
                        if (!progressHUD.isShowing())
                            progressHUD.show();
                    }

                    @Override
                    public void onNext(Response<BaseResponse<User>> response) {
                        // The spinner is dismissed first, so it never stays up on any later
                        // return.
                        if (progressHUD != null && progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }

                        // The screen was left before the answer came.
                        if (getContext() == null)
                            return;

                        // Any status outside 2xx is shown as the account-limit message.
                        // Processing continues below if a body exists.
                        if (!response.isSuccessful()) {
                            Toast.makeText(getContext(), getContext().getString(R.string.max_2account), Toast.LENGTH_LONG).show();
                        }

                        // With no body nothing is cached and the user stays on this screen.
                        if (response.body() == null)
                            return;

                        // The session token comes from the Authorization response header and is
                        // stored together with the user, channel id, Google account and VIP flag.
                        CacheHelper.getInstance(getActivity()).saveToken(response.headers().get("Authorization"));
                        CacheHelper.getInstance(getActivity()).saveUser(response.body().getData());
                        CacheHelper.getInstance(getActivity()).saveChannelId(channelId);
                        CacheHelper.getInstance(getActivity()).saveGoogleAccount(account);
                        // The VIP flag from the user data is stored as the ad-free setting.
                        CacheHelper.getInstance(getActivity()).saveAdFree(response.body().getData().isVip());


                        try {
                            // finish only schedules the activity's end, so the fragment is still
                            // attached when startActivity runs below.
                            if (getActivity()!=null)
                                getActivity().finish();
                        }catch (Exception e){
                            // A failure while finishing is reported to Crashlytics and does not
                            // stop the move to HomeActivity.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                        startActivity(HomeActivity.createSimpleIntent(getActivity()));


                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressHUD != null && progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }

                        if (getContext() == null)
                            return;
                        // The context check above skips the toast when the fragment is already
                        // detached.
                        Toast.makeText(getContext(), "Login failed!", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes pass through untouched.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // A failed or cancelled sign-in is only logged, and the user sees no message.
                Log.w(TAG, "Google sign in failed", e);
            }
        }
    }
}
