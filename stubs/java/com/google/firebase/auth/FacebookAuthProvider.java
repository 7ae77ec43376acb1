// Stand-in for com.google.firebase.auth.FacebookAuthProvider (Firebase Auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
