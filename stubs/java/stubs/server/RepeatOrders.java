// Stand-in for the Homeria backend's repeat-order call (not app code): repeatorder.do answers the
// products of the signed-in user's past home-delivery order with that creation time, read from the
// one order history Profile keeps (each line's keyname names the menu product it was).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Call.Reply;
import stubs.server.Homeria.User;

import static stubs.server.Homeria.api;
import static stubs.server.Homeria.ok;

final class RepeatOrders {
    private final Homeria homeria;
    private final Profile profile;

    RepeatOrders(Homeria homeria, Profile profile) {
        this.homeria = homeria;
        this.profile = profile;
    }

    void register(StubServer s) {
        s.on("POST", "repeatorder.do", api(homeria.authed(this::repeat)));
    }

    /** The orders created at "creation" (none when the user has no such order), with their products. */
    private Reply repeat(Call c, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (profile) {
            for (Map<String, Object> o : profile.of(u).orders)
                if (String.valueOf(o.get("creation")).equals(c.param("creation")))
                    out.add(Call.map("creation", o.get("creation"), "products", products(o.get("orderDetails"))));
        }
        return ok("orders", out);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> products(Object lines) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (lines instanceof List) for (Object l : (List<Object>) lines) {
            Map<String, Object> line = (Map<String, Object>) l;
            Map<String, Object> p = Call.map("name", line.get("name"), "keyname", line.get("keyname"),
                    "quantity", ((Number) line.getOrDefault("quantity", 1)).intValue());
            if (line.get("subproducts") != null) p.put("subproducts", products(line.get("subproducts")));
            out.add(p);
        }
        return out;
    }
}
