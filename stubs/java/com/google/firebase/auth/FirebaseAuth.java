// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served here). A custom token
// signs in only when the stub server issued it (stubs.server.CustomTokens); the uid comes from the
// token. A Facebook credential signs in when its access token is one of stubs.server.FacebookAccounts.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

import stubs.server.CustomTokens;
import stubs.server.FacebookAccounts;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        return instances.computeIfAbsent(app.getName(), name -> new FirebaseAuth());
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        String uid = CustomTokens.verify(token);
        if (uid == null) return Tasks.forException(new IllegalArgumentException("The custom token is not valid"));
        FirebaseUser user = new FirebaseUser(uid, null, null);
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
        });
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        FacebookAccounts.Account account = "facebook.com".equals(credential.provider) ? FacebookAccounts.lookup(credential.accessToken) : null;
        if (account == null) return Tasks.forException(new IllegalArgumentException("The " + credential.provider + " credential is not valid"));
        currentUser = new FirebaseUser("facebook:" + account.id, account.email, account.name);
        return Tasks.forResult(new AuthResult() {
        });
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
