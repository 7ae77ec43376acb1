// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): the answer to adding a card (never produced by this stand-in).
package com.paytpv.androidsdk.Model.PTPVRequests.User;

public class PTPVAddUser {
    private String userId;
    private String userToken;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }
}
