// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): result callbacks of the client calls.
package com.paytpv.androidsdk.Interfaces;

import com.paytpv.androidsdk.Model.Basic.PTPVError;
import com.paytpv.androidsdk.Model.PTPVRequests.Purchase.PTPVPurchaseDetails;
import com.paytpv.androidsdk.Model.PTPVRequests.User.PTPVAddUser;
import com.paytpv.androidsdk.Model.PTPVRequests.User.PTPVInfoUser;

/**
 * One success and one error callback per client call; PTPVApiClient only ever calls the error one.
 */
public final class PTPVCallbacks {
    private PTPVCallbacks() {}

    public interface AddUserResponse {
        void returnAddUserResponse(PTPVAddUser response);

        void returnAddUserError(PTPVError error);
    }

    public interface PurchaseDetailsResponse {
        void returnPurchaseDetailsResponse(PTPVPurchaseDetails response);

        void returnPurchaseDetailsError(PTPVError error);
    }

    public interface InfoUserResponse {
        void returnInfoUserResponse(PTPVInfoUser response);

        void returnInfoUserError(PTPVError error);
    }
}
