// Stand-in for the Homeria backend (form-encoded POST *.do at the server root): users, passwords and
// cookie sessions. Envelope: {"ok":true, ...fields} or {"ok":false,"error":{"code","key","message"}},
// always HTTP 200; an absent or expired session is error code 401 (what the app's interceptor and
// session check look for). The session cookie is JSESSIONID, the name the app's cookie handling
// looks for. Seed users come from stubs/data/users.json.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        String friendCode, deviceId, pushToken, salesforceId, socialKey, socialUserId, appPassword;
        Integer sex, sons;
        int news, social, points, tierPoints;
        boolean loyalty, loyaltySuggestionSeen, loggedInBefore;
        final List<Map<String, Object>> children = new ArrayList<>();
    }

    private static final class Session {
        final int oid;
        long lastSeen = System.currentTimeMillis();

        Session(int oid) {
            this.oid = oid;
        }
    }

    interface UserHandler {
        Reply handle(Call call, User user) throws Exception;
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextOid = 1001;

    Homeria() {
        for (JsonElement e : Seed.array("users.json")) {
            JsonObject o = e.getAsJsonObject();
            User u = create(o.get("email").getAsString(), o.get("password").getAsString(), o.get("name").getAsString());
            u.surname = str(o, "surname");
            u.phone = str(o, "phone");
            u.news = o.has("news") ? o.get("news").getAsInt() : 0;
            u.loyalty = o.has("loyalty") && o.get("loyalty").getAsBoolean();
            u.points = o.has("points") ? o.get("points").getAsInt() : 0;
            u.tierPoints = o.has("tierPoints") ? o.get("tierPoints").getAsInt() : 0;
        }
    }

    void register(StubServer s) {
        s.on("POST", "bknewuserapp.do", api(this::newUser));
        s.on("POST", "bkuserloginapp.do", api(this::login));
        s.on("POST", "userautologinapp.do", api(this::login));
        s.on("POST", "userlogoutapp.do", api(this::logout));
        s.on("POST", "bklistuserapp.do", api(authed(this::listUser)));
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
        u.loyalty = c.boolParam("mbkregister");
        u.friendCode = c.param("friendcode");
        u.deviceId = c.param("deviceid");
        u.pushToken = c.param("pushtoken");
        u.social = social ? 1 : 0;
        if (social) {
            u.socialKey = c.param("socialKey");
            u.socialUserId = c.param("socialUserID");
        }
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
        boolean valid = u != null && (social
                ? c.param("socialKey").equals(u.socialKey) && String.valueOf(u.socialUserId).equals(c.param("socialUserID"))
                : (u.passHash != null && u.passHash.equals(hash(u.salt, pass))) || pass.equals(u.appPassword));
        if (!valid) return fail(403, "user-pass-fail", "El email o la contraseña no son correctos");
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
                "salesforceId", u.salesforceId, "changePassword", false, "newOptinMBK", false,
                "sessionM", u.loyalty, "sessionMProfile", true,
                "sessionMDialog", !u.loyalty && !u.loyaltySuggestionSeen, "sessionMConfirmLegal", false,
                "optInDialog", false, "userStatus", 1, "firstLogin", firstLogin,
                "checkOptin", false, "checkPrivacyPolicy", false);
    }

    private Reply logout(Call c) {
        String token = c.cookie(SESSION_COOKIE);
        if (token != null) sessions.remove(token);
        c.setCookie(SESSION_COOKIE + "=; Path=/; Max-Age=0");
        return ok();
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

    User byOid(int oid) {
        return users.get(oid);
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private User create(String email, String pass, String name) {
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
