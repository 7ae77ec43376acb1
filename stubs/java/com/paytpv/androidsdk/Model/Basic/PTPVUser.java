// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): a stored card reference (user id and token); every call is refused, so the values are not kept.
package com.paytpv.androidsdk.Model.Basic;

public class PTPVUser {
    public PTPVUser(String idUser, String tokenUser) {}
}
