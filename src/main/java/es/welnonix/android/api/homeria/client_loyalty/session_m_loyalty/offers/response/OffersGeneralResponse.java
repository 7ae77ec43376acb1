/*
 * Has the same payload shape as the lock response, but extends SessionMBaseResponse instead of
 * BaseResponse. The payload has no setter, so only Gson fills it in.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.base.SessionMBaseResponse;

public class OffersGeneralResponse extends SessionMBaseResponse {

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
