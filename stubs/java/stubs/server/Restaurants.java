// Stand-in for the Belrabex CMS restaurant finder (api/v1/restaurants/{id}, api/v1/services,
// api/v1/services/{id}): restaurants come from stubs/data/restaurants.json (the list itself is
// served by Belrabex); the services are the ones the restaurants offer, gathered from them.
// Envelope as Belrabex: {"data": ...}; an unknown id is a 404 error.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import stubs.server.Call.Reply;

final class Restaurants {
    private final JsonArray restaurants = Seed.array("restaurants.json");

    void register(StubServer s) {
        s.on("GET", "api/v1/restaurants/{id}", this::restaurant);
        s.on("GET", "api/v1/services", c -> Belrabex.data(services().values()));
        s.on("GET", "api/v1/services/{id}", this::service);
    }

    /** A restaurant by id; test restaurants ("debug": true) only with debug=true, as in the list. */
    private Reply restaurant(Call c) {
        for (JsonElement e : restaurants) {
            JsonObject r = e.getAsJsonObject();
            boolean debug = r.has("debug") && r.get("debug").getAsBoolean();
            if (r.get("id").getAsString().equals(c.pathParam("id")) && (!debug || c.boolParam("debug"))) {
                JsonObject copy = r.deepCopy();
                copy.remove("debug");
                return Belrabex.data(copy);
            }
        }
        return Belrabex.error(404, "not_found", "Restaurante " + c.pathParam("id") + " no encontrado");
    }

    private Reply service(Call c) {
        JsonObject service = services().get(c.intParam("id") == null ? -1 : c.intParam("id"));
        return service != null ? Belrabex.data(service)
                : Belrabex.error(404, "not_found", "Servicio " + c.pathParam("id") + " no encontrado");
    }

    /** Every service some public restaurant offers (ServiceResponse), by id. */
    private Map<Integer, JsonObject> services() {
        Map<Integer, JsonObject> out = new TreeMap<>();
        for (JsonElement e : restaurants) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("debug") && r.get("debug").getAsBoolean() || !r.has("services")) continue;
            for (JsonElement s : r.getAsJsonArray("services")) {
                out.putIfAbsent(s.getAsJsonObject().get("id").getAsInt(), s.getAsJsonObject());
            }
        }
        return out;
    }
}
