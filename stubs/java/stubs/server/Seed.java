// Stand-in backend (not app code): reads the seed files of the stub server and the Firebase
// stand-ins. Directory: system property bk.stub.data (default "stubs/data", relative to the working
// directory); falls back to the class path resource stubs/data/NAME.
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
    private Seed() {
    }

    /** The parsed file, or JSON null when it is missing. */
    public static JsonElement read(String name) {
        Path file = Path.of(System.getProperty("bk.stub.data", "stubs/data"), name);
        try {
            if (Files.isRegularFile(file)) return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
            try (InputStream in = Seed.class.getClassLoader().getResourceAsStream("stubs/data/" + name)) {
                if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed " + name + " unreadable", e);
        }
        return com.google.gson.JsonNull.INSTANCE;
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
