// Stand-in for the Salesforce Marketing Cloud SDK (not served here): callback that receives the ready SDK instance.
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
}
