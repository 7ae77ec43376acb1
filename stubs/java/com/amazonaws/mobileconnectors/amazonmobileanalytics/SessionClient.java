// Stand-in for AWS Mobile Analytics (amazonmobileanalytics, not served here): tracks whether the analytics session is running.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class SessionClient {
    private volatile boolean active;

    SessionClient() {}

    public void resumeSession() {
        active = true;
    }

    public void pauseSession() {
        active = false;
    }
}
