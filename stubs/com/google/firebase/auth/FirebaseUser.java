// Stand-in for firebase-auth's signed-in user, which no registry here serves: see FirebaseAuth.
package com.google.firebase.auth;

public class FirebaseUser {
}
