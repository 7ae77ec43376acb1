// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): card data (number, expiry MMYY, CVV); nothing is sent anywhere, so the values are not kept.
package com.paytpv.androidsdk.Model.Basic;

public class PTPVCard {
    public PTPVCard(String number, String expiryDate, String cvv) {}
}
