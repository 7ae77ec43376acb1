// Stand-in for the Homeria backend's group orders (form POST *.do): an owner opens a group order
// (grouporder.do) and shares its code; guests send their products to it (finishgrouporderguest.do);
// the owner locks it and receives everyone's products (lockgrouporder.do), or cancels it
// (cancelgrouporder.do). State in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Call.Reply;

public final class GroupOrders {
    static final class Group {
        String id, storeCode;
        int ownerOid;
        boolean locked, cancelled;
        /** Each participant's part by user oid: its userId, userName and products. */
        final Map<String, JsonObject> parts = new LinkedHashMap<>();
    }

    private final Homeria homeria;
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private int next = 1;

    GroupOrders(Homeria homeria) {
        this.homeria = homeria;
    }

    void register(StubServer s) {
        s.on("POST", "grouporder.do", Homeria.api(homeria.authed(this::open)));
        s.on("POST", "finishgrouporderguest.do", Homeria.api(homeria.authed(this::guestSends)));
        s.on("POST", "lockgrouporder.do", Homeria.api(homeria.authed(this::lock)));
        s.on("POST", "cancelgrouporder.do", Homeria.api(homeria.authed(this::cancel)));
    }

    // ---- read by tests ----

    /** The user's latest group order as "id open|locked|cancelled participants", or null. */
    public synchronized String groupOf(String email) {
        Group g = latest(homeria.byEmail(email).oid);
        if (g == null) return null;
        return g.id + " " + (g.cancelled ? "cancelled" : g.locked ? "locked" : "open") + " " + g.parts.size();
    }

    // ---- endpoints ----

    /** grouporder.do: the owner's open group order, or a new one. */
    private synchronized Reply open(Call c, Homeria.User u) {
        Group g = latest(u.oid);
        if (g == null || g.locked || g.cancelled) {
            g = new Group();
            g.id = "G" + (1000 + next++);
            g.ownerOid = u.oid;
            groups.put(g.id, g);
        }
        return Homeria.ok("groupOrderId", g.id);
    }

    /** finishgrouporderguest.do: a guest's products join an open group order (sent again, they replace the earlier ones). */
    private synchronized Reply guestSends(Call c, Homeria.User u) {
        Group g = groups.get(String.valueOf(c.param("groupOrderId")));
        if (g == null || g.cancelled) return Homeria.fail(404, "group-order-not-found", "El pedido de grupo no existe");
        if (g.locked) return Homeria.fail(409, "group-order-locked", "El pedido de grupo ya está cerrado");
        if (g.ownerOid == u.oid) return Homeria.fail(409, "group-order-owner", "Eres el creador de este pedido de grupo");
        JsonArray products = array(c.param("products"));
        if (products.size() == 0) return Homeria.fail(400, "empty-order", "El pedido no tiene productos");
        if (g.storeCode == null) g.storeCode = c.param("bkCode");
        g.parts.put(String.valueOf(u.oid), part(String.valueOf(u.oid), u.name, products));
        return Homeria.ok();
    }

    /** lockgrouporder.do: the owner closes the group order with their own products and gets everyone's. */
    private synchronized Reply lock(Call c, Homeria.User u) {
        Group g = groups.get(String.valueOf(c.param("groupOrderId")));
        if (g == null || g.cancelled || g.ownerOid != u.oid) return Homeria.fail(404, "group-order-not-found", "El pedido de grupo no existe");
        if (!g.locked) {
            for (JsonElement e : array(c.param("order"))) {
                JsonObject mine = e.getAsJsonObject();
                JsonArray products = mine.has("products") ? array(mine.get("products").getAsString()) : new JsonArray();
                if (products.size() > 0) g.parts.put(String.valueOf(u.oid), part(String.valueOf(u.oid), u.name, products));
            }
            g.storeCode = c.param("bkCode") != null ? c.param("bkCode") : g.storeCode;
            g.locked = true;
        }
        return Homeria.ok("groupOrderId", g.id, "order", new ArrayList<>(g.parts.values()));
    }

    /** cancelgrouporder.do: the owner's open group order ends; guests can no longer join it. */
    private synchronized Reply cancel(Call c, Homeria.User u) {
        Group g = latest(u.oid);
        if (g == null || g.cancelled) return Homeria.fail(404, "group-order-not-found", "El pedido de grupo no existe");
        g.cancelled = true;
        return Homeria.ok();
    }

    // ---- helpers ----

    private Group latest(int ownerOid) {
        Group found = null;
        for (Group g : groups.values()) if (g.ownerOid == ownerOid) found = g;
        return found;
    }

    private static JsonObject part(String userId, String userName, JsonArray products) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("userName", userName);
        o.add("products", products);
        return o;
    }

    private static JsonArray array(String json) {
        try {
            JsonElement e = json == null ? null : JsonParser.parseString(json);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }
}
