// Stand-in for the Adjust SDK 3.x (not served here): session start/stop hooks that track nothing.
package com.adjust.sdk;

import android.app.Activity;

public final class Adjust {
    private Adjust() {}

    public static void onResume(Activity activity) {}

    public static void onPause() {}
}
