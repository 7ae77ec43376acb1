// Stand-in for the Salesforce Marketing Cloud SDK (not served here): the push module as handed out by SFMCSdk.mp.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;

public interface PushModuleInterface {
    PushMessageManager getPushMessageManager();
}
