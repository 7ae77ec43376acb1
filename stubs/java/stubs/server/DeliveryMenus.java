// Stand-in for the GPS menu service (GET {menu}/{isocode}) and the Homeria store prices
// (getstoreproductsinfo.do) that the home-delivery menu of an order is built from: one small menu
// for the delivering restaurants of the ordering tests. Seed data: stubs/data/delivery_menu.json.
// Other menus and restaurants fall through to the menu stand-in (Menus).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call.Reply;

final class DeliveryMenus {
    private final JsonObject seed = Seed.object("delivery_menu.json");
    private final Addresses addresses;
    private Menus menus;

    DeliveryMenus(Addresses addresses) {
        this.addresses = addresses;
    }

    void register(StubServer s) {
        menus = s.menus;
        s.on("GET", "{menu}/{isocode}", this::menu);
        s.on("POST", "getstoreproductsinfo.do", Homeria.api(this::storeProducts));
    }

    private Reply menu(Call c) {
        JsonObject menus = seed.getAsJsonObject("menus");
        if (!menus.has(c.pathParam("menu"))) return null;
        return Reply.ok(menus.get(c.pathParam("menu")));
    }

    /** The prices of a delivering restaurant: this menu's and the menu stand-in's; other store codes are the menu stand-in's. */
    private Reply storeProducts(Call c) {
        String code = c.param("storeBKCode");
        if (addresses.store(code) == null) return null;
        JsonArray products = seed.getAsJsonArray("storeProducts").deepCopy();
        JsonArray more = menus.products(code);
        if (more != null) products.addAll(more);
        return Homeria.ok("storeProducts", products, "storeTax", menus.taxes(code));
    }
}
