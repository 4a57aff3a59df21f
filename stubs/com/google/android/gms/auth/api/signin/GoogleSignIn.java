// Stand-in for Google Sign-In (play-services-auth), which no registry here serves. There is no
// account chooser: the result of the sign-in intent carries the account that the person chose as
// the extras "email", "displayName" and "photoUrl" (the runner or a test puts them there). The
// real GoogleSignInAccount and GoogleSignInOptions come from play-services-base.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public final class GoogleSignIn {

    static final String EXTRA_CLIENT_ID = "serverClientId";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Builds the chosen account from the sign-in result. Its ID token, issued only when the
     * sign-in intent asked for one, names the client it was issued for and carries the account's
     * id, e-mail, name and photo. A result without an account fails as a cancelled sign-in.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        String id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        String name = data.getStringExtra("displayName");
        String photo = data.getStringExtra("photoUrl");
        String clientId = data.getStringExtra(EXTRA_CLIENT_ID);
        String idToken = null;
        if (clientId != null) {
            try {
                String claims = new JSONObject().put("aud", clientId).put("sub", id).put("email", email)
                        .put("name", name).put("picture", photo).toString();
                idToken = "stub." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(new GoogleSignInAccount(3, id, idToken, email, name,
                photo == null ? null : Uri.parse(photo), null, Long.MAX_VALUE / 1000, id,
                Collections.emptyList(), null, null));
    }
}
