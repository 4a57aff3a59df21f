// Stand-in for firebase-auth's Google provider, which no registry here serves: see FirebaseAuth.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
