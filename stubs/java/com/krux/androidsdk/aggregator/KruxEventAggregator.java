// Stand-in for the Krux Android SDK (not served here): keeps the config and consent in memory, logs events and sends nothing.
package com.krux.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class KruxEventAggregator {
    private static final String TAG = "KruxStandIn";
    private static String configId;
    private static boolean debug;
    private static Bundle consent;

    private KruxEventAggregator() {}

    /** Records the configuration; no segments are known offline, so the callback gets an empty string. */
    public static void initialize(Context context, String configId, KruxSegments callback, boolean debug) {
        KruxEventAggregator.configId = configId;
        KruxEventAggregator.debug = debug;
        if (callback != null) callback.getSegments("");
    }

    public static void consentSetRequest(Bundle consentAttributes) {
        consent = consentAttributes;
        log("consent " + consentAttributes);
    }

    public static void trackPageView(String page, Bundle pageAttributes, Bundle userAttributes) {
        log("page view " + page + " (config " + configId + ")");
    }

    public static void fireEvent(String eventId, Bundle attributes) {
        log("event " + eventId + " " + attributes);
    }

    private static void log(String message) {
        if (debug) Log.d(TAG, message);
    }
}
