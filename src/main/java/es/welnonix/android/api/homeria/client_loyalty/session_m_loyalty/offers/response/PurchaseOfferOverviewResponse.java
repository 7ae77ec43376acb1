/*
 * Wraps an offer purchase result by reading the "payload" object into a
 * PurchaseOfferPayloadResponse. Unlike the lock and general responses, it also has a setter, so
 * the wrapper can be built by hand.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

public class PurchaseOfferOverviewResponse extends BaseResponse {

    //region Variables

    @SerializedName("payload")
    @Expose
    private PurchaseOfferPayloadResponse payload;

    //endregion

    //region Getters & Setters

    public PurchaseOfferPayloadResponse getPayload() {
        return payload;
    }

    public void setPayload(PurchaseOfferPayloadResponse payload) {
        this.payload = payload;
    }

    //endregion

}
