// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): the product line of a purchase; every call is refused, so the values are not kept.
package com.paytpv.androidsdk.Model.Basic;

public class PTPVProduct {
    public PTPVProduct(String code, String description, String scoring) {}
}
