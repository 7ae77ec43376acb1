// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Remote Config, not served here).
// Defaults come from an XML resource (<defaultsMap><entry><key/><value/></entry>...); a fetch reads
// {"entries":{...}} from the stub server (GET {bk.backend.url}remoteconfig/fetch) and activates it.
// Reads give the active value, else the default, else "" / false.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> active = new ConcurrentHashMap<>();
    private volatile long minimumFetchIntervalSeconds = new FirebaseRemoteConfigSettings.Builder().build().minimumFetchIntervalInSeconds;
    private volatile long lastFetchMillis;

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalSeconds = settings.minimumFetchIntervalInSeconds;
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser xml = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String key = null;
            for (int ev = xml.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
                if (ev != XmlPullParser.START_TAG) continue;
                if ("key".equals(xml.getName())) key = xml.nextText().trim();
                else if ("value".equals(xml.getName()) && key != null) defaults.put(key, xml.nextText());
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Completes with true when the fetched values changed the active ones. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        if (System.currentTimeMillis() - lastFetchMillis < minimumFetchIntervalSeconds * 1000) {
            result.setResult(false);
            return result.getTask();
        }
        Thread fetch = new Thread(() -> {
            try {
                String base = System.getProperty("bk.backend.url");
                if (base == null) throw new IllegalStateException("bk.backend.url is not set");
                if (!base.endsWith("/")) base += "/";
                HttpURLConnection conn = (HttpURLConnection) new URL(base + "remoteconfig/fetch").openConnection();
                JsonObject entries;
                try (InputStream in = conn.getInputStream()) {
                    entries = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                            .getAsJsonObject().getAsJsonObject("entries");
                }
                Map<String, String> fetched = new ConcurrentHashMap<>();
                entries.entrySet().forEach(e -> fetched.put(e.getKey(), e.getValue().getAsString()));
                boolean changed = !fetched.equals(active);
                active.clear();
                active.putAll(fetched);
                lastFetchMillis = System.currentTimeMillis();
                result.setResult(changed);
            } catch (Exception e) {
                // The raw exception is passed on, such as an IOException, a JSON error or the
                // IllegalStateException for the missing property; the real SDK reports fetch
                // failures as FirebaseRemoteConfigException subclasses.
                result.setException(e);
            }
        }, "remote-config-fetch");
        fetch.setDaemon(true);
        fetch.start();
        return result.getTask();
    }

    @NonNull
    public String getString(@NonNull String key) {
        String v = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return v == null ? "" : v;
    }

    public boolean getBoolean(@NonNull String key) {
        return getString(key).trim().toLowerCase().matches("1|true|t|yes|y|on");
    }
}
