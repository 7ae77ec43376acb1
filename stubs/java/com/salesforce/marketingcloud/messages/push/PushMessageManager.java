// Stand-in for the Salesforce Marketing Cloud SDK (not served here): remembers whether push is enabled.
package com.salesforce.marketingcloud.messages.push;

public class PushMessageManager {
    private volatile boolean pushEnabled = true;

    public void enablePush() {
        pushEnabled = true;
    }

    public void disablePush() {
        pushEnabled = false;
    }
}
