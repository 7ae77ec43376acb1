// Stand-in for the Belrabex CMS backend (api/v1/...): catalogue content from stubs/data seeds,
// filtered by what the app sends (geocode, tags, build, debug), and the device registry.
// Envelope: {"data": object-or-list}; errors {"error":{"code","message"}} with an HTTP error status.
// Seed-only keys ("geocodes", coupons' "active", restaurants' "debug") steer the filters and are left
// out of the answers, which carry just the fields of the app's response classes.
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

final class Belrabex {
    private final JsonObject settings = Seed.object("settings.json");
    private final JsonArray banners = Seed.array("banners.json");
    private final JsonArray news = Seed.array("news.json");
    private final JsonArray popups = Seed.array("popups.json");
    private final JsonArray coupons = Seed.array("coupons.json");
    private final JsonArray provinces = Seed.array("provinces.json");
    private final JsonObject instagram = Seed.object("instagram.json");
    private final JsonObject versions = Seed.object("versions.json");
    private final JsonArray restaurants = Seed.array("restaurants.json");
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();

    void register(StubServer s) {
        s.on("GET", "api/v1/settings", c -> data(settings));
        s.on("GET", "api/v1/banners", c -> data(sorted(visible(banners, null), "index")));
        s.on("GET", "api/v1/news", this::news);
        s.on("GET", "api/v1/instagram", c -> Reply.ok(instagram));
        s.on("GET", "api/v1/popups", c -> data(strip(visible(popups, c.param("geocode")), "geocodes")));
        s.on("GET", "api/v1/coupons", c -> data(strip(sorted(visible(coupons, c.param("geocode")), "index"), COUPON_SEED_KEYS)));
        s.on("GET", "api/v1/coupons/highlight", this::highlightedCoupons);
        s.on("GET", "api/v1/coupons/{id}", this::coupon);
        s.on("GET", "api/v1/provinces", c -> data(provinces));
        s.on("GET", "api/v1/restaurants", this::restaurants);
        s.on("GET", "api/v1/versions/checkUpdate", this::checkUpdate);
        s.on("POST", "api/v1/devices", this::device);
    }

    private static final String[] COUPON_SEED_KEYS = {"geocodes", "active"};

    static Reply data(Object data) {
        return Reply.ok(Call.map("data", data));
    }

    static Reply error(int status, String code, String message) {
        return Reply.json(status, Call.map("error", Call.map("code", code, "message", message)));
    }

    // ---- endpoints ----

    /** Items for the geocode that carry every requested tag (tags=MOBILE_APP&tags=NEWS). */
    private Reply news(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : visible(news, c.param("geocode"))) {
            if (strings(item, "tags").containsAll(c.params("tags"))) out.add(item);
        }
        return data(strip(sorted(out, "index"), "geocodes"));
    }

    private Reply highlightedCoupons(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject coupon : visible(coupons, c.param("geocode"))) {
            if (coupon.has("highlight") && coupon.get("highlight").getAsBoolean()) out.add(coupon);
        }
        return data(strip(sorted(out, "highlight_index"), COUPON_SEED_KEYS));
    }

    private Reply coupon(Call c) {
        for (JsonObject coupon : visible(coupons, null)) {
            if (coupon.get("id").getAsString().equals(c.pathParam("id"))) return data(strip(List.of(coupon), COUPON_SEED_KEYS).get(0));
        }
        return error(404, "not_found", "Cupón " + c.pathParam("id") + " no encontrado");
    }

    void setMinimumBuild(String platform, int build) {
        versions.getAsJsonObject(platform).addProperty("minBuild", build);
    }

    private Reply checkUpdate(Call c) {
        Integer build = c.intParam("build");
        String platform = c.param("platform");
        if (build == null || platform == null || !versions.has(platform)) {
            return error(400, "bad_request", "platform y build son obligatorios");
        }
        JsonObject v = versions.getAsJsonObject(platform);
        boolean needUpdate = build < v.get("minBuild").getAsInt();
        return data(Call.map("needUpdate", needUpdate, "latestBuild", v.get("latestBuild").getAsInt(),
                "message", v.get("message").getAsString(), "buttonMessage", v.get("buttonMessage").getAsString()));
    }

    /** Restaurants (RestaurantResponse); the test ones ("debug": true) only when debug=true is sent. */
    private Reply restaurants(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : visible(restaurants, null)) {
            if (c.boolParam("debug") || !r.has("debug") || !r.get("debug").getAsBoolean()) out.add(r);
        }
        return data(strip(out, "debug"));
    }

    /**
     * Registers or updates a device (DeviceInfoBody JSON), keyed by deviceId; a later call merges
     * into what is stored (rsoid null after logout clears it) and answers the stored record.
     */
    private Reply device(Call c) {
        JsonObject body = c.jsonBody();
        if (!body.has("deviceId") || body.get("deviceId").isJsonNull()) {
            return error(400, "bad_request", "deviceId es obligatorio");
        }
        String deviceId = body.get("deviceId").getAsString();
        JsonObject stored = devices.computeIfAbsent(deviceId, k -> new JsonObject());
        for (String key : List.of("rsoid", "province", "deviceModel", "deviceId", "os", "osVersion", "appVersion",
                "acceptNotification", "token", "fcmToken")) {
            if (body.has(key)) stored.add(key, body.get(key));
            else if (key.equals("rsoid")) stored.remove(key);
        }
        return data(stored);
    }

    // ---- filters ----

    /** Active items for a geocode: items without "geocodes" apply everywhere; no geocode sent means no filter. */
    private static List<JsonObject> visible(JsonArray items, String geocode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("active") && !o.get("active").getAsBoolean()) continue;
            List<String> geocodes = strings(o, "geocodes");
            if (geocode == null || geocodes.isEmpty() || geocodes.contains(geocode)) out.add(o);
        }
        return out;
    }

    /** Copies of the items without the given seed-only keys. */
    private static List<JsonObject> strip(List<JsonObject> items, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            JsonObject copy = o.deepCopy();
            for (String k : keys) copy.remove(k);
            out.add(copy);
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String key) {
        items.sort(Comparator.comparingInt(o -> o.has(key) ? o.get(key).getAsInt() : Integer.MAX_VALUE));
        return items;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }
}
