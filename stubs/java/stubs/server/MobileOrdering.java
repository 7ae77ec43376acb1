// Stand-in for the mobile-ordering backend (com.belrabex.mo's api/v1/...): each store's pick-up
// configuration and menu, its items and PLUs. Seed: stubs/data/mo_stores.json. Vouchers, placing orders
// and the unpaid card/PayPal gateway are MoCheckout's; an order's details, cancel and reschedule MoOrders'.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.Call.Reply;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MobileOrdering {
    private final Homeria homeria;
    private final Profile profile;
    private final JsonObject seed = Seed.object("mo_stores.json");

    MobileOrdering(Homeria homeria, Profile profile) {
        this.homeria = homeria;
        this.profile = profile;
    }

    void register(StubServer s) {
        s.on("POST", "api/v1/auth", c -> Reply.ok(Call.map()));
        s.on("GET", "api/v1/stores/{store_id}", this::store);
        s.on("GET", "api/v1/stores/{store_id}/menu", this::menu);
        s.on("GET", "api/v1/stores/{store_id}/items/{item_id}", this::item);
        s.on("GET", "api/v1/stores/{store_id}/items", this::items);
        s.on("GET", "api/v1/integrations/item-plus", c -> Reply.ok(plus()));
        s.on("GET", "api/v1/integrations/ongoing-sessionm-transactions", c -> Reply.ok(Call.map("results", new ArrayList<>())));
    }

    static Reply error(int code, String message) {
        return Reply.json(code, Call.map("error", Call.map("code", code, "message", message)));
    }

    private JsonObject storeSeed(String id) {
        JsonObject stores = seed.getAsJsonObject("stores");
        return id != null && stores.has(id) ? stores.getAsJsonObject(id) : null;
    }

    /** The pick-up slots of today from the next quarter hour on, in the module's date pattern. */
    static List<String> slots(int minutes, int count) {
        DateTimeFormatter f = MoOrders.PATTERN.withZone(ZoneId.systemDefault());
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.MINUTE, minutes - cal.get(Calendar.MINUTE) % minutes + minutes);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++, cal.add(Calendar.MINUTE, minutes)) out.add(f.format(cal.toInstant()));
        return out;
    }

    private Reply store(Call c) {
        String id = c.pathParam("store_id");
        JsonObject s = storeSeed(id);
        if (s == null) return error(404, "Restaurante no encontrado");
        return Reply.ok(Call.map("name", s.get("name").getAsString(), "external_id", id, "is_active", s.get("is_active").getAsBoolean(),
                "payment_methods", s.get("payment_methods"), "order_types", s.get("order_types"),
                "pickup_times", slots(s.get("slot_minutes").getAsInt(), s.get("slots").getAsInt()),
                "integrations", Call.map("sessionm", Call.map("external_id", s.get("sessionm").getAsString()))));
    }

    private JsonObject itemSeed(String id) {
        JsonObject items = seed.getAsJsonObject("items");
        return id != null && items.has(id) ? items.getAsJsonObject(id) : null;
    }

    /** An item's SessionM id, which loyalty offers name: the seed's where it gives one, else SM-<id>. */
    private String externalId(String id) {
        JsonObject ids = seed.getAsJsonObject("external_ids");
        return ids != null && ids.has(id) ? ids.get(id).getAsString() : "SM-" + id;
    }

    /** An item as the app reads it: modifiers' options carry whole items (at the option's price where it has one). */
    JsonObject product(String id) {
        JsonObject src = itemSeed(id);
        if (src == null) return null;
        JsonObject p = src.deepCopy();
        p.addProperty("id", Long.parseLong(id));
        p.addProperty("external_id", externalId(id));
        if (p.has("modifiers")) {
            for (JsonElement m : p.getAsJsonArray("modifiers")) {
                for (JsonElement o : m.getAsJsonObject().getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject();
                    JsonObject item = product(option.get("item").getAsString());
                    // within a menu an option costs its surcharge, not the item's own price
                    if (option.has("price")) item.add("price", option.get("price"));
                    option.add("item", item);
                }
            }
        }
        return p;
    }

    private boolean orderTypeAllowed(JsonObject store, String type) {
        for (JsonElement t : store.getAsJsonArray("order_types")) if (t.getAsString().equals(type)) return true;
        return false;
    }

    private Reply menu(Call c) {
        JsonObject s = storeSeed(c.pathParam("store_id"));
        if (s == null) return error(404, "Restaurante no encontrado");
        if (!orderTypeAllowed(s, c.param("order_type"))) return error(400, "Tipo de pedido no disponible");
        List<Object> categories = new ArrayList<>();
        JsonObject sizes = seed.getAsJsonObject("sizes");
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            List<Object> items = new ArrayList<>();
            for (JsonElement i : cat.getAsJsonArray("items")) {
                String id = i.getAsString();
                JsonObject it = itemSeed(id);
                List<Object> itemSizes = new ArrayList<>();
                JsonArray sizeIds = sizes.has(id) ? sizes.getAsJsonArray(id) : null;
                if (sizeIds == null) { sizeIds = new JsonArray(); sizeIds.add(Integer.parseInt(id)); }
                for (JsonElement sz : sizeIds) {
                    JsonObject si = itemSeed(sz.getAsString());
                    itemSizes.add(Call.map("id", sz.getAsInt(), "name", si.get("name").getAsString(),
                            "size", si.has("size") ? si.get("size").getAsString() : null, "key", si.get("key").getAsString(),
                            "price", si.get("price").getAsFloat(), "external_id", externalId(sz.getAsString())));
                }
                items.add(Call.map("id", Long.parseLong(id), "key", it.get("key").getAsString(), "name", it.get("name").getAsString(),
                        "sizes", itemSizes, "external_id", externalId(id),
                        "price", it.get("price").getAsFloat()));
            }
            categories.add(Call.map("id", cat.get("id").getAsInt(), "name", cat.get("name").getAsString(), "key", cat.get("key").getAsString(),
                    "is_visible", !cat.has("visible") || cat.get("visible").getAsBoolean(),
                    "color", cat.has("color") ? cat.get("color").getAsString() : null, "children", new ArrayList<>(), "items", items));
        }
        return Reply.ok(Call.map("categories", categories, "taxes", seed.get("taxes")));
    }

    private Reply item(Call c) {
        if (storeSeed(c.pathParam("store_id")) == null) return error(404, "Restaurante no encontrado");
        JsonObject p = product(c.pathParam("item_id"));
        return p == null ? error(404, "Producto no encontrado") : Reply.ok(p);
    }

    private Reply items(Call c) {
        if (storeSeed(c.pathParam("store_id")) == null) return error(404, "Restaurante no encontrado");
        List<Object> out = new ArrayList<>();
        for (String ids : c.params("ids")) for (String id : ids.split(",")) {
            JsonObject p = product(id.trim());
            if (p != null) out.add(p);
        }
        return Reply.ok(Call.map("results", out));
    }

    private Map<String, Object> plus() {
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("plus").entrySet())
            items.add(Call.map("item_id", Long.parseLong(e.getKey()), "plu", e.getValue().getAsLong()));
        List<Object> taxes = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonArray("taxes")) taxes.add(Call.map("tax_id", t.getAsJsonObject().get("id").getAsLong(), "plu", 9000 + t.getAsJsonObject().get("id").getAsLong()));
        return Call.map("items", items, "taxes", taxes);
    }
}
