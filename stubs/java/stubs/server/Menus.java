// Stand-in for the menu backends: the Belrabex CMS browsing menu (api/v1/sections, api/v1/products),
// the GPS menu service ({menu}/{isocode}, getLastUpdate/{menu}/{isocode}, x-api-key header) and
// Homeria's store catalogue (getstoreproductsinfo.do: what each restaurant sells, at what price).
// Seed: stubs/data/menu.json ("cms", "gps" menus by name, "stores" by storeBKCode). State: per-store
// availability, which a restaurant switches off and on (setAvailable); answers follow it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Call.Reply;

final class Menus {
    private final JsonObject seed = Seed.object("menu.json");
    private final JsonObject cms = seed.has("cms") ? seed.getAsJsonObject("cms") : new JsonObject();
    private final JsonObject gps = seed.has("gps") ? seed.getAsJsonObject("gps") : new JsonObject();
    /** storeBKCode -> keyname -> available; starts from the seed. */
    private final Map<String, Map<String, Boolean>> availability = new LinkedHashMap<>();

    Menus() {
        JsonObject stores = seed.has("stores") ? seed.getAsJsonObject("stores") : new JsonObject();
        for (Map.Entry<String, JsonElement> store : stores.entrySet()) {
            Map<String, Boolean> products = new LinkedHashMap<>();
            for (JsonElement p : store.getValue().getAsJsonObject().getAsJsonArray("products")) {
                JsonObject o = p.getAsJsonObject();
                products.put(o.get("keyname").getAsString(), !o.has("available") || o.get("available").getAsBoolean());
            }
            availability.put(store.getKey(), products);
        }
    }

    void register(StubServer s) {
        s.on("GET", "api/v1/sections", c -> Belrabex.data(sections(false)));
        s.on("GET", "api/v1/sections/menu", c -> Belrabex.data(sections(true)));
        s.on("GET", "api/v1/sections/{id}", this::section);
        s.on("GET", "api/v1/products", c -> Belrabex.data(sorted(cmsProducts(), "index")));
        s.on("GET", "api/v1/products/{id}", this::product);
        s.on("GET", "getLastUpdate/{menu}/{isocode}", gpsCall(this::lastUpdate));
        s.on("GET", "{menu}/{isocode}", gpsCall(this::gpsMenu));
        s.on("POST", "getstoreproductsinfo.do", Homeria.api(this::storeProducts));
    }

    /** A restaurant switches one of its products off or on. */
    synchronized void setAvailable(String store, String keyname, boolean available) {
        Map<String, Boolean> products = availability.get(store);
        if (products == null || !products.containsKey(keyname)) {
            throw new IllegalArgumentException("No product " + keyname + " in store " + store);
        }
        products.put(keyname, available);
    }

    // ---- Belrabex CMS ----

    /** Sections by index with their products embedded; the menu leaves out the empty ones. */
    private List<JsonObject> sections(boolean menuOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cms.getAsJsonArray("sections")) {
            JsonObject section = withProducts(e.getAsJsonObject());
            if (!menuOnly || section.getAsJsonArray("products").size() > 0) out.add(section);
        }
        return sorted(out, "index");
    }

    private Reply section(Call c) {
        for (JsonElement e : cms.getAsJsonArray("sections")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(c.pathParam("id"))) {
                return Belrabex.data(withProducts(e.getAsJsonObject()));
            }
        }
        return Belrabex.error(404, "not_found", "Sección " + c.pathParam("id") + " no encontrada");
    }

    private Reply product(Call c) {
        for (JsonObject p : cmsProducts()) {
            if (p.get("id").getAsString().equals(c.pathParam("id"))) return Belrabex.data(p);
        }
        return Belrabex.error(404, "not_found", "Producto " + c.pathParam("id") + " no encontrado");
    }

    /** The seed lists a section's product ids; the answer carries the products themselves, by index. */
    private JsonObject withProducts(JsonObject section) {
        JsonObject copy = section.deepCopy();
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement id : section.getAsJsonArray("products")) {
            for (JsonObject p : cmsProducts()) if (p.get("id").getAsInt() == id.getAsInt()) products.add(p);
        }
        JsonArray array = new JsonArray();
        sorted(products, "index").forEach(array::add);
        copy.add("products", array);
        return copy;
    }

    private List<JsonObject> cmsProducts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cms.getAsJsonArray("products")) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    // ---- GPS menu service ----

    private interface GpsHandler {
        Reply handle(Call c, JsonObject menu);
    }

    /** Needs the x-api-key header; an unknown menu or a language it lacks answers status KO. */
    private Call.Handler gpsCall(GpsHandler h) {
        return c -> {
            String key = c.header("x-api-key");
            if (key == null || key.isEmpty()) return Reply.json(403, Call.map("message", "Forbidden"));
            JsonObject menu = gps.has(c.pathParam("menu")) ? gps.getAsJsonObject(c.pathParam("menu")) : null;
            if (menu == null || !strings(menu, "locales").contains(c.pathParam("isocode"))) {
                return Reply.ok(Call.map("status", "KO"));
            }
            return h.handle(c, menu);
        };
    }

    private Reply lastUpdate(Call c, JsonObject menu) {
        return Reply.ok(Call.map("lastUpdate", menu.get("lastUpdate").getAsString()));
    }

    /** MenuDataResponse: the menu's content less the seed-only keys, with status OK. */
    private Reply gpsMenu(Call c, JsonObject menu) {
        JsonObject out = menu.deepCopy();
        out.remove("lastUpdate");
        out.remove("locales");
        out.addProperty("status", "OK");
        return Reply.ok(out);
    }

    // ---- Homeria store catalogue ----

    /** StoreProductsListResponse for storeBKCode: each product with its price and whether it is sold now. */
    private synchronized Reply storeProducts(Call c) {
        String code = c.param("storeBKCode");
        JsonArray products = products(code);
        if (products == null) return Homeria.fail(404, "store-not-found", "Restaurante no encontrado");
        return Homeria.ok("storeProducts", products, "storeTax", taxes(code));
    }

    /** A restaurant's products with their prices and availability; null for an unknown restaurant. */
    synchronized JsonArray products(String code) {
        JsonObject stores = seed.getAsJsonObject("stores");
        if (code == null || !stores.has(code)) return null;
        JsonArray products = new JsonArray();
        for (JsonElement e : stores.getAsJsonObject(code).getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("available", availability.get(code).get(p.get("keyname").getAsString()));
            products.add(p);
        }
        return products;
    }

    JsonArray taxes(String code) {
        JsonObject stores = seed.getAsJsonObject("stores");
        return code != null && stores.has(code) ? stores.getAsJsonObject(code).getAsJsonArray("taxes") : new JsonArray();
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String key) {
        items.sort(Comparator.comparingInt(o -> o.has(key) ? o.get(key).getAsInt() : Integer.MAX_VALUE));
        return items;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }
}
