// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth, not served here): a provider
// name and its access token.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String accessToken;

    AuthCredential(String provider, String accessToken) {
        this.provider = provider;
        this.accessToken = accessToken;
    }
}
