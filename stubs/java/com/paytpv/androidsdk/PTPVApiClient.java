// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): a client that never reaches a payment gateway; every card, purchase and lookup call is answered with an "unpaid" error.
package com.paytpv.androidsdk;

import android.content.Context;

import com.paytpv.androidsdk.Interfaces.PTPVCallbacks;
import com.paytpv.androidsdk.Model.Basic.PTPVCard;
import com.paytpv.androidsdk.Model.Basic.PTPVConfiguration;
import com.paytpv.androidsdk.Model.Basic.PTPVError;
import com.paytpv.androidsdk.Model.Basic.PTPVMerchant;
import com.paytpv.androidsdk.Model.Basic.PTPVProduct;
import com.paytpv.androidsdk.Model.Basic.PTPVUser;

public final class PTPVApiClient {
    private static final String UNPAID = "unpaid";
    private static PTPVApiClient instance;

    private PTPVConfiguration configuration;

    private PTPVApiClient() {}

    public static synchronized PTPVApiClient getInstance(Context context) {
        if (instance == null) instance = new PTPVApiClient();
        return instance;
    }

    public void setConfiguration(PTPVConfiguration configuration) {
        this.configuration = configuration;
    }

    public void addUser(PTPVCard card, PTPVCallbacks.AddUserResponse callback) {
        callback.returnAddUserError(new PTPVError(UNPAID));
    }

    public void executePurchase(PTPVUser user, PTPVMerchant merchant, PTPVProduct product,
            PTPVCallbacks.PurchaseDetailsResponse callback) {
        callback.returnPurchaseDetailsError(new PTPVError(UNPAID));
    }

    public void infoUser(PTPVUser user, PTPVCallbacks.InfoUserResponse callback) {
        callback.returnInfoUserError(new PTPVError(UNPAID));
    }
}
