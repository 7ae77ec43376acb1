// Stand-in for the mobile-ordering backend's placed orders of a user (com.belrabex.mo's
// api/v1/users/{id}/orders/...): one order, the latest ongoing one (and its summary), the latest one, cancelling, rescheduling and confirming
// at the AutoKing lane. The orders are the user's mobile-ordering history (Profile's moOrders); seed
// stubs/data/mo_orders.json, whose times are minutes from the server's start.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.Call.Reply;
import stubs.server.Homeria.User;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MoOrders {
    /** The statuses in which an order is still under way. */
    private static final List<String> ONGOING = Arrays.asList("CREATED", "PAID", "KITCHEN");
    private final Homeria homeria;
    private final Profile profile;
    private final JsonObject stores = Seed.object("mo_stores.json").getAsJsonObject("stores");

    MoOrders(Homeria homeria, Profile profile) {
        this.homeria = homeria;
        this.profile = profile;
        JsonObject seed = Seed.object("mo_orders.json").getAsJsonObject("users");
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            User u = homeria.byEmail(e.getKey());
            if (u == null) continue;
            for (JsonElement o : e.getValue().getAsJsonArray()) profile.of(u).moOrders.add(order(o.getAsJsonObject(), now));
        }
    }

    void register(StubServer s) {
        s.on("GET", "api/v1/users/{external_user_id}/orders/latest_ongoing", this::latestOngoing);
        s.on("GET", "api/v1/users/{external_user_id}/orders/latest_ongoing_summary", this::latestOngoingSummary);
        s.on("GET", "api/v1/users/{external_user_id}/orders/latest_summary", this::latest);
        s.on("GET", "api/v1/users/{external_user_id}/orders/{order_id}", c -> withOrder(c, (u, o) -> Reply.ok(o)));
        s.on("POST", "api/v1/users/{external_user_id}/orders/{order_id}/cancel", c -> withOrder(c, this::cancel));
        s.on("POST", "api/v1/users/{external_user_id}/orders/{order_id}/reschedule", c -> withOrder(c, (u, o) -> reschedule(c, o)));
        s.on("POST", "api/v1/users/{external_user_id}/orders/{order_id}/confirm", c -> withOrder(c, this::confirm));
    }

    /** The API's dates: six fraction digits, microseconds, and an ISO 8601 offset or Z. */
    static final DateTimeFormatter PATTERN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSX", Locale.ROOT);

    /** A time as the server writes it, in UTC. */
    static String format(long millis) {
        return PATTERN.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC));
    }

    static long parse(Object date) {
        if (date == null) return 0;
        try {
            return OffsetDateTime.parse(date.toString(), PATTERN).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    /** A seed order as the app reads it: times given in minutes from now become dates, the store its name. */
    private Map<String, Object> order(JsonObject s, long now) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("_in_minutes")) {
                o.put(key.substring(0, key.length() - "_in_minutes".length()), format(now + 60_000L * e.getValue().getAsLong()));
            } else {
                o.put(key, Call.GSON.fromJson(e.getValue(), Object.class));
            }
        }
        o.put("id", s.get("id").getAsLong());
        String store = s.get("external_store_id").getAsString();
        o.put("store_name", stores.getAsJsonObject(store).get("name").getAsString());
        return o;
    }

    interface OrderHandler {
        Reply handle(User u, Map<String, Object> order);
    }

    private Reply withOrder(Call c, OrderHandler handler) {
        User u = homeria.byOid(c.pathParam("external_user_id"));
        if (u == null) return MobileOrdering.error(404, "Usuario no encontrado");
        Map<String, Object> o = find(u, c.pathParam("order_id"));
        if (o == null) return MobileOrdering.error(404, "Pedido no encontrado");
        synchronized (this) {
            return handler.handle(u, o);
        }
    }

    private Map<String, Object> find(User u, String id) {
        for (Map<String, Object> o : profile.of(u).moOrders) {
            if (String.valueOf(((Number) o.get("id")).longValue()).equals(id)) return o;
        }
        return null;
    }

    /** The user's newest order still under way, or null. */
    private Map<String, Object> latestOngoing(User u) {
        Map<String, Object> latest = null;
        for (Map<String, Object> o : profile.of(u).moOrders) {
            if (ONGOING.contains(String.valueOf(o.get("status"))) && (latest == null || parse(o.get("placed_at")) > parse(latest.get("placed_at")))) latest = o;
        }
        return latest;
    }

    private Reply latestOngoing(Call c) {
        User u = homeria.byOid(c.pathParam("external_user_id"));
        Map<String, Object> o = u == null ? null : latestOngoing(u);
        return o == null ? MobileOrdering.error(404, "No hay pedidos en curso") : Reply.ok(Call.map("order", o));
    }

    /** The latest ongoing order's id, type and status (OrderSummaryResponse). */
    private Reply latestOngoingSummary(Call c) {
        User u = homeria.byOid(c.pathParam("external_user_id"));
        Map<String, Object> o = u == null ? null : latestOngoing(u);
        return o == null ? MobileOrdering.error(404, "No hay pedidos en curso")
                : Reply.ok(Call.map("order", Call.map("id", o.get("id"), "type", o.get("type"), "status", o.get("status"))));
    }

    /** The user's newest order, whatever its status. */
    private Reply latest(Call c) {
        User u = homeria.byOid(c.pathParam("external_user_id"));
        Map<String, Object> latest = null;
        if (u != null) for (Map<String, Object> o : profile.of(u).moOrders) {
            if (latest == null || parse(o.get("placed_at")) > parse(latest.get("placed_at"))) latest = o;
        }
        return latest == null ? MobileOrdering.error(404, "No hay pedidos") : Reply.ok(Call.map("order", latest));
    }

    /** Whether the order may still be changed: placed or paid, and before its last modify time. */
    private static boolean modifiable(Map<String, Object> o) {
        return ("CREATED".equals(o.get("status")) || "PAID".equals(o.get("status")))
                && o.get("max_modify_time") != null && parse(o.get("max_modify_time")) > System.currentTimeMillis();
    }

    private Reply cancel(User u, Map<String, Object> o) {
        if (!modifiable(o)) return MobileOrdering.error(400, "El pedido ya no se puede cancelar");
        o.put("status", "CANCELED");
        return Reply.ok(Call.map());
    }

    /** The new pick-up time must be one of the store's pick-up slots of now. */
    private Reply reschedule(Call c, Map<String, Object> o) {
        if (!modifiable(o)) return MobileOrdering.error(400, "El pedido ya no se puede modificar");
        JsonObject body = c.jsonBody();
        long time = body == null || !body.has("pickup_time") ? -1 : parse(body.get("pickup_time").getAsString());
        JsonObject store = stores.getAsJsonObject(String.valueOf(o.get("external_store_id")));
        boolean offered = false;
        for (String slot : MobileOrdering.slots(store.get("slot_minutes").getAsInt(), store.get("slots").getAsInt())) {
            offered |= parse(slot) == time;
        }
        if (!offered) return MobileOrdering.error(400, "Hora de recogida no disponible");
        o.put("pickup_time", format(time));
        o.put("max_modify_time", format(time - 30 * 60_000L));
        return Reply.ok(Call.map());
    }

    /** The customer scanned the lane's code: a paid AutoKing order goes to the kitchen. */
    private Reply confirm(User u, Map<String, Object> o) {
        if (!"AUTO_KING".equals(o.get("type")) || !"PAID".equals(o.get("status"))) return MobileOrdering.error(400, "El pedido no se puede confirmar");
        o.put("status", "KITCHEN");
        return Reply.ok(Call.map());
    }

    /** The order as the server holds it, as JSON, or "null". */
    public String order(String email, long id) {
        User u = homeria.byEmail(email);
        synchronized (this) {
            return Call.GSON.toJson(u == null ? null : find(u, String.valueOf(id)));
        }
    }
}
