// Stand-in for the Salesforce Marketing Cloud SDK (not served here): keeps the contact's profile id in memory.
package com.salesforce.marketingcloud.sfmcsdk.components.identity;

public final class Identity {
    private volatile String profileId;

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
