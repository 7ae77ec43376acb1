// Stand-in for Firebase custom-token signing (not app code): the stub server issues tokens (e.g. at
// /orderlocation.do) and the FirebaseAuth stand-in accepts only tokens that verify here.
// Format: base64url(uid) "." base64url(HMAC-SHA256); the key is random per JVM, so a token only
// verifies in the process whose server issued it (server and app run in one process).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CustomTokens {
    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    private CustomTokens() {
    }

    public static String issue(String uid) {
        return b64(uid.getBytes(StandardCharsets.UTF_8)) + "." + b64(mac(uid));
    }

    /** The uid the token was issued for, or null when the token was not issued here. */
    public static String verify(String token) {
        if (token == null) return null;
        int dot = token.indexOf('.');
        if (dot <= 0) return null;
        try {
            String uid = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8);
            byte[] sig = Base64.getUrlDecoder().decode(token.substring(dot + 1));
            return MessageDigest.isEqual(sig, mac(uid)) ? uid : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] mac(String uid) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(uid.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
