// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): an error answer with its message.
package com.paytpv.androidsdk.Model.Basic;

public class PTPVError {
    private final String error;

    public PTPVError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
