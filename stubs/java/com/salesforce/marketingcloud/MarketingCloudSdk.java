// Stand-in for the Salesforce Marketing Cloud SDK (not served here): the push module, holding the registration attributes and the push switch in memory.
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

public class MarketingCloudSdk implements PushModuleInterface {
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final PushMessageManager pushMessageManager = new PushMessageManager();

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    @Override
    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }
}
