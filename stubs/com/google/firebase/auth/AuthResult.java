// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served: the answer
// to FirebaseAuth.signInWithEmailAndPassword, holding the user it signed in.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
