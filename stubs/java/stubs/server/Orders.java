// Stand-in for the Homeria backend's home-delivery ordering (form POST *.do): addresses (see
// Addresses), promo codes, the user's saved cards, orders that move on through their statuses,
// online payments through a card/PayPal gateway stand-in that answers UNPAID, group orders and the
// order history. Seed data: stubs/data/orders.json.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

public final class Orders {
    private final Homeria homeria;
    final Addresses addresses;

    Orders(Homeria homeria) {
        this.homeria = homeria;
        this.addresses = new Addresses(homeria);
    }

    void register(StubServer s) {
        addresses.register(s);
        new DeliveryMenus(addresses).register(s);
    }

    // ---- read by tests ----

    /** The user's saved addresses as "street number". */
    public synchronized List<String> addressesOf(String email) {
        List<String> out = new ArrayList<>();
        Homeria.User u = homeria.byEmail(email);
        for (Addresses.Address a : addresses.of(u.oid)) out.add(a.street + " " + a.number);
        return out;
    }
}
