/*
 * Splits one JSON response into two separate lists, reward store offers and user offers, each read
 * from its own key.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response;

import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

public class OffersOverviewResponse extends BaseResponse {

    //region Variables

    @SerializedName("reward_store_offers")
    private List<RewardStoreOfferResponse> rewardStoreOfferResponse;

    @SerializedName("user_offers")
    private List<UserOfferResponse> userOfferResponse;

    //endregion

    //region Getters & Setters

    public List<RewardStoreOfferResponse> getRewardStoreOfferResponse() {
        // Each getter returns null, not an empty list, when its key is missing from the JSON.
        return rewardStoreOfferResponse;
    }

    public void setRewardStoreOfferResponse(List<RewardStoreOfferResponse> rewardStoreOfferResponse) {
        this.rewardStoreOfferResponse = rewardStoreOfferResponse;
    }

    public List<UserOfferResponse> getUserOfferResponse() {
        return userOfferResponse;
    }

    public void setUserOfferResponse(List<UserOfferResponse> userOfferResponse) {
        this.userOfferResponse = userOfferResponse;
    }

    //endregion

}
