// Stand-in for the Firebase Realtime Database's data (not app code): one JSON tree in memory,
// seeded from stubs/data/firebase_database.json (FAQ, experiences, campaigns, courier positions).
// Nodes are stored as Firebase does: objects keyed in Firebase order (integer keys first), arrays
// as objects keyed "0".."n", numbers as Long/Double, no empty objects. value() gives the app-facing
// form (List for array-like objects). Writers are told of every change via watch().
// Used by the com.google.firebase.database stand-in; the stub server may write here too.
package stubs.firebase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import stubs.server.Seed;

public final class RealtimeTree {
    private static final Gson GSON = new Gson();
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };
    private static RealtimeTree shared;

    private Object root;
    private final List<Consumer<List<String>>> watchers = new CopyOnWriteArrayList<>();

    private RealtimeTree(Object root) {
        this.root = root;
    }

    /** The one tree of this process (all Firebase apps share it). */
    public static synchronized RealtimeTree shared() {
        if (shared == null) shared = new RealtimeTree(seed());
        return shared;
    }

    private static Object seed() {
        return plain(Seed.read("firebase_database.json"));
    }

    /** Puts the seed back (e.g. between tests); listeners see the new values. */
    public void reseed() {
        write(new ArrayList<>(), seed());
    }

    public static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    /** A copy of the node at path (TreeMap or scalar), or null when there is none. */
    public synchronized Object node(List<String> path) {
        Object n = root;
        for (String key : path) {
            if (!(n instanceof Map)) return null;
            n = ((Map<?, ?>) n).get(key);
        }
        return copy(n);
    }

    /** Sets (or with null removes) the value at path, then tells the watchers. */
    public void write(List<String> path, Object value) {
        synchronized (this) {
            root = set(root, path, 0, plain(value));
        }
        for (Consumer<List<String>> w : watchers) w.accept(path);
    }

    /** The node with the value at path (below it) set, or with null removed; the node may change in place. */
    public static Object with(Object node, List<String> path, Object value) {
        return set(node, path, 0, plain(value));
    }

    public void watch(Consumer<List<String>> watcher) {
        watchers.add(watcher);
    }

    /** Child nodes of a node, in Firebase order (empty for a scalar or null). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
    }

    /** App-facing value: Map, List (for objects keyed 0..n, as Firebase returns arrays), Long, Double, Boolean, String. */
    public static Object value(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> m = children(node);
        int max = -1;
        boolean arrayLike = true;
        for (String k : m.keySet()) {
            Integer i = intKey(k);
            if (i == null || i < 0) {
                arrayLike = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (arrayLike && max < 2 * m.size()) {
            List<Object> list = new ArrayList<>(Arrays.asList(new Object[max + 1]));
            m.forEach((k, v) -> list.set(Integer.parseInt(k), value(v)));
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        m.forEach((k, v) -> out.put(k, value(v)));
        return out;
    }

    private static Object set(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> m = node instanceof Map ? children(node) : new TreeMap<>(KEY_ORDER);
        Object child = set(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i));
        else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    /** Converts JSON, maps, lists, numbers and plain objects (via Gson) to stored nodes. */
    private static Object plain(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Number) return number(new JsonPrimitive((Number) v));
        JsonElement e = v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
        if (e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isNumber() ? number(p) : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        }
        Map<String, Object> m = new TreeMap<>(KEY_ORDER);
        if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) put(m, String.valueOf(i), plain(e.getAsJsonArray().get(i)));
        } else {
            e.getAsJsonObject().entrySet().forEach(x -> put(m, x.getKey(), plain(x.getValue())));
        }
        return m.isEmpty() ? null : m;
    }

    private static void put(Map<String, Object> m, String key, Object node) {
        if (node != null) m.put(key, node);
    }

    private static Object number(JsonPrimitive p) {
        String s = p.getAsString();
        return s.matches("-?\\d{1,18}") ? (Object) Long.parseLong(s) : (Object) p.getAsDouble();
    }

    private static Object copy(Object n) {
        if (!(n instanceof Map)) return n;
        Map<String, Object> m = new TreeMap<>(KEY_ORDER);
        children(n).forEach((k, v) -> m.put(k, copy(v)));
        return m;
    }

    private static Integer intKey(String k) {
        if (!k.matches("-?\\d{1,9}")) return null;
        return Integer.valueOf(k);
    }
}
