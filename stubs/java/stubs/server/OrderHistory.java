// Part of the stand-in home-delivery backend (not app code): an order placed through finishorder.do or
// a paid online payment goes into its user's order history (Profile's listhistoric.do) as the backend
// lists it (UserOrderResponse: its lines, restaurant, address, totals), and its status there follows
// the order as the restaurant moves it on.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderHistory {
    private final Homeria homeria;
    private final Addresses addresses;
    private final Profile profile;

    OrderHistory(Homeria homeria, Addresses addresses, Profile profile) {
        this.homeria = homeria;
        this.addresses = addresses;
        this.profile = profile;
    }

    void placed(Orders.Order o) {
        Homeria.User u = homeria.byOid(o.userOid);
        Addresses.Store s = addresses.store(o.storeCode);
        Addresses.Address a = addresses.address(u, o.addressOid);
        double paid = o.toPay();
        Map<String, Object> entry = Call.map("orderOid", Integer.valueOf(o.id), "orderId", o.id, "storeName", s.name,
                "creation", ZonedDateTime.now(Addresses.STORE_ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "status", o.status, "address", a == null ? null : a.display(), "promoCode", o.promoCode, "total", paid,
                "discount", String.format(Locale.ROOT, "%.2f", o.total - paid), "payOid", o.paymentMethodOid,
                "scheduledOrderMaxTimeEdit", s.maxTimeEdit, "orderDetails", lines(o.products));
        if (o.scheduled) {   // kept as Profile keeps a scheduled order: its slot's start and its store's hours
            entry.put("scheduledStart", Profile.parseTime(o.scheduledTime));
            entry.put("openingHours", List.of(s.hours.substring(0, 5), s.hours.substring(6)));
        }
        profile.addOrder(u.email, entry);
    }

    void moved(Orders.Order o) {
        profile.setOrderStatus(homeria.byOid(o.userOid).email, o.id, o.status);
    }

    /** The order's lines as the app sent them (OrderProduct), as the history lists them (OrderDetailsResponse). */
    private static List<Map<String, Object>> lines(JsonArray products) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> line = Call.map("name", text(p, "name"), "quantity", p.has("quantity") ? p.get("quantity").getAsInt() : 1,
                    "customizeText", text(p, "customizedText"));
            if (p.has("price")) line.put("price", p.get("price").getAsDouble());
            if (p.has("subproducts") && p.get("subproducts").isJsonArray()) line.put("subproducts", lines(p.getAsJsonArray("subproducts")));
            out.add(line);
        }
        return out;
    }

    private static String text(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : null;
    }
}
