// Stand-in for firebase-auth's credential, which no registry here serves: see FirebaseAuth.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
