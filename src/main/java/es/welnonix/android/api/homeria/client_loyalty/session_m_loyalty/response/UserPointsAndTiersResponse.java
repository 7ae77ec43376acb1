/*
 * Carries a points-and-tiers reply that Gson decodes into a nested life_time_points object and a
 * tiers_list array, each of whose elements becomes a TierListItemResponse. Gson also fills any
 * fields declared in BaseResponse, because it includes fields inherited from superclasses.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

public class UserPointsAndTiersResponse extends BaseResponse {

    @SerializedName("life_time_points")
    @Expose
    private LifeTimePointsResponse lifeTimePoints;
    /**
     * Stays null, not empty, when tiers_list is missing, while an empty JSON array gives an empty
     * list.
     */
    @SerializedName("tiers_list")
    @Expose
    private List<TierListItemResponse> tiersList = null;

    public LifeTimePointsResponse getLifeTimePoints() {
        return lifeTimePoints;
    }

    public void setLifeTimePoints(LifeTimePointsResponse lifeTimePoints) {
        this.lifeTimePoints = lifeTimePoints;
    }

    public List<TierListItemResponse> getTiersList() {
        return tiersList;
    }

    public void setTiersList(List<TierListItemResponse> tiersList) {
        this.tiersList = tiersList;
    }

}
