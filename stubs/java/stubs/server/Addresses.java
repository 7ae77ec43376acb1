// Stand-in for the Homeria backend's delivery addresses (form POST *.do): the user's addresses,
// address normalisation against a small street directory, the delivery area of each delivering
// restaurant (a radius around it) and the restaurant that serves an address (loadaddress.do).
// Seed data: stubs/data/orders.json (streets, cities, delivery stores, users' addresses) and
// stubs/data/restaurants.json (restaurant positions and names).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.Call.Reply;

final class Addresses {
    static final ZoneId STORE_ZONE = ZoneId.of("Europe/Madrid");

    static final class Address {
        int oid;
        int userOid;
        String tag, street, number, portalDoor, zipCode, city;
        double latitude, longitude;
        boolean selected;

        Map<String, Object> toJson() {
            return Call.map("addressOid", oid, "addressTag", tag, "address", street, "streetNumber", number,
                    "portalDoor", portalDoor, "zipCode", zipCode, "city", city,
                    "latitude", latitude, "longitude", longitude, "selected", selected);
        }

        String display() {
            return street + " " + number + (portalDoor == null ? "" : ", " + portalDoor) + ", " + zipCode + " " + city;
        }
    }

    /** A delivering restaurant: its seed entry joined with its restaurants.json record. */
    static final class Store {
        String code, name, address, menuGPS, sessionMID, hours;
        int cityOid, waitMinutes, maxTimeEdit;
        double latitude, longitude, radiusKm, minOrderAmount, minOrderAmountPayOnline;
        List<Map<String, Object>> charges = new ArrayList<>();

        /** The delivery charge for a products total (the range it falls in). */
        double chargeFor(double total) {
            for (Map<String, Object> c : charges) {
                if (total >= (double) c.get("minPrice") && total < (double) c.get("maxPrice")) return (double) c.get("addCharge");
            }
            return 0;
        }
    }

    private final Homeria homeria;
    private final JsonObject seed = Seed.object("orders.json");
    private final Map<Integer, Address> addresses = new LinkedHashMap<>();
    private final List<Store> stores = new ArrayList<>();
    private int nextOid = 501;

    Addresses(Homeria homeria) {
        this.homeria = homeria;
        Map<String, JsonObject> restaurants = new LinkedHashMap<>();
        for (JsonElement e : Seed.array("restaurants.json")) restaurants.put(e.getAsJsonObject().get("idbk").getAsString(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("deliveryStores")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject r = restaurants.get(o.get("restaurant").getAsString());
            if (r == null) continue;
            Store s = new Store();
            s.code = r.get("idbk").getAsString();
            s.name = r.get("name").getAsString();
            s.address = r.get("address").getAsString() + ", " + r.get("city").getAsString();
            s.latitude = r.get("latitude").getAsDouble();
            s.longitude = r.get("longitude").getAsDouble();
            s.cityOid = o.get("cityOid").getAsInt();
            s.radiusKm = o.get("radiusKm").getAsDouble();
            s.hours = o.get("hours").getAsString();
            s.menuGPS = o.get("menuGPS").getAsString();
            s.sessionMID = o.get("sessionMID").getAsString();
            s.minOrderAmount = o.get("minOrderAmount").getAsDouble();
            s.minOrderAmountPayOnline = o.get("minOrderAmountPayOnline").getAsDouble();
            s.waitMinutes = o.get("waitMinutes").getAsInt();
            s.maxTimeEdit = o.get("scheduledOrderMaxTimeEdit").getAsInt();
            for (JsonElement c : o.getAsJsonArray("deliveryCharges")) {
                JsonObject co = c.getAsJsonObject();
                s.charges.add(Call.map("id", co.get("id").getAsInt(), "minPrice", co.get("minPrice").getAsDouble(),
                        "maxPrice", co.get("maxPrice").getAsDouble(), "addCharge", co.get("addCharge").getAsDouble()));
            }
            stores.add(s);
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject o = e.getAsJsonObject();
            Homeria.User u = homeria.byEmail(o.get("email").getAsString());
            if (u == null) continue;
            add(u.oid, o.get("addressTag").getAsString(), o.get("address").getAsString(), o.get("streetNumber").getAsString(),
                    o.get("portalDoor").getAsString(), o.get("zipCode").getAsString(), o.get("city").getAsString(),
                    o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble());
        }
    }

    void register(StubServer s) {
        s.on("POST", "listaddress.do", Homeria.api(homeria.authed(this::list)));
        s.on("POST", "newaddress.do", Homeria.api(homeria.authed(this::normalize)));
        s.on("POST", "getaddresses.do", Homeria.api(homeria.authed(this::normalize)));
        s.on("POST", "selectaddress.do", Homeria.api(homeria.authed(this::select)));
        s.on("POST", "checkaddress.do", Homeria.api(homeria.authed(this::select)));
        s.on("POST", "cities.do", Homeria.api(c -> Homeria.ok("cities", cities())));
        s.on("POST", "loadaddress.do", Homeria.api(homeria.authed(this::load)));
        s.on("POST", "setdefaultaddress.do", Homeria.api(homeria.authed(this::setDefault)));
        s.on("POST", "deleteaddress.do", Homeria.api(homeria.authed(this::delete)));
        s.on("POST", "tagaddress.do", Homeria.api(homeria.authed(this::tag)));
    }

    // ---- state read by the order endpoints ----

    List<Address> of(int userOid) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses.values()) if (a.userOid == userOid) out.add(a);
        return out;
    }

    Address address(Homeria.User u, Integer oid) {
        Address a = oid == null ? null : addresses.get(oid);
        return a != null && a.userOid == u.oid ? a : null;
    }

    /** The closest delivering restaurant whose area holds the point, or null. */
    Store storeFor(double lat, double lng) {
        Store best = null;
        double bestKm = Double.MAX_VALUE;
        for (Store s : stores) {
            double km = km(lat, lng, s.latitude, s.longitude);
            if (km <= s.radiusKm && km < bestKm) {
                best = s;
                bestKm = km;
            }
        }
        return best;
    }

    Store store(String code) {
        for (Store s : stores) if (s.code.equals(code)) return s;
        return null;
    }

    /** Whether hours from open to close (past midnight when close comes first) hold the time t. */
    static boolean isOpen(LocalTime open, LocalTime close, LocalTime t) {
        return close.isBefore(open) ? !t.isBefore(open) || t.isBefore(close) : !t.isBefore(open) && t.isBefore(close);
    }

    // ---- endpoints ----

    private Reply list(Call c, Homeria.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Address a : addresses.values()) if (a.userOid == u.oid) out.add(a.toJson());
        return Homeria.ok("address", out);
    }

    private Reply setDefault(Call c, Homeria.User u) {
        Address chosen = address(u, c.intParam("addressOid"));
        if (chosen == null) return Homeria.fail(404, "not-found", "La dirección no existe");
        for (Address a : of(u.oid)) a.selected = a == chosen;
        return Homeria.ok();
    }

    private Reply delete(Call c, Homeria.User u) {
        Address a = address(u, c.intParam("addressOid"));
        if (a == null) return Homeria.fail(404, "not-found", "La dirección no existe");
        addresses.remove(a.oid);
        return Homeria.ok();
    }

    private Reply tag(Call c, Homeria.User u) {
        Address a = address(u, c.intParam("addressOid"));
        if (a == null) return Homeria.fail(404, "not-found", "La dirección no existe");
        if (c.param("addressTag") == null) return Homeria.fail(400, "validate-required", "Etiqueta obligatoria");
        a.tag = c.param("addressTag");
        return Homeria.ok();
    }

    /** newaddress.do / getaddresses.do: the directory's streets of the city that match what was typed. */
    private Reply normalize(Call c, Homeria.User u) {
        String street = c.param("address"), city = c.param("city"), number = c.param("streetNumber");
        if (street == null || city == null) return Homeria.fail(400, "validate-required", "Calle y ciudad obligatorias");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("streets")) {
            JsonObject s = e.getAsJsonObject();
            if (!plain(s.get("city").getAsString()).equals(plain(city))) continue;
            if (!plain(s.get("street").getAsString()).contains(plain(street))) continue;
            String zip = c.param("zipCode") != null && c.param("zipCode").length() == 5 && !s.get("zipCode").getAsString().equals(c.param("zipCode"))
                    ? null : s.get("zipCode").getAsString();
            if (zip == null) continue;
            double[] p = along(s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble(), number);
            String name = s.get("street").getAsString();
            out.add(Call.map("formalAddress", name, "address", name,
                    "streetNumber", number, "zipCode", zip, "city", s.get("city").getAsString(),
                    "latitude", String.valueOf(p[0]), "longitude", String.valueOf(p[1])));
        }
        if (out.isEmpty()) return Homeria.fail(404, "address-not-found", "No hemos encontrado esa dirección");
        return Homeria.ok("address", out);
    }

    /** selectaddress.do / checkaddress.do: saves the address when a restaurant delivers there. */
    private Reply select(Call c, Homeria.User u) {
        Double lat = number(c.param("latitude")), lng = number(c.param("longitude"));
        if (lat == null || lng == null || c.param("address") == null) {
            return Homeria.fail(400, "validate-required", "La dirección no tiene ubicación");
        }
        Store store = storeFor(lat, lng);
        if (store == null) return Homeria.fail(410, "address-out-of-area", "Lo sentimos, todavía no repartimos en esta dirección");
        Address a = add(u.oid, c.param("addressTag"), c.param("address"), c.param("streetNumber"), c.param("portalDoor"),
                c.param("zipCode"), c.param("city"), lat, lng);
        selectOnly(a);
        return Homeria.ok("addressOid", a.oid, "storeBKCode", store.code, "active", 1);
    }

    private List<Map<String, Object>> cities() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            JsonObject o = e.getAsJsonObject();
            out.add(Call.map("cityOid", o.get("cityOid").getAsInt(), "name", o.get("name").getAsString()));
        }
        return out;
    }

    /**
     * loadaddress.do (RestaurantOrderResponse): the restaurant that delivers to the address, its hours
     * as slots, payment methods and charges. The address becomes the user's selected one.
     */
    private Reply load(Call c, Homeria.User u) {
        Address a = address(u, c.intParam("addressOid"));
        if (a == null) return Homeria.fail(404, "address-not-found", "Dirección no encontrada");
        Store s = storeFor(a.latitude, a.longitude);
        if (s == null) return Homeria.fail(410, "address-out-of-area", "Lo sentimos, todavía no repartimos en esta dirección");
        selectOnly(a);
        ZonedDateTime now = ZonedDateTime.now(STORE_ZONE);
        Map<String, Object> week = new LinkedHashMap<>();
        for (DayOfWeek d : DayOfWeek.values()) {
            week.put(d.getDisplayName(TextStyle.FULL, Locale.ENGLISH).toLowerCase(Locale.ROOT),
                    List.of(Call.map("start", s.hours.substring(0, 5), "end", s.hours.substring(6))));
        }
        JsonObject pay = seed.getAsJsonObject("paymentMethods");
        return Homeria.ok("storeBKCode", s.code, "cityOid", s.cityOid, "storeName", s.name, "storeAddress", s.address,
                "latitude", String.valueOf(s.latitude), "longitude", String.valueOf(s.longitude), "schedule", s.hours,
                "active", 1, "currentOrderWaitingTime", s.waitMinutes, "minOrderAmount", s.minOrderAmount,
                "deliveryChargeNew", Call.map("free", false, "managementCharge", false, "ranges", s.charges),
                "paymentMethod", pay.get("onDelivery"), "paymentMethodOnline", pay.get("online"),
                "paymentMethodScheduledOrders", pay.get("scheduled"),
                "tpvSecure", 1, "tpvPayType", 1, "tpvlegal", "", "menuGPS", s.menuGPS, "sessionMID", s.sessionMID,
                "onlyPayOnline", false, "minOrderAmountPayOnline", s.minOrderAmountPayOnline, "scheduledOrderMaxTimeEdit", s.maxTimeEdit,
                "scheduledOrderTimeSlots", slots(LocalTime.parse(s.hours.substring(0, 5)), LocalTime.parse(s.hours.substring(6)), now), "scheduleStore", List.of(week), "storeTimeZone", STORE_ZONE.getId());
    }

    /**
     * Half-hour slots from an hour from now (or the next opening) to the closing, past midnight when
     * it closes then; a slot ends by the closing (05:00-04:59 gives 04:00-04:30 last). The app reads
     * hours 0 to 4 as the coming night's (its working day ends at 05:00), so after midnight the
     * slots start at 05:00 and run to the coming night's closing.
     */
    static List<Map<String, Object>> slots(LocalTime open, LocalTime close, ZonedDateTime now) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalTime t = now.toLocalTime().plusMinutes(60 + 29 - (now.getMinute() + 29) % 30).withSecond(0).withNano(0);
        t = t.withMinute(t.getMinute() < 30 ? 0 : 30);
        if (now.getHour() < 5 && t.getHour() < 5) t = LocalTime.of(5, 0);
        for (int i = 0; i < 48; i++, t = t.plusMinutes(30)) {
            long untilClose = Math.floorMod(t.until(close, ChronoUnit.MINUTES), 24 * 60);
            if (isOpen(open, close, t) && untilClose >= 30) out.add(Call.map("start", t.toString(), "end", t.plusMinutes(30).toString()));
            else if (!out.isEmpty()) break;
        }
        return out;
    }

    // ---- helpers ----

    private Address add(int userOid, String tag, String street, String number, String portalDoor, String zip, String city,
                        double lat, double lng) {
        Address a = new Address();
        a.oid = nextOid++;
        a.userOid = userOid;
        a.tag = tag;
        a.street = street;
        a.number = number;
        a.portalDoor = portalDoor;
        a.zipCode = zip;
        a.city = city;
        a.latitude = lat;
        a.longitude = lng;
        addresses.put(a.oid, a);
        return a;
    }

    private void selectOnly(Address chosen) {
        for (Address a : addresses.values()) if (a.userOid == chosen.userOid) a.selected = a == chosen;
    }

    /** A point along the street: the street number moves it a few metres. */
    private static double[] along(double lat, double lng, String number) {
        int n = 0;
        try {
            n = number == null ? 0 : Integer.parseInt(number.replaceAll("\\D", ""));
        } catch (NumberFormatException ignored) {
            // no digits: the street's own point
        }
        return new double[]{Math.round((lat + n * 0.00002) * 1e6) / 1e6, Math.round((lng + n * 0.00002) * 1e6) / 1e6};
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
