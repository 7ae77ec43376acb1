// Stand-in for the Homeria backend (form-encoded POST *.do at the server root): users, passwords and
// cookie sessions. Envelope: {"ok":true, ...fields} or {"ok":false,"error":{"code","key","message"}},
// always HTTP 200; an absent or expired session is error code 401 (what the app's interceptor and
// session check look for). The session cookie is JSESSIONID, the name the app's cookie handling
// looks for. Seed users come from stubs/data/users.json. Mails the backend would send (e-mail
// validation, password reset) land in an in-memory outbox, one list of links per address.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Call.Reply;

final class Homeria {
    static final String SESSION_COOKIE = "JSESSIONID";
    static final long SESSION_TTL_MS = 30L * 60 * 1000;

    static final class User {
        int oid;
        String email, salt, passHash, name, surname, phone, zipcode, province, birthday, personalId;
        String friendCode, deviceId, pushToken, salesforceId, socialKey, socialUserId, appPassword, migrationPhase;
        Integer sex, sons;
        int news, social, points, tierPoints;
        boolean loyalty, loyaltySuggestionSeen, loggedInBefore, termsUpdatePending;
        boolean emailValidated = true;
        // Pending acceptances the next login asks for: privacy policy, loyalty terms, updated legals, a new password.
        boolean privacyPolicyPending, loyaltyLegalPending, legalsOutdated, passwordExpired;
        /** Whether the user has answered the newsletter question (seed "news", register, the newsletter choice). */
        boolean newsAnswered;
        final List<Map<String, Object>> children = new ArrayList<>();
    }

    private static final class Session {
        final int oid;
        long lastSeen = System.currentTimeMillis();

        Session(int oid) {
            this.oid = oid;
        }
    }

    /** A password-reset link: one use, for one user, valid for a day. */
    private static final class ResetToken {
        final int oid;
        final long expires = System.currentTimeMillis() + 24L * 60 * 60 * 1000;
        boolean used;

        ResetToken(int oid) {
            this.oid = oid;
        }
    }

    /** The app-link host the reset-password mail points at (one of the manifest's link hosts). */
    static final String APP_LINK_HOST = "links-es.example";

    interface UserHandler {
        Reply handle(Call call, User user) throws Exception;
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Object[]> validationTokens = new HashMap<>();
    private final Map<String, ResetToken> resetTokens = new HashMap<>();
    private final Map<String, List<String>> outbox = new HashMap<>();
    private final GoogleOAuth google = new GoogleOAuth();
    private final SecureRandom random = new SecureRandom();
    private int nextOid = 1001;

    Homeria() {
        for (JsonElement e : Seed.array("users.json")) {
            JsonObject o = e.getAsJsonObject();
            User u = create(o.get("email").getAsString(), o.get("password").getAsString(), o.get("name").getAsString());
            u.surname = str(o, "surname");
            u.phone = str(o, "phone");
            u.news = o.has("news") ? o.get("news").getAsInt() : 0;
            u.newsAnswered = o.has("news");
            u.loyalty = o.has("loyalty") && o.get("loyalty").getAsBoolean();
            u.points = o.has("points") ? o.get("points").getAsInt() : 0;
            u.tierPoints = o.has("tierPoints") ? o.get("tierPoints").getAsInt() : 0;
            u.emailValidated = !o.has("validated") || o.get("validated").getAsBoolean();
            u.termsUpdatePending = o.has("termsUpdatePending") && o.get("termsUpdatePending").getAsBoolean();
            u.privacyPolicyPending = o.has("privacyPolicyPending") && o.get("privacyPolicyPending").getAsBoolean();
            u.loyaltyLegalPending = o.has("loyaltyLegalPending") && o.get("loyaltyLegalPending").getAsBoolean();
            u.legalsOutdated = o.has("legalsOutdated") && o.get("legalsOutdated").getAsBoolean();
            u.passwordExpired = o.has("passwordExpired") && o.get("passwordExpired").getAsBoolean();
            u.socialKey = str(o, "socialKey");
            u.socialUserId = str(o, "socialUserId");
            u.social = u.socialKey != null ? 1 : 0;
            u.migrationPhase = str(o, "migrationPhase");
        }
    }

    void register(StubServer s) {
        s.on("POST", "bknewuserapp.do", api(this::newUser));
        s.on("POST", "bkuserloginapp.do", api(this::login));
        s.on("POST", "userautologinapp.do", api(this::login));
        s.on("POST", "userlogoutapp.do", api(this::logout));
        s.on("POST", "bklistuserapp.do", api(authed(this::listUser)));
        s.on("POST", "sociallogin.do", api(this::socialLogin));
        s.on("POST", "validateemail.do", api(this::validateEmail));
        s.on("GET", "validatemail", this::confirmEmail);
        s.on("POST", "bkregenerateuserpasswordapp.do", api(this::regeneratePassword));
        s.on("POST", "checktokenresetpass.do", api(this::checkResetToken));
        s.on("POST", "resetpassword.do", api(this::resetPassword));
        google.register(s);
        s.on("POST", "userdevicetoken.do", api(authed(this::deviceToken)));
        s.on("POST", "userloyaltysuggestion.do", api(authed(this::loyaltySuggestionSeen)));
        s.on("POST", "smgetuser.do", api(authed(this::loyaltyProfile)));
    }

    // ---- envelope and guards ----

    static Reply ok(Object... kv) {
        Map<String, Object> body = Call.map("ok", true);
        body.putAll(Call.map(kv));
        return Reply.ok(body);
    }

    static Reply fail(int code, String key, String message) {
        return Reply.ok(Call.map("ok", false, "error", Call.map("code", code, "key", key, "message", message)));
    }

    /** Every Homeria call carries the apikey field. */
    static Call.Handler api(Call.Handler h) {
        return c -> c.param("apikey") == null ? fail(400, "validate-required", "apikey obligatoria") : h.handle(c);
    }

    /** Needs a live session cookie; a userOid field, when sent, must be the session's user. */
    Call.Handler authed(UserHandler h) {
        return c -> {
            User u = sessionUser(c);
            if (u == null) return fail(401, "session-expired", "La sesión ha caducado");
            Integer oid = c.intParam("userOid");
            if (oid != null && oid != u.oid) return fail(403, "forbidden", "Usuario no autorizado");
            return h.handle(c, u);
        };
    }

    User sessionUser(Call c) {
        String token = c.cookie(SESSION_COOKIE);
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return null;
        long now = System.currentTimeMillis();
        if (now - s.lastSeen > SESSION_TTL_MS) {
            sessions.remove(token);
            return null;
        }
        s.lastSeen = now;
        return users.get(s.oid);
    }

    void expireSessions() {
        sessions.clear();
    }

    // ---- endpoints ----

    private Reply newUser(Call c) {
        String email = c.param("email") != null ? c.param("email") : c.param("username");
        String pass = c.param("pass");
        boolean social = c.param("socialKey") != null && c.param("socialUserID") != null;
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(400, "validate-required", "El email no es válido");
        }
        if (!social && (pass == null || pass.length() < 6)) {
            return fail(400, "validate-required", "La contraseña debe tener al menos 6 caracteres");
        }
        if (c.param("name") == null) return fail(400, "validate-required", "El nombre es obligatorio");
        if (byEmail(email) != null) return fail(409, "user-exists", "Ya existe una cuenta con este email");

        User u = create(email, pass, c.param("name"));
        u.surname = c.param("surname");
        u.phone = c.param("phone");
        u.news = c.intParam("news") == null ? 0 : c.intParam("news");
        u.newsAnswered = c.intParam("news") != null;
        u.loyalty = c.boolParam("mbkregister");
        u.friendCode = c.param("friendcode");
        u.deviceId = c.param("deviceid");
        u.pushToken = c.param("pushtoken");
        u.social = social ? 1 : 0;
        if (social) {
            u.socialKey = c.param("socialKey");
            u.socialUserId = c.param("socialUserID");
        }
        // A password account must confirm its address before it can sign in fully.
        u.emailValidated = social;
        if (!social) sendValidationMail(u, u.email);
        return ok("userOid", u.oid, "password", social ? appPassword(u) : pass);
    }

    /**
     * bkuserloginapp.do and userautologinapp.do: same fields (user, pass, pushtoken, deviceid, ...).
     * A social login (social=1) sends socialKey/socialUserID instead of pass and must match the
     * account registered with them; pass may also be the app password issued to a social account.
     */
    private Reply login(Call c) {
        String email = c.param("user");
        String pass = c.param("pass");
        boolean social = "1".equals(c.param("social")) && c.param("socialKey") != null;
        if (email == null || (pass == null && !social)) return fail(400, "validate-required", "Email y contraseña obligatorios");
        User u = byEmail(email);
        boolean passOk = u != null && pass != null
                && ((u.passHash != null && u.passHash.equals(hash(u.salt, pass))) || pass.equals(u.appPassword));
        boolean socialOk = u != null && social
                && c.param("socialKey").equals(u.socialKey) && String.valueOf(u.socialUserId).equals(c.param("socialUserID"));
        if (!(socialOk || passOk)) return fail(403, "user-pass-fail", "El email o la contraseña no son correctos");
        if (social && !socialOk) {
            // The password proves the account: the social identity is linked to it from now on.
            u.socialKey = c.param("socialKey");
            u.socialUserId = c.param("socialUserID");
            u.social = 1;
        }
        if (c.param("deviceid") != null) u.deviceId = c.param("deviceid");
        if (c.param("pushtoken") != null) u.pushToken = c.param("pushtoken");
        boolean firstLogin = !u.loggedInBefore;
        u.loggedInBefore = true;

        String token = newToken();
        sessions.put(token, new Session(u.oid));
        c.setCookie(SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly");
        // "userName" is the login email and "password" what the app stores for auto-login and
        // biometric login: the one it sent, or the app password of a social account.
        return ok("userOid", u.oid, "userName", u.email, "password", social ? appPassword(u) : pass, "phone", u.phone,
                "salesforceId", u.salesforceId, "changePassword", u.passwordExpired, "newOptinMBK", u.termsUpdatePending || u.legalsOutdated,
                "sessionM", u.loyalty, "sessionMProfile", true,
                "sessionMDialog", !u.loyalty && !u.loyaltySuggestionSeen, "sessionMConfirmLegal", u.loyalty && u.loyaltyLegalPending,
                "optInDialog", !u.newsAnswered, "userStatus", 1, "firstLogin", firstLogin,
                "checkOptin", u.privacyPolicyPending && u.news == 0, "checkPrivacyPolicy", u.privacyPolicyPending,
                "bounceType", u.emailValidated ? null : "ValidateRequired", "rbiLoyaltyPhase", u.migrationPhase);
    }

    private Reply logout(Call c) {
        String token = c.cookie(SESSION_COOKIE);
        if (token != null) sessions.remove(token);
        c.setCookie(SESSION_COOKIE + "=; Path=/; Max-Age=0");
        return ok();
    }

    /**
     * sociallogin.do: whether a social identity (Google access token, Facebook via Firebase) may sign
     * in. ok when the account is linked to it; "error-social-login" when the address has an account
     * not linked yet (the app asks for its password); "error-social-login-unregistered" when there is
     * no account (the app opens the register form).
     */
    private Reply socialLogin(Call c) {
        String email = c.param("email"), key = c.param("socialKey"), socialId = c.param("socialUserID");
        String token = c.param("socialUserToken");
        if (email == null || key == null || socialId == null || token == null) {
            return fail(400, "validate-required", "Faltan datos de la cuenta social");
        }
        if ("google".equals(key) && !google.isIssued(token)) return fail(403, "error-social-token", "La sesión de Google no es válida");
        // Facebook goes through Firebase Auth: the token is the Firebase ID token of that uid.
        if ("facebook".equals(key) && !socialId.equals(CustomTokens.verify(token))) return fail(403, "error-social-token", "La sesión de Facebook no es válida");
        User u = byEmail(email);
        if (u == null) return fail(404, "error-social-login-unregistered", "No existe ninguna cuenta con este email");
        if (!key.equals(u.socialKey) || !socialId.equals(u.socialUserId)) {
            return fail(409, "error-social-login", "Ya existe una cuenta con este email: introduce tu contraseña para vincularla");
        }
        return ok();
    }

    /** validateemail.do: (re)sends the validation mail, to newEmail when the user corrects the address. */
    private Reply validateEmail(Call c) {
        String newEmail = c.param("newEmail"), oldEmail = c.param("oldEmail");
        Integer oid = c.intParam("userOid");
        if (newEmail == null || !newEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(400, "validate-email-fail", "El email no es válido");
        User u = oid != null ? users.get(oid) : byEmail(oldEmail != null ? oldEmail : newEmail);
        if (u == null) return fail(404, "email-not-found", "No existe ninguna cuenta con este email");
        User owner = byEmail(newEmail);
        if (owner != null && owner != u) return fail(409, "user-exists", "Ya existe una cuenta con este email");
        sendValidationMail(u, newEmail);
        return ok();
    }

    /** The link of the validation mail, opened in a browser: confirms the address it was sent to. */
    private Reply confirmEmail(Call c) {
        Object[] pending = c.param("token") == null ? null : validationTokens.remove(c.param("token"));
        if (pending == null) return fail(400, "token-not-valid", "El enlace no es válido");
        User u = users.get((Integer) pending[0]);
        u.email = (String) pending[1];
        u.emailValidated = true;
        return ok("email", u.email);
    }

    /** bkregenerateuserpasswordapp.do: mails a one-use reset link (an app link to NewPasswordActivity). */
    private Reply regeneratePassword(Call c) {
        User u = c.param("email") == null ? null : byEmail(c.param("email"));
        if (u == null) return fail(404, "email-not-found", "No existe ninguna cuenta con este email");
        String token = newToken();
        resetTokens.put(token, new ResetToken(u.oid));
        sendMail(u.email, "https://" + APP_LINK_HOST + "/?sec=reset-pass&token=" + token
                + "&email=" + URLEncoder.encode(u.email, StandardCharsets.UTF_8) + "&userId=" + u.oid);
        return ok();
    }

    private Reply checkResetToken(Call c) {
        return resetTokenOf(c) == null ? fail(400, "token-not-valid", "El enlace ha caducado o ya se ha usado") : ok();
    }

    /** resetpassword.do: sets the new password, spends the token and ends the user's open sessions. */
    private Reply resetPassword(Call c) {
        ResetToken t = resetTokenOf(c);
        if (t == null) return fail(400, "token-not-valid", "El enlace ha caducado o ya se ha usado");
        String pass = c.param("password");
        if (pass == null || pass.length() < 6) return fail(400, "password-not-found", "La contraseña debe tener al menos 6 caracteres");
        User u = users.get(t.oid);
        u.passHash = hash(u.salt, pass);
        t.used = true;
        sessions.values().removeIf(s -> s.oid == u.oid);
        return ok();
    }

    private ResetToken resetTokenOf(Call c) {
        ResetToken t = c.param("token") == null ? null : resetTokens.get(c.param("token"));
        if (t == null || t.used || System.currentTimeMillis() > t.expires) return null;
        User u = users.get(t.oid);
        boolean sameUser = String.valueOf(t.oid).equals(c.param("userId")) && c.param("email") != null && u.email.equalsIgnoreCase(c.param("email"));
        return sameUser ? t : null;
    }

    private Reply listUser(Call c, User u) {
        return ok("userOid", u.oid, "name", u.name, "surname", u.surname, "email", u.email, "phone", u.phone,
                "social", u.social, "zipcode", u.zipcode, "province", u.province, "sex", u.sex,
                "birthday", u.birthday, "sons", u.sons, "news", u.news, "userPersonalId", u.personalId,
                "birthdayList", u.children);
    }

    private Reply deviceToken(Call c, User u) {
        if (c.param("deviceid") != null) u.deviceId = c.param("deviceid");
        if (c.param("pushtoken") != null) u.pushToken = c.param("pushtoken");
        return ok();
    }

    private Reply loyaltySuggestionSeen(Call c, User u) {
        u.loyaltySuggestionSeen = true;
        return ok();
    }

    /** smgetuser.do: the loyalty profile (CustomUserProfileResponse); rank 1 from 15000 tier points. */
    private Reply loyaltyProfile(Call c, User u) {
        if (!u.loyalty) return fail(404, "error-sm-user", "El usuario no pertenece al club");
        String smId = "sm-" + u.oid;
        int rank = u.tierPoints >= 15000 ? 1 : 0;
        Map<String, Object> tier = Call.map("id", "tl-" + u.oid, "tier_system_id", "club", "tier_level_id", "level-" + (rank + 1),
                "user_id", smId, "join_date", "2024-01-15T10:00:00Z",
                "tier_overview", Call.map("id", "level-" + (rank + 1), "name", rank == 0 ? "King" : "Super King", "rank", rank),
                "next_tier_overview", rank == 0 ? Call.map("id", "level-2", "name", "Super King", "rank", 1) : null);
        return ok("user", Call.map("id", smId, "external_id_type", "homeria", "external_id", "ext-" + u.oid,
                "opted_in", true, "activated", true, "suspended", false, "account_status", "good",
                "identifiers", List.of(Call.map("external_id", String.format("LY%08d", u.oid), "external_id_type", "loyalty_id")),
                "available_points", u.points, "tier_points", u.tierPoints,
                "tier_levels", List.of(tier), "tier_details", Call.map("tier_levels", List.of(tier))));
    }

    // ---- state helpers ----

    private void sendValidationMail(User u, String address) {
        String token = newToken();
        validationTokens.put(token, new Object[]{u.oid, address.trim()});
        sendMail(address.trim(), "validatemail?token=" + token);
    }

    private void sendMail(String address, String link) {
        outbox.computeIfAbsent(address.toLowerCase(), a -> new ArrayList<>()).add(link);
    }

    boolean hasSession(String email) {
        User u = byEmail(email);
        return u != null && sessions.values().stream().anyMatch(s -> s.oid == u.oid);
    }

    /** The link of the last mail sent to [address], or null. */
    String lastMail(String address) {
        List<String> mails = outbox.get(address.toLowerCase());
        return mails == null || mails.isEmpty() ? null : mails.get(mails.size() - 1);
    }

    /** Ends the account: the user and every session of it. */
    void remove(User u) {
        users.remove(u.oid);
        sessions.values().removeIf(s -> s.oid == u.oid);
    }

    boolean passwordIs(User u, String pass) {
        return u.passHash != null && u.passHash.equals(hash(u.salt, pass));
    }

    void setPassword(User u, String pass) {
        u.passHash = hash(u.salt, pass);
    }

    User byOid(String oid) {
        try {
            return oid == null ? null : byOid(Integer.parseInt(oid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    User byOid(int oid) {
        return users.get(oid);
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User create(String email, String pass, String name) {
        User u = new User();
        u.oid = nextOid++;
        u.email = email.trim();
        u.salt = newToken();
        u.passHash = pass == null ? null : hash(u.salt, pass);
        u.name = name;
        u.salesforceId = "sf-" + u.oid;
        users.put(u.oid, u);
        return u;
    }

    /** The credential a social account auto-logs in with (it has no password of its own). */
    private String appPassword(User u) {
        if (u.appPassword == null) u.appPassword = newToken();
        return u.appPassword;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hash(String salt, String pass) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + pass).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
