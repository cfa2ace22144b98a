// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served: the answer
// to FirebaseUser.getIdToken, holding the token that the stand-in made.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
