// Stand-in for Google's OAuth token endpoint (POST /oauth2/v4/token, form fields code, client_id,
// client_secret, redirect_uri, grant_type), which the app calls to turn the server auth code of a
// Google sign-in into an access token. Each code is spent once; the access tokens it issues are what
// the stand-in Homeria backend accepts as the Google socialUserToken of sociallogin.do.
package stubs.server;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

import stubs.server.Call.Reply;

final class GoogleOAuth {
    private final Set<String> spentCodes = new HashSet<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    void register(StubServer s) {
        s.on("POST", "oauth2/v4/token", this::token);
    }

    private Reply token(Call c) {
        String code = c.param("code");
        if (c.param("client_id") == null) return error("invalid_client", "The OAuth client was not found.");
        if (code == null || !spentCodes.add(code)) return error("invalid_grant", "Malformed auth code.");
        String token = "ya29." + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        accessTokens.add(token);
        return Reply.ok(Call.map("access_token", token, "token_type", "Bearer", "expires_in", 3599));
    }

    private static Reply error(String error, String description) {
        return Reply.json(400, Call.map("error", error, "error_description", description));
    }

    boolean isIssued(String accessToken) {
        return accessTokens.contains(accessToken);
    }
}
