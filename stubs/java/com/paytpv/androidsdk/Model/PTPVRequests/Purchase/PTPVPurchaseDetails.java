// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): the answer to a purchase (never produced by this stand-in).
package com.paytpv.androidsdk.Model.PTPVRequests.Purchase;

public class PTPVPurchaseDetails {
    private String response;

    public String getResponse() {
        return response;
    }
}
