// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served: a sign-in
// service. signInWithEmailAndPassword signs in any non-empty e-mail and password, with no account
// store behind it, and fails otherwise; the signed-in user's ID tokens are made by the stand-in
// (FirebaseUser). The tasks are com.google.android.gms.tasks.Task objects of the served
// play-services-tasks, already complete. It needs no FirebaseApp; a new application (as each
// Robolectric test makes) gets a new instance, so a user signed in by one test is not in the next.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Application application;
    private FirebaseUser currentUser;

    private FirebaseAuth(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseAuth getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAuth(application);
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given e-mail or password is empty."));
        }
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
