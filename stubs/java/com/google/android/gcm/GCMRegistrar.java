// Stand-in for the GCM client helper library (not served here): no push service is reachable, so registration never yields an id.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class GCMRegistrar {
    private GCMRegistrar() {}

    /** Returns "" because the device is never registered. */
    public static String getRegistrationId(Context context) {
        return "";
    }

    /** Registration cannot reach GCM here; the request is only logged. */
    public static void register(Context context, String... senderIds) {
        Log.i("GCMRegistrar", "GCM is not available; registration skipped");
    }
}
