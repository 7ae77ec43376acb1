// Stand-in for the summer-campaign awards backend that com.belrabex.mo calls (api/auth/token, a
// client-credentials token; PUT api/awards/assign-code, one participation code per ticket). Without a
// token it answers 401, as the app's client expects before it authenticates.
package stubs.server;

import com.google.gson.JsonObject;
import stubs.server.Call.Reply;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SummerCampaign {
    private static final String CLIENT_ID = "bk-mobile-ordering";
    private final Set<String> tokens = new HashSet<>();
    /** ticket number → participation code. */
    private final Map<String, String> codes = new LinkedHashMap<>();

    void register(StubServer s) {
        s.on("POST", "api/auth/token", this::token);
        s.on("PUT", "api/awards/assign-code", this::assignCode);
    }

    private synchronized Reply token(Call c) {
        JsonObject body = c.jsonBody();
        if (!body.has("grant_type") || !"client_credentials".equals(body.get("grant_type").getAsString())
                || !body.has("client_id") || !CLIENT_ID.equals(body.get("client_id").getAsString())) {
            return Reply.json(401, Call.map("error", Call.map("code", 401, "message", "Cliente no autorizado")));
        }
        String token = "sc-" + (tokens.size() + 1);
        tokens.add(token);
        return Reply.ok(Call.map("access_token", token, "token_type", "Bearer"));
    }

    private synchronized Reply assignCode(Call c) {
        String auth = c.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            return Reply.json(401, Call.map("error", Call.map("code", 401, "message", "Token no válido")));
        }
        JsonObject body = c.jsonBody();
        for (String field : new String[]{"ticketNumber", "date", "amount", "restaurant"}) {
            if (!body.has(field) || body.get(field).isJsonNull() || body.get(field).getAsString().isEmpty()) {
                return Reply.json(400, Call.map("error", Call.map("code", 400, "message", "Falta " + field)));
            }
        }
        String ticket = body.get("ticketNumber").getAsString();
        String code = codes.computeIfAbsent(ticket, t -> String.format("VERANO-%04d-%s", codes.size() + 1, t));
        return Reply.ok(Call.map("participationCode", code));
    }

    /** The code given to a ticket, or null. */
    public synchronized String codeOf(String ticket) {
        return codes.get(ticket);
    }
}
