// Stand-in for the Salesforce Marketing Cloud SDK (not served here): one in-memory SDK instance holding the identity and the push module; nothing leaves the device.
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

public final class SFMCSdk {
    private static final SFMCSdk INSTANCE = new SFMCSdk();

    private final Identity identity = new Identity();
    private final MarketingCloudSdk pushModule = new MarketingCloudSdk();

    private SFMCSdk() {}

    /** The stand-in is always ready, so the listener is called at once. */
    public static void requestSdk(SFMCSdkReadyListener listener) {
        listener.ready(INSTANCE);
    }

    public Identity getIdentity() {
        return identity;
    }

    /** Hands the push module (a {@link MarketingCloudSdk}) to the listener. */
    public void mp(PushModuleReadyListener listener) {
        listener.ready(pushModule);
    }
}
