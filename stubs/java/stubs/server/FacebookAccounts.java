// Stand-in for Facebook's side of Facebook Login (its login screen and the Graph API behind an access
// token): the access tokens Facebook would hand out, each for one account (id, e-mail, name). The
// Firebase Auth stand-in resolves a Facebook credential through it. Process-wide, like CustomTokens:
// whoever plays the user on Facebook's login screen issues the token.
package stubs.server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FacebookAccounts {
    public static final class Account {
        public final String id, email, name;

        Account(String id, String email, String name) {
            this.id = id;
            this.email = email;
            this.name = name;
        }
    }

    private static final Map<String, Account> TOKENS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private FacebookAccounts() {
    }

    /** The access token Facebook's login screen returns after the user signs in as this account. */
    public static String issue(String id, String email, String name) {
        String token = "EAA" + Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        TOKENS.put(token, new Account(id, email, name));
        return token;
    }

    /** The account of a token issued here, or null. */
    public static Account lookup(String token) {
        return token == null ? null : TOKENS.get(token);
    }
}
