// Stand-in for Google Analytics v3 for Android (not served here): holds the tracker's persistent fields and logs each hit locally instead of sending it.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets a field that is merged into every later hit. */
    public synchronized void set(String key, String value) {
        if (value == null) fields.remove(key);
        else fields.put(key, value);
    }

    /** Merges the hit with the persistent fields and logs it; no network request is made. */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        if (params != null) hit.putAll(params);
        Log.v("GAv3", trackingId + " " + hit);
    }
}
