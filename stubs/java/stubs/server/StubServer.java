// Stand-in for the app's REST backends (Homeria *.do, Belrabex CMS api/v1/...): one small HTTP
// server on loopback that keeps real state in memory and computes each answer from the request.
// Point the app at it with the system property bk.backend.url = baseUrl().
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    // Bound first, so the seeds read below know the server's address (Seed.backendUrl).
    private final HttpServer http = bind();
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> remoteConfig = new LinkedHashMap<>();
    final Homeria homeria = new Homeria();
    final Belrabex belrabex = new Belrabex();
    public final Offers offers = new Offers(homeria);
    public final Orders orders = new Orders(homeria);
    public final GroupOrders groupOrders = new GroupOrders(homeria);
    public final Consent consent = new Consent(homeria);
    final Menus menus = new Menus();
    final Profile profile = new Profile(homeria, orders.addresses);
    public final Forms forms = new Forms(homeria, profile);
    public final MobileOrdering mobileOrdering = new MobileOrdering(homeria, profile);
    public final MoOrders moOrders = new MoOrders(homeria, profile);
    public final SummerCampaign summerCampaign = new SummerCampaign();
    public final MoCheckout moCheckout = new MoCheckout(homeria, profile);

    private StubServer() throws IOException {
        orders.history = new OrderHistory(homeria, orders.addresses, profile);
        // The placeholder pictures the seeds name (stubs/data/images: one solid shape per kind of picture); first,
        // as the menus' catch-all "{menu}/{isocode}" would answer it.
        on("GET", "images/{file}", c -> {
            byte[] png = c.pathParam("file").endsWith(".png") ? Seed.bytes("images/" + c.pathParam("file")) : null;
            return png == null ? null : Call.Reply.bytes("image/png", png);
        });
        homeria.register(this);
        belrabex.register(this);
        offers.register(this);
        orders.register(this);
        groupOrders.register(this);
        new Restaurants().register(this);
        forms.register(this);
        consent.register(this);
        menus.register(this);
        profile.register(this);
        mobileOrdering.register(this);
        moOrders.register(this);
        summerCampaign.register(this);
        new RepeatOrders(homeria, profile).register(this);
        moCheckout.register(this);
        on("GET", "remoteconfig/fetch", c -> Call.Reply.ok(Call.map("entries", remoteConfig)));
        Seed.object("remote_config.json").entrySet().forEach(e -> remoteConfig.put(e.getKey(), e.getValue().getAsString()));

        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
    }

    private static HttpServer bind() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Seed.backendUrl = baseUrl(http);
        return http;
    }

    /** Binds loopback on a free port and starts serving. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** e.g. "http://127.0.0.1:PORT/"; every backend path is relative to it. */
    public String baseUrl() {
        return baseUrl(http);
    }

    private static String baseUrl(HttpServer http) {
        String host = http.getAddress().getAddress().getHostAddress();
        if (host.contains(":")) host = "[" + host + "]";
        return "http://" + host + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Ends every open Homeria session: the next call that needs one answers error code 401. */
    public synchronized void expireSessions() {
        homeria.expireSessions();
    }

    /** The link in the last mail the backend sent to [address] (validation, password reset), or null. */
    public synchronized String lastMailLink(String address) {
        return homeria.lastMail(address);
    }

    /** Whether the account with this e-mail has an open session. */
    public synchronized boolean hasSession(String email) {
        return homeria.hasSession(email);
    }

    /** A restaurant (storeBKCode) switches one of its products (keyname) off or on. */
    public synchronized void setProductAvailable(String store, String keyname, boolean available) {
        menus.setAvailable(store, keyname, available);
    }

    /** A user's profile record (account fields, children, cards, addresses, orders) as JSON; "null" once deleted. */
    public synchronized String profileOf(String email) {
        return Call.GSON.toJson(profile.snapshot(email));
    }

    /** Whether the user's password is now the given one. */
    public synchronized boolean passwordIs(String email, String pass) {
        Homeria.User u = homeria.byEmail(email);
        return u != null && homeria.passwordIs(u, pass);
    }

    /** Sets a value that the Remote Config stand-in receives on its next fetch. */
    public synchronized void setRemoteConfig(String key, String value) {
        remoteConfig.put(key, value);
    }

    /** Sets the oldest build of a platform that may still run: older ones are told to update. */
    public synchronized void setMinimumBuild(String platform, int build) {
        belrabex.setMinimumBuild(platform, build);
    }

    /**
     * Registers one endpoint. The pattern is a path without leading slash; {name} matches one segment.
     * A handler that answers null leaves the call to the next endpoint that matches it.
     */
    void on(String method, String pattern, Call.Handler handler) {
        routes.add(new Route(method, Call.trimSlashes(pattern), handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Call.Reply reply;
        Call call = null;
        try {
            call = new Call(ex);
            reply = route(call);
        } catch (Exception e) {
            reply = Call.Reply.json(500, Call.map("ok", false, "error", Call.map("code", 500, "message", String.valueOf(e))));
        }
        if (Boolean.getBoolean("bk.stub.log") && call != null) {
            System.err.println("stub " + call.method + " /" + call.path + " -> " + reply.status);
        }
        byte[] bytes = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (call != null) for (String c : call.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Call.Reply route(Call call) throws Exception {
        // Exact paths first, so e.g. api/v1/coupons/highlight wins over api/v1/coupons/{id}.
        for (boolean withParams : new boolean[]{false, true}) {
            for (Route r : routes) {
                if (r.hasParams == withParams && r.method.equals(call.method) && r.matches(call)) {
                    Call.Reply reply = r.handler.handle(call);
                    if (reply != null) return reply;
                }
            }
        }
        return Call.Reply.json(404, Call.map("ok", false,
                "error", Call.map("code", 404, "message", "No endpoint " + call.method + " /" + call.path)));
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean hasParams;
        final Call.Handler handler;

        Route(String method, String pattern, Call.Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.hasParams = pattern.contains("{");
            this.handler = handler;
        }

        boolean matches(Call call) {
            String[] parts = call.path.split("/");
            if (parts.length != segments.length) return false;
            Map<String, String> found = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) found.put(s.substring(1, s.length() - 1), parts[i]);
                else if (!s.equals(parts[i])) return false;
            }
            call.pathParams.putAll(found);
            return true;
        }
    }

    /** Runs the server alone until the process is stopped; prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
