// Stand-in for the courier side of home delivery (not app code): when the restaurant sends an order
// on its way, its courier's tracking node appears in the Firebase Realtime Database stand-in
// (stubs.firebase.RealtimeTree) under coordinates/<node>, as the courier app writes it: the target
// (the delivery address) and the route travelled so far, whose last point is the courier, all as
// [longitude, latitude]. The courier starts at the restaurant; further points are appended by
// whoever plays the courier (tests, through the database). The node goes once the order is
// delivered or cancelled.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

import stubs.firebase.RealtimeTree;

final class Couriers {
    private static final String ROOT = "coordinates";

    private Couriers() {
    }

    /** The order's tracking node, relative to the coordinates root (what orderlocation.do hands out). */
    static String node(Orders.Order o) {
        return "orders/" + o.id;
    }

    /** The order went on its way from the restaurant to the address. */
    static void setOff(Orders.Order o, Addresses.Store from, Addresses.Address to) {
        List<Object> features = new ArrayList<>();
        features.add(Call.map("geometry", Call.map("coordinates", List.of(from.longitude, from.latitude))));
        RealtimeTree.shared().write(path(o), Call.map("target", List.of(to.longitude, to.latitude), "route", Call.map("features", features)));
    }

    /** The order was delivered or cancelled: nothing left to track. */
    static void ended(Orders.Order o) {
        RealtimeTree.shared().write(path(o), null);
    }

    private static List<String> path(Orders.Order o) {
        return RealtimeTree.split(ROOT + "/" + node(o));
    }
}
