// Stand-in backend (not app code): reads the seed files of the stub server and the Firebase
// stand-ins. Directory: system property bk.stub.data (default "stubs/data", relative to the working
// directory); falls back to the class path resource stubs/data/NAME. A seed names the stand-in's own
// address as {bk.backend.url} (e.g. its placeholder pictures, "{bk.backend.url}images/news.png"):
// read() puts the base URL of the running stand-in server there, the address the setting points at.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Seed {
    /** The running stand-in server's base URL ("http://host:port/"), set when it binds. */
    static volatile String backendUrl;

    private Seed() {
    }

    /** The parsed file, or JSON null when it is missing. */
    public static JsonElement read(String name) {
        byte[] bytes = bytes(name);
        if (bytes == null) return com.google.gson.JsonNull.INSTANCE;
        String base = backendUrl != null ? backendUrl : System.getProperty("bk.backend.url", "");
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8).replace("{bk.backend.url}", base));
    }

    /** The file's bytes (a seed or one of its pictures, e.g. "images/news.png"), or null when it is missing. */
    public static byte[] bytes(String name) {
        Path file = Path.of(System.getProperty("bk.stub.data", "stubs/data"), name);
        try {
            if (Files.isRegularFile(file)) return Files.readAllBytes(file);
            try (InputStream in = Seed.class.getClassLoader().getResourceAsStream("stubs/data/" + name)) {
                return in != null ? in.readAllBytes() : null;
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed " + name + " unreadable", e);
        }
    }

    public static JsonObject object(String name) {
        JsonElement e = read(name);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static JsonArray array(String name) {
        JsonElement e = read(name);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
