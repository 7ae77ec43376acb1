// Stand-in for the Salesforce Marketing Cloud SDK (not served here): callback that receives the ready push module.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

public interface PushModuleReadyListener {
    void ready(PushModuleInterface module);
}
