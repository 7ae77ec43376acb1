// Stand-in backend (not app code): one HTTP request as the stub server's handlers see it, plus the
// reply they build. Query, form and flat JSON-object bodies are all read into params().
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    static final Gson GSON = new Gson();

    public final String method;
    public final String path;
    public final String body;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, String> cookies = new HashMap<>();
    final List<String> setCookies = new ArrayList<>();
    private final com.sun.net.httpserver.Headers headers;

    Call(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        headers = ex.getRequestHeaders();
        path = trimSlashes(ex.getRequestURI().getPath());
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) parseJsonObject(body);
        else if (type.contains("x-www-form-urlencoded")) parseForm(body);
        List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) for (String header : cookieHeaders) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    static String trimSlashes(String p) {
        return p.replaceAll("^/+", "").replaceAll("/+$", "");
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void parseJsonObject(String raw) {
        try {
            JsonElement root = JsonParser.parseString(raw);
            if (!root.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive()) params.computeIfAbsent(e.getKey(), x -> new ArrayList<>()).add(v.getAsString());
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: the handler sees no params and answers with its validation error
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** First value of a query/form/JSON field; null when absent or blank. */
    public String param(String name) {
        List<String> values = params.get(name);
        String v = values == null || values.isEmpty() ? null : values.get(0);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    public List<String> params(String name) {
        return params.getOrDefault(name, List.of());
    }

    public Integer intParam(String name) {
        try {
            return param(name) == null ? null : Integer.valueOf(param(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean boolParam(String name) {
        String v = param(name);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** A request header's first value, or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    /** This server's URL as the client addressed it ("http://host:port/"). */
    public String baseUrl() {
        return "http://" + headers.getFirst("Host") + "/";
    }

    public void setCookie(String headerValue) {
        setCookies.add(headerValue);
    }

    /** The request body parsed as a JSON object (empty object when it is not one). */
    public JsonObject jsonBody() {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Builds an insertion-ordered map from key/value pairs; null values are left out of the JSON. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A reply: HTTP status plus a body that Gson turns into JSON. */
    public static final class Reply {
        final int status;
        final Object body;
        final String type;

        Reply(int status, Object body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, Object body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        /** A binary body (a picture). */
        public static Reply bytes(String type, byte[] body) {
            return new Reply(200, body, type);
        }

        /** A text body of another content type (an HTML page, a PDF document). */
        public static Reply content(String type, String text) {
            return new Reply(200, text, type);
        }

        public static Reply json(int status, Object body) {
            return new Reply(status, body);
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        String text() {
            return body instanceof String ? (String) body : GSON.toJson(body);
        }

        byte[] bytes() {
            return body instanceof byte[] ? (byte[]) body : text().getBytes(StandardCharsets.UTF_8);
        }
    }

    /** One endpoint. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }
}
