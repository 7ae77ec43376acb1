// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): the details of a stored card (never produced by this stand-in).
package com.paytpv.androidsdk.Model.PTPVRequests.User;

public class PTPVInfoUser {
    private String number;
    private String expiryDate;
    private String cardBrand;
    private String cardType;
    private String cardIso;

    public String getNumber() {
        return number;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardIso() {
        return cardIso;
    }
}
