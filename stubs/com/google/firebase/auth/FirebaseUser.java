// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served: a user that
// FirebaseAuth signed in. getIdToken answers a token that the stand-in makes (random, UUID-based);
// nothing but the removal service stand-in reads it, and that one only checks it is there.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
    FirebaseUser() {
    }

    /** A fresh token on every call, as after a forced refresh. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // Unlike Firebase's ID tokens, this is no signed JWT and can't be verified.
        return Tasks.forResult(new GetTokenResult("stand-in-token-" + UUID.randomUUID()));
    }
}
