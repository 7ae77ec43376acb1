// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth, not served here); callers use the type only.
package com.google.firebase.auth;

public interface AuthResult {
}
