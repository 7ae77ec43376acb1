package es.welnonix.android.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing helpers (lowercase hex digests) and the reader of the configuration values the code
 * keeps in hidden form.
 */
public class EncryptUtils {

    private EncryptUtils() {
    }

    public static String encryptMD5(String value) throws NoSuchAlgorithmException {
        return digest("MD5", value);
    }

    public static String encryptSHA512(String value) throws NoSuchAlgorithmException {
        return digest("SHA-512", value);
    }

    /**
     * The hidden values are not decoded in this build: the stored text is handed back unchanged,
     * so the caller gets a non-empty placeholder value.
     */
    public static String decrypt(String hidden) {
        return hidden == null ? "" : hidden;
    }

    private static String digest(String algorithm, String value) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        byte[] hash = md.digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
