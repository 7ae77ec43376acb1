// Stand-in for AWS Mobile Analytics (amazonmobileanalytics, not served here): one local manager per app id, with a session client and an event client.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one manager per app id. This stub only checks the identity pool id for null, whereas the
 * AWS SDK uses it to get Cognito credentials.
 */
public class MobileAnalyticsManager {
    private static final Map<String, MobileAnalyticsManager> INSTANCES = new HashMap<>();

    private final SessionClient sessionClient = new SessionClient();
    private final EventClient eventClient = new EventClient();

    private MobileAnalyticsManager() {}

    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
            String identityPoolId) throws InitializationException {
        if (context == null || appId == null || identityPoolId == null) {
            throw new InitializationException("context, appId and identityPoolId are required");
        }
        MobileAnalyticsManager m = INSTANCES.get(appId);
        if (m == null) {
            m = new MobileAnalyticsManager();
            INSTANCES.put(appId, m);
        }
        return m;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public EventClient getEventClient() {
        return eventClient;
    }
}
