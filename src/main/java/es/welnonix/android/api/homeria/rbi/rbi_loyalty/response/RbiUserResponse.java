/*
 * Gson model of the loyalty user in a profile reply: client user id, loyalty id, tier, metadata
 * and the points-earning flag, each mapped from its JSON key.
 */
package es.welnonix.android.api.homeria.rbi.rbi_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RbiUserResponse {

    @Expose
    @SerializedName("clientUserId")
    private String clientUserId;

    @SerializedName("id")
    private String loyaltyId;

    @SerializedName("loyaltyTier")
    private RbiLoyaltyTierResponse rbiLoyaltyTier;

    @Expose
    @SerializedName("metadata")
    private RbiMetadata metadata;

    /**
     * A boxed Boolean, so it is null rather than false when the key is missing.
     */
    @SerializedName("pointsEarningDisabled")
    private Boolean pointsEarningDisabled;

    public String getClientUserId() {
        return clientUserId;
    }

    public void setClientUserId(String mClientUserId) {
        this.clientUserId = mClientUserId;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }

    public void setLoyaltyId(String mLoyaltyId) {
        this.loyaltyId = mLoyaltyId;
    }

    public RbiMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(RbiMetadata mMetadata) {
        this.metadata = mMetadata;
    }

    public RbiLoyaltyTierResponse getRbiLoyaltyTier() {
        return rbiLoyaltyTier;
    }

    public void setRbiLoyaltyTier(RbiLoyaltyTierResponse mRbiLoyaltyTier) {
        this.rbiLoyaltyTier = mRbiLoyaltyTier;
    }

    public Boolean getPointsEarningDisabled() {
        return pointsEarningDisabled;
    }

    public void setPointsEarningDisabled(Boolean mPointsEarningDisabled) {
        this.pointsEarningDisabled = mPointsEarningDisabled;
    }

}
