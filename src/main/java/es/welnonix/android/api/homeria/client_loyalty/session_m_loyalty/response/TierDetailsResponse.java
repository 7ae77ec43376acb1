/*
 * Holds the tier levels read from "tier_levels". The list is null when that key is absent, and the
 * getter hands back the stored list itself.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("all")
public class TierDetailsResponse {

    @SerializedName("tier_levels")
    @Expose
    private List<TierLevelResponse> tierLevelResponses = null;

    public List<TierLevelResponse> getTierLevelResponses() {
        return tierLevelResponses;
    }

    public void setTierLevelResponses(List<TierLevelResponse> tierLevelResponses) {
        this.tierLevelResponses = tierLevelResponses;
    }
}
