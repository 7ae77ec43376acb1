/*
 * Holds a purchase payload made of one user offer and two point counts, each read from its own
 * key.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response;

import com.google.gson.annotations.SerializedName;

public class PurchaseOfferPayloadResponse {

    //region Variables

    @SerializedName("user_offer")
    private UserOfferResponse userOfferResponse;

    @SerializedName("points_spent")
    private Integer pointsSpend;

    @SerializedName("points_remaining")
    private Integer pointsRemaining;

    //endregion

    //region Getters & Setters

    public UserOfferResponse getUserOfferResponse() {
        return userOfferResponse;
    }

    public void setUserOfferResponse(UserOfferResponse userOfferResponse) {
        this.userOfferResponse = userOfferResponse;
    }

    public Integer getPointsSpend() {
        return pointsSpend;
    }

    public void setPointsSpend(Integer pointsSpend) {
        this.pointsSpend = pointsSpend;
    }

    public Integer getPointsRemaining() {
        return pointsRemaining;
    }

    public void setPointsRemaining(Integer pointsRemaining) {
        this.pointsRemaining = pointsRemaining;
    }

    //endregion
}
