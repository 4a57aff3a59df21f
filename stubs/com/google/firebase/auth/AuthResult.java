// Stand-in for firebase-auth's sign-in result, which no registry here serves: see FirebaseAuth.
package com.google.firebase.auth;

public interface AuthResult {
}
