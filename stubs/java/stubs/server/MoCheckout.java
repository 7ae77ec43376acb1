// Stand-in for the mobile-ordering backend's checkout (com.belrabex.mo's api/v1/orders, vouchers,
// order processing, order review, push token) and for its card/PayPal payment gateway, which answers
// UNPAID: only a test (setGateway) may install one that answers paid. Placed orders land in the
// user's mobile-ordering order list (Profile's moOrders), which the order history reads.
// Vouchers: stubs/data/mo_checkout.json; stores: stubs/data/mo_stores.json.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.Call.Reply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MoCheckout {
    private final Homeria homeria;
    private final Profile profile;
    private final JsonObject stores = Seed.object("mo_stores.json").getAsJsonObject("stores");
    private final JsonObject vouchers = Seed.object("mo_checkout.json").getAsJsonObject("vouchers");
    /** Orders by id; each map is the same object as the user's history entry. */
    private final Map<Long, Map<String, Object>> orders = new HashMap<>();
    private final Map<Long, Integer> owners = new HashMap<>();
    /** Voucher codes each user has spent on a placed order. */
    private final Map<Integer, Set<String>> spent = new HashMap<>();
    private volatile Orders.Gateway gateway = Orders.UNPAID;
    private long nextId = 9101;

    MoCheckout(Homeria homeria, Profile profile) {
        this.homeria = homeria;
        this.profile = profile;
    }

    void register(StubServer s) {
        s.on("POST", "api/v1/vouchers/check", this::checkVoucher);
        s.on("POST", "api/v1/orders", this::placeOrder);
        s.on("GET", "api/v1/users/{external_user_id}/orders/{order_id}/processed", this::processed);
        s.on("POST", "api/v1/users/{external_user_id}/orders/{order_id}/review", this::review);
        s.on("POST", "api/v1/users/{external_user_id}", this::pushToken);
        s.on("GET", "mo/gateway/{method}/{order_id}", this::gatewayPage);
    }

    /** Installs the payment gateway (tests only install one that answers paid). */
    public void setGateway(Orders.Gateway gateway) {
        this.gateway = gateway;
    }

    /** An order as the backend keeps it (status, total, custom fields, review...), or null. */
    public synchronized Map<String, Object> order(long id) {
        Map<String, Object> o = orders.get(id);
        return o == null ? null : new LinkedHashMap<>(o);
    }

    /** The ids in the user's mobile-ordering order list, as the history reads it. */
    public synchronized List<Object> historyOf(String email) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> o : profile.of(homeria.byEmail(email)).moOrders) ids.add(o.get("id"));
        return ids;
    }

    private static Reply error(int code, String message) {
        return MobileOrdering.error(code, message);
    }

    /** The voucher for [code], or null when there is none; codes are case-insensitive. */
    private JsonObject voucher(String code) {
        if (code == null) return null;
        String key = code.trim().toUpperCase(Locale.ROOT);
        return vouchers.has(key) ? vouchers.getAsJsonObject(key) : null;
    }

    /** Why a user can't use [code] at [store], or null when they can. */
    private String voucherRefusal(Homeria.User u, String store, String code) {
        JsonObject v = voucher(code);
        if (v == null) return "El código promocional no es válido";
        if (v.has("stores") && !contains(v, "stores", store)) return "El código no es válido en este restaurante";
        if (spent.getOrDefault(u.oid, Set.of()).contains(code.trim().toUpperCase(Locale.ROOT))) return "Ya has usado este código promocional";
        return null;
    }

    private synchronized Reply checkVoucher(Call c) {
        Homeria.User u = homeria.byOid(c.param("external_user_id"));
        if (u == null) return error(404, "Usuario no encontrado");
        String code = c.param("code"), store = c.param("external_store_id");
        if (store == null || !stores.has(store)) return error(404, "Restaurante no encontrado");
        String refusal = voucherRefusal(u, store, code);
        if (refusal != null) return error(400, refusal);
        JsonObject v = voucher(code);
        Map<String, Object> offer = Call.map("type", v.get("type").getAsString(), "value", v.get("value").getAsDouble(),
                "max_discount", v.has("max_discount") ? v.get("max_discount").getAsDouble() : null,
                "min_order_amount", v.has("min_order_amount") ? v.get("min_order_amount").getAsDouble() : null);
        return Reply.ok(Call.map("name", v.get("name").getAsString(), "code", code.trim().toUpperCase(Locale.ROOT), "offer", offer));
    }

    private static boolean contains(JsonObject store, String list, String value) {
        for (JsonElement e : store.getAsJsonArray(list)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /**
     * api/v1/orders: checks the order against the store and the user, keeps it and answers its id. An
     * order left with something to pay waits for the gateway behind a payment page (PayPal's or the
     * card's); one with nothing to pay is paid as it is placed and gets no payment URL.
     */
    private synchronized Reply placeOrder(Call c) {
        JsonObject b = c.jsonBody();
        Homeria.User u = homeria.byOid(str(b, "external_user_id"));
        if (u == null) return error(404, "Usuario no encontrado");
        String storeId = str(b, "external_store_id"), type = str(b, "type"), method = str(b, "payment_method");
        JsonObject store = storeId == null ? null : stores.getAsJsonObject(storeId);
        if (store == null || !store.get("is_active").getAsBoolean()) return error(404, "Restaurante no encontrado");
        if (type == null || !contains(store, "order_types", type)) return error(400, "Tipo de pedido no disponible");
        if (method == null || !contains(store, "payment_methods", method)) return error(400, "Forma de pago no disponible");
        if (!b.has("items") || b.getAsJsonArray("items").size() == 0) return error(400, "El pedido está vacío");
        JsonObject custom = b.has("custom_fields") && b.get("custom_fields").isJsonObject() ? b.getAsJsonObject("custom_fields") : new JsonObject();
        String table = str(custom, "table_number");
        if ("TABLE_SERVICE".equals(type) && (table == null || !table.matches("[1-9][0-9]*"))) return error(400, "Indica el número de mesa");
        String code = str(b, "voucher_code");
        if (code != null) {
            String refusal = voucherRefusal(u, storeId, code);
            if (refusal != null) return error(400, refusal);
        }
        double toPay = b.has("total_promo_applied") ? b.get("total_promo_applied").getAsDouble() : 0;
        if (toPay < 0) return error(400, "Importe no válido");

        long id = nextId++;
        List<Object> lines = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            int quantity = item.get("quantity").getAsInt();
            lines.add(Call.map("id", item.has("id") && !item.get("id").isJsonNull() ? item.get("id").getAsLong() : 0L, "name", str(item, "name"),
                    "size", str(item, "size") == null ? "" : str(item, "size"), "quantity", quantity,
                    "total_price", item.get("base_unit_price").getAsDouble() * quantity, "ingredients", List.of(), "modifiers", List.of()));
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("display_id", id % 1000);
        o.put("channel", str(b, "channel"));
        o.put("store_name", store.get("name").getAsString());
        o.put("external_store_id", storeId);
        o.put("type", type);
        String placed = MoOrders.format(System.currentTimeMillis());
        // an order for now is picked up when it is placed
        o.put("pickup_time", str(b, "pickup_time") == null ? placed : str(b, "pickup_time"));
        o.put("placed_at", placed);
        o.put("status", toPay > 0 ? "CREATED" : "PAID");
        o.put("payment_method", method);
        o.put("total", b.has("total") ? b.get("total").getAsDouble() : toPay);
        o.put("total_promo_applied", toPay);
        o.put("voucher_code", code);
        o.put("lines", lines);
        o.put("taxes", List.of());
        o.put("custom_fields", Call.map("table_number", table == null ? "" : table));
        o.put("save_user_card", b.has("save_user_card") && b.get("save_user_card").getAsBoolean());
        o.put("return_url_ok", str(b, "return_url_ok"));
        o.put("return_url_ko", str(b, "return_url_ko"));
        o.put("user_card_id", b.has("user_card_id") && !b.get("user_card_id").isJsonNull() ? b.get("user_card_id").getAsInt() : null);
        orders.put(id, o);
        owners.put(id, u.oid);
        profile.of(u).moOrders.add(o);
        if (toPay > 0) {
            o.put("payment_url", c.baseUrl() + "mo/gateway/" + ("PAYPAL".equals(method) ? "paypal" : "card") + "/" + id);
        } else {
            paid(u, o);
        }
        return Reply.ok(Call.map("id", id, "payment_url", o.get("payment_url")));
    }

    /** A paid order spends its voucher, and a new card the shopper chose to keep joins their cards. */
    private void paid(Homeria.User u, Map<String, Object> o) {
        o.put("status", "PAID");
        if (o.get("voucher_code") != null) spent.computeIfAbsent(u.oid, k -> new HashSet<>()).add(((String) o.get("voucher_code")).toUpperCase(Locale.ROOT));
        if (Boolean.TRUE.equals(o.get("save_user_card")) && o.get("user_card_id") == null && "ONLINE_CARD".equals(o.get("payment_method"))) {
            List<Map<String, Object>> cards = profile.of(u).moCards;
            int cardId = 700 + cards.size() + 1;
            while (hasCard(cards, cardId)) cardId++;
            cards.add(Call.map("id", cardId, "number", "4000 00** **** " + String.format(Locale.ROOT, "%04d", ((Number) o.get("id")).longValue() % 10000), "brand", "VISA", "expiry", "12/30"));
        }
    }

    private static boolean hasCard(List<Map<String, Object>> cards, int id) {
        for (Map<String, Object> card : cards) if (card.get("id") instanceof Number && ((Number) card.get("id")).intValue() == id) return true;
        return false;
    }

    private Map<String, Object> ownOrder(Call c, Homeria.User u) {
        try {
            long id = Long.parseLong(c.pathParam("order_id"));
            return u != null && Integer.valueOf(u.oid).equals(owners.get(id)) ? orders.get(id) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether the order's payment went through: an order still waiting asks the gateway. */
    private synchronized Reply processed(Call c) {
        Homeria.User u = homeria.byOid(c.pathParam("external_user_id"));
        Map<String, Object> o = ownOrder(c, u);
        if (o == null) return error(404, "Pedido no encontrado");
        if ("CREATED".equals(o.get("status")) && gateway.isPaid("MO" + o.get("id"), ((Number) o.get("total_promo_applied")).doubleValue())) paid(u, o);
        boolean done = !"CREATED".equals(o.get("status")) && !"CANCELED".equals(o.get("status"));
        return Reply.ok(Call.map("is_payment_processed", done, "error_message", done ? null : "El pago no se ha completado"));
    }

    /** The user's review of one of their paid orders, once: 1 to 5 stars and a comment. */
    private synchronized Reply review(Call c) {
        Homeria.User u = homeria.byOid(c.pathParam("external_user_id"));
        Map<String, Object> o = ownOrder(c, u);
        if (o == null) return error(404, "Pedido no encontrado");
        if ("CREATED".equals(o.get("status")) || "CANCELED".equals(o.get("status"))) return error(400, "Este pedido no se puede valorar");
        if (o.containsKey("review")) return error(400, "Ya has valorado este pedido");
        Integer rating = c.intParam("rating");
        if (rating == null || rating < 1 || rating > 5) return error(400, "La valoración va de 1 a 5");
        o.put("review", Call.map("rating", rating, "comment", c.param("comment")));
        return Reply.ok(Call.map());
    }

    /** The device's push token and language for the user's order notifications. */
    private synchronized Reply pushToken(Call c) {
        Homeria.User u = homeria.byOid(c.pathParam("external_user_id"));
        if (u == null) return error(404, "Usuario no encontrado");
        if (c.param("token") == null) return error(400, "Falta el token");
        u.pushToken = c.param("token");
        return Reply.ok(Call.map());
    }

    /** The gateway's payment page for a waiting order (the page itself; the shopper's answer comes from the gateway). */
    private synchronized Reply gatewayPage(Call c) {
        Map<String, Object> o;
        try {
            o = orders.get(Long.parseLong(c.pathParam("order_id")));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null) return error(404, "Pedido no encontrado");
        return Reply.content("text/html; charset=utf-8", "<html><body><h1>" + ("paypal".equals(c.pathParam("method")) ? "PayPal" : "Pago con tarjeta")
                + "</h1><p>Pedido " + o.get("id") + ": " + String.format(Locale.ROOT, "%.2f", ((Number) o.get("total_promo_applied")).doubleValue()) + " €</p></body></html>");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
