// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): the amount, order and currency of a purchase; every call is refused, so the values are not kept.
package com.paytpv.androidsdk.Model.Basic;

public class PTPVMerchant {
    public PTPVMerchant(String amount, String order, String currency) {}
}
