// Stand-in for AWS Mobile Analytics (amazonmobileanalytics, not served here): queues recorded events; submitting only logs and drops them, nothing is sent.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventClient {
    private final List<AnalyticsEvent> queue = new ArrayList<>();

    EventClient() {}

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        queue.add(event);
    }

    public synchronized void submitEvents() {
        for (AnalyticsEvent e : queue) Log.v("MobileAnalytics", "event " + e);
        queue.clear();
    }
}
