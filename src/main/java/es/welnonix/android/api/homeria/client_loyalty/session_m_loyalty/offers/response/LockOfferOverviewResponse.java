/*
 * Gson target for a response whose "payload" object is read into an OffersPayloadResponse. There
 * is only a getter, so the payload is filled in by deserialization alone.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

@SuppressWarnings("all")
public class LockOfferOverviewResponse extends BaseResponse {

    //region Variables

    @SerializedName("payload")
    @Expose
    private OffersPayloadResponse payload;

    //endregion

    //region Getters & Setters

    public OffersPayloadResponse getPayload() {
        return payload;
    }

    //endregion

}
