// Stand-in for the backends of the signed-in profile (not app code): the Homeria *.do calls for the
// user's personal data, password, account deletion, children, saved cards, promo codes, order history and scheduled orders, the loyalty history (smlifetime/smhistoric), and
// the mobile-ordering card list. State per user in memory, seeded from stubs/data/profile.json
// (keyed by the seed user's email); answers are computed from what the app sends.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import stubs.server.Call.Reply;
import stubs.server.Homeria.User;

import static stubs.server.Homeria.api;
import static stubs.server.Homeria.fail;
import static stubs.server.Homeria.ok;

final class Profile {
    static final int STATUS_RECEIVED = 0, STATUS_CANCELLED = 4;
    private static final String STORE_ZONE = "Europe/Madrid";

    /** What one user has beyond the Homeria account. */
    static final class Data {
        final List<Map<String, Object>> cards = new ArrayList<>();
        final List<Map<String, Object>> moCards = new ArrayList<>();
        final List<Map<String, Object>> promoCodes = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> pointsHistory = new ArrayList<>();
        final List<Map<String, Object>> moOrders = new ArrayList<>();
    }

    private final Homeria homeria;
    private final Addresses addresses;
    private final Map<Integer, Data> data = new HashMap<>();
    private final JsonObject seed = Seed.object("profile.json");
    private final List<Map<String, Object>> tiers = new ArrayList<>();
    private int nextOid = 5001;

    Profile(Homeria homeria, Addresses addresses) {
        this.homeria = homeria;
        this.addresses = addresses;
        tiers.addAll(list(seed.get("tiers")));
        // The seed users' records exist from the start (children are part of bklistuserapp.do's answer).
        if (seed.has("users")) for (String email : seed.getAsJsonObject("users").keySet()) {
            User u = homeria.byEmail(email);
            if (u != null) of(u);
        }
    }

    void register(StubServer s) {
        s.on("POST", "bkupdateuserapp.do", api(homeria.authed(this::updateUser)));
        s.on("POST", "deleteuserapp.do", api(homeria.authed(this::deleteUser)));
        s.on("POST", "newuserbirthday.do", api(homeria.authed(this::addChild)));
        s.on("POST", "deleteuserbirthday.do", api(homeria.authed(this::removeChild)));
        s.on("POST", "userpaylist.do", api(homeria.authed((c, u) -> ok("paydata", of(u).cards))));
        s.on("POST", "deleteuserpay.do", api(homeria.authed(this::deleteCard)));
        s.on("POST", "userpromocodes.do", api(homeria.authed((c, u) -> ok("promocodes", of(u).promoCodes))));
        s.on("POST", "listhistoric.do", api(homeria.authed(this::orders)));
        s.on("POST", "editscheduleorder.do", api(homeria.authed(this::editScheduledOrder)));
        s.on("POST", "cancelscheduledorder.do", api(homeria.authed(this::cancelScheduledOrder)));
        s.on("POST", "smlifetime.do", api(homeria.authed(this::lifetime)));
        s.on("POST", "smhistoric.do", api(homeria.authed((c, u) -> ok("payload", of(u).pointsHistory))));
        s.on("GET", "api/v1/users/{user_id}/cards", this::moCards);
        s.on("DELETE", "api/v1/users/{external_user_id}/cards/{id}", this::deleteMoCard);
        s.on("GET", "api/v1/users/{external_user_id}/orders", this::moOrders);
    }

    /** The user's profile data, seeded on first use from the entry under the user's email. */
    synchronized Data of(User u) {
        return data.computeIfAbsent(u.oid, oid -> {
            Data d = new Data();
            JsonElement e = seed.has("users") ? seed.getAsJsonObject("users").get(u.email) : null;
            if (e != null && e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                d.cards.addAll(list(o.get("cards")));
                d.moCards.addAll(list(o.get("moCards")));
                d.promoCodes.addAll(list(o.get("promocodes")));
                d.orders.addAll(list(o.get("orders")));
                d.pointsHistory.addAll(list(o.get("pointsHistory")));
                d.moOrders.addAll(list(o.get("moOrders")));
                if (u.children.isEmpty()) u.children.addAll(list(o.get("children")));
            }
            return d;
        });
    }

    /** The user's record for checks from outside the server; null when there is no such user. */
    synchronized Map<String, Object> snapshot(String email) {
        User u = homeria.byEmail(email);
        if (u == null) return null;
        Data d = of(u);
        return Call.map("name", u.name, "surname", u.surname, "email", u.email, "phone", u.phone, "birthday", u.birthday,
                "news", u.news, "children", u.children, "cards", d.cards, "moCards", d.moCards, "addresses", addressesOf(u),
                "orders", d.orders);
    }

    private List<Map<String, Object>> addressesOf(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Addresses.Address a : addresses.of(u.oid)) out.add(a.toJson());
        return out;
    }

    // ---- personal data, password, account ----

    /** bkupdateuserapp.do: the whole profile as the app holds it; pass, when sent, is the new password. */
    private Reply updateUser(Call c, User u) {
        String name = c.param("name"), email = c.param("email");
        if (name == null || !name.matches("[\\p{L} '-]+")) return fail(400, "validate-required", "El nombre es obligatorio");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(400, "validate-required", "El email no es válido");
        User other = homeria.byEmail(email);
        if (other != null && other != u) return fail(409, "user-exists", "Ya existe una cuenta con este email");
        String pass = c.param("pass");
        if (pass != null && pass.length() < 6) return fail(400, "validate-required", "La contraseña debe tener al menos 6 caracteres");
        u.name = name;
        u.email = email;
        u.surname = c.param("surname");
        u.phone = c.param("phone");
        u.birthday = c.param("birthday");
        if (c.param("province") != null) u.province = c.param("province");
        if (c.intParam("sex") != null) u.sex = c.intParam("sex");
        if (c.intParam("sons") != null) u.sons = c.intParam("sons");
        if (c.intParam("news") != null) { u.news = c.intParam("news"); u.newsAnswered = true; }
        if (pass != null) homeria.setPassword(u, pass);
        return ok("userOid", u.oid, "password", pass);
    }

    private Reply deleteUser(Call c, User u) {
        homeria.remove(u);
        synchronized (this) {
            data.remove(u.oid);
        }
        return ok();
    }

    // ---- children ----

    /** newuserbirthday.do: userBirthday "yyyy-MM-dd" (stored and listed as "dd/MM/yyyy"), userName. */
    private Reply addChild(Call c, User u) throws ParseException {
        String name = c.param("userName"), date = c.param("userBirthday");
        if (name == null || date == null) return fail(400, "validate-required", "Nombre y fecha obligatorios");
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd");
        in.setLenient(false);
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(in.parse(date));
        if (birthday.after(Calendar.getInstance())) return fail(400, "validate-date", "La fecha no puede ser futura");
        int oid = nextOid++;
        String listed = new SimpleDateFormat("dd/MM/yyyy").format(birthday.getTime());
        u.children.add(Call.map("userBirthdayOid", oid, "userBirthday", listed, "userName", name));
        return ok("userBirthdayOid", oid, "userBirthday", listed, "userName", name);
    }

    private Reply removeChild(Call c, User u) {
        Integer oid = c.intParam("userBirthdayOid");
        boolean removed = oid != null && u.children.removeIf(ch -> oid.equals(ch.get("userBirthdayOid")));
        return removed ? ok() : fail(404, "not-found", "El hijo no existe");
    }

    // ---- cards ----

    private Reply deleteCard(Call c, User u) {
        Integer oid = c.intParam("payOid");
        boolean removed = oid != null && of(u).cards.removeIf(card -> oid.equals(num(card.get("payOid"))));
        return removed ? ok() : fail(404, "not-found", "La tarjeta no existe");
    }

    /** Mobile ordering: {"results": [...]} for the user id in the path; unknown users get an error. */
    private Reply moCards(Call c) {
        User u = homeria.byOid(c.pathParam("user_id"));
        if (u == null) return Reply.json(404, Call.map("error", Call.map("code", 404, "message", "Usuario no encontrado")));
        return Reply.ok(Call.map("results", of(u).moCards));
    }

    private Reply deleteMoCard(Call c) {
        User u = homeria.byOid(c.pathParam("external_user_id"));
        Integer id = intOf(c.pathParam("id"));
        // Home-delivery cards come here too (the app deletes them as PAYCOMET cards): either list may hold the id.
        if (u == null || id == null || !(of(u).moCards.removeIf(card -> id.equals(num(card.get("id"))))
                || of(u).cards.removeIf(card -> id.equals(num(card.get("payOid")))))) {
            return Reply.json(404, Call.map("error", Call.map("code", 404, "message", "Tarjeta no encontrada")));
        }
        return Reply.ok(Call.map());
    }

    /** Mobile ordering history, newest first, in pages of MO_PAGE orders (page from 1). */
    private Reply moOrders(Call c) {
        User u = homeria.byOid(c.pathParam("external_user_id"));
        if (u == null) return Reply.json(404, Call.map("error", Call.map("code", 404, "message", "Usuario no encontrado")));
        List<Map<String, Object>> all = new ArrayList<>(of(u).moOrders);
        all.sort((a, b) -> String.valueOf(b.get("placed_at")).compareTo(String.valueOf(a.get("placed_at"))));
        int page = c.intParam("page") == null ? 1 : Math.max(1, c.intParam("page"));
        int from = Math.min(all.size(), (page - 1) * MO_PAGE), to = Math.min(all.size(), from + MO_PAGE);
        String base = "/" + c.path + "?page=";
        return Reply.ok(Call.map("count", all.size(), "next", to < all.size() ? base + (page + 1) : null,
                "previous", page > 1 ? base + (page - 1) : null, "results", all.subList(from, to)));
    }

    private static final int MO_PAGE = 10;

    // ---- order history and scheduled orders ----

    /**
     * listhistoric.do: the user's orders. A scheduled order is kept with its slot's start as
     * "scheduledStart" (seeded as minutes from the first listing) and answered as
     * "yyyy-MM-dd HH:mm-HH:mm" in the store's zone, with the 30-minute slots of the rest of the day
     * it can move to and the store's week of opening hours.
     */
    /** Records a home-delivery order of the user with that email, newest first (UserOrderResponse fields). */
    synchronized void addOrder(String email, Map<String, Object> order) {
        of(homeria.byEmail(email)).orders.add(0, new LinkedHashMap<>(order));
    }

    /** The restaurant moved the user's order on (Orders.moveOn). */
    synchronized void setOrderStatus(String email, String orderId, int status) {
        Map<String, Object> o = order(homeria.byEmail(email), orderId);
        if (o != null) o.put("status", status);
    }

    private Reply orders(Call c, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : of(u).orders) {
            Map<String, Object> copy = new LinkedHashMap<>(o);
            Object start = o.get("scheduledStart");
            copy.remove("scheduledStart");
            copy.remove("scheduledInMinutes");
            if (o.containsKey("scheduledInMinutes") && start == null) {
                start = System.currentTimeMillis() + 60_000L * num(o.get("scheduledInMinutes"));
                o.put("scheduledStart", start);
            }
            copy.remove("openingHours");
            if (start != null) {
                copy.put("scheduledRange", range((Long) start));
                copy.put("storeTimeZone", STORE_ZONE);
                copy.put("scheduledOrderTimeSlots", slots(o.get("openingHours")));
                copy.put("scheduleStore", week(o.get("openingHours")));
            }
            out.add(copy);
        }
        return ok("orderList", out);
    }

    private Map<String, Object> order(User u, String orderNumber) {
        for (Map<String, Object> o : of(u).orders) if (String.valueOf(o.get("orderId")).equals(orderNumber)) return o;
        return null;
    }

    /**
     * editscheduleorder.do: isOrderNow=true turns it into an order for now; otherwise scheduledTime
     * (the app's timestamp text of the slot's start) becomes the new slot.
     */
    private Reply editScheduledOrder(Call c, User u) {
        Map<String, Object> o = order(u, c.param("orderNumber"));
        if (o == null || o.get("scheduledStart") == null) return fail(404, "not-found", "El pedido programado no existe");
        if (num(o.get("status")) != STATUS_RECEIVED) return fail(409, "order-not-editable", "El pedido ya no se puede modificar");
        if (c.boolParam("isOrderNow")) {
            o.remove("scheduledStart");
            o.remove("scheduledInMinutes");
            return ok();
        }
        Long start = parseTime(c.param("scheduledTime"));
        if (start == null || start < System.currentTimeMillis()) return fail(400, "validate-date", "La hora elegida no es válida");
        o.put("scheduledStart", start);
        return ok();
    }

    private Reply cancelScheduledOrder(Call c, User u) {
        Map<String, Object> o = order(u, c.param("orderNumber"));
        if (o == null || o.get("scheduledStart") == null) return fail(404, "not-found", "El pedido programado no existe");
        if (num(o.get("status")) != STATUS_RECEIVED) return fail(409, "order-not-editable", "El pedido ya no se puede cancelar");
        o.put("status", STATUS_CANCELLED);
        return ok();
    }

    private static String range(long start) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm"), time = new SimpleDateFormat("HH:mm");
        day.setTimeZone(TimeZone.getTimeZone(STORE_ZONE));
        time.setTimeZone(TimeZone.getTimeZone(STORE_ZONE));
        return day.format(start) + "-" + time.format(start + 30 * 60_000L);
    }

    /** The slots of a store with these opening hours ["HH:mm", "HH:mm"] (all day without them), as Addresses gives them. */
    private static List<Map<String, Object>> slots(Object hours) {
        List<?> h = hours instanceof List && ((List<?>) hours).size() == 2 ? (List<?>) hours : List.of("00:00", "23:59");
        return Addresses.slots(LocalTime.parse(String.valueOf(h.get(0))), LocalTime.parse(String.valueOf(h.get(1))),
                ZonedDateTime.now(ZoneId.of(STORE_ZONE)));
    }

    /** The store's week ("monday"...), the same opening hours ["HH:mm", "HH:mm"] every day. */
    private static List<Map<String, Object>> week(Object hours) {
        Map<String, Object> days = new LinkedHashMap<>();
        if (hours instanceof List && ((List<?>) hours).size() == 2) {
            List<?> h = (List<?>) hours;
            for (String day : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
                days.put(day, List.of(Call.map("start", h.get(0), "end", h.get(1))));
            }
        }
        return List.of(days);
    }

    static Long parseTime(String text) {
        if (text == null) return null;
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setLenient(false);
                f.setTimeZone(TimeZone.getTimeZone(STORE_ZONE));
                return f.parse(text).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    // ---- loyalty ----

    /**
     * smlifetime.do: life-time points = tier points; total = available points; the tier list. The
     * point accounts are the ones the app's build reads (seed "lifetimeAccountId" and the history's
     * point_account_id).
     */
    private Reply lifetime(Call c, User u) {
        if (!u.loyalty) return fail(404, "error-sm-user", "El usuario no pertenece al club");
        return ok("life_time_points", Call.map("retailer_id", "club",
                        "summary", Call.map("life_time_points", u.tierPoints, "total_points", u.points),
                        "details", List.of(Call.map("point_account_id", seed.get("lifetimeAccountId").getAsString(), "life_time_value", u.tierPoints))),
                "tiers_list", tiers);
    }

    // ---- helpers ----

    private static final Gson GSON = new Gson();

    private static List<Map<String, Object>> list(JsonElement e) {
        if (e == null || !e.isJsonArray()) return new ArrayList<>();
        List<Map<String, Object>> out = GSON.fromJson(e, new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
        // Gson reads every JSON number as a double; ids and codes are whole numbers.
        for (Map<String, Object> m : out) m.replaceAll((k, v) -> v instanceof Double && (Double) v == Math.rint((Double) v) ? (Object) ((Double) v).intValue() : v);
        return out;
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.MIN_VALUE;
    }

    private static Integer intOf(String s) {
        try {
            return s == null ? null : Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
