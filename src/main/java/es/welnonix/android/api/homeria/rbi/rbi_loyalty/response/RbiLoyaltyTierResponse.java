/*
 * Gson model of the loyalty tier inside a profile reply, holding the tier key, its start and
 * expiry, and the points earned in the time constraint.
 */
package es.welnonix.android.api.homeria.rbi.rbi_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RbiLoyaltyTierResponse {


    /**
     * Dates are kept as the raw strings from the JSON; nothing here parses them or checks their
     * format.
     */
    @Expose
    @SerializedName("loyaltyTierExpiryDate")
    private String loyaltyTierExpiryDate;

    /**
     * Held as a string, so callers that need a number must parse it themselves.
     */
    @Expose
    @SerializedName("pointsEarnedInTimeConstraint")
    private String pointsEarnedInTimeConstraint;

    @Expose
    @SerializedName("startAt")
    private String startAt;

    @Expose
    @SerializedName("loyaltyTierKey")
    private String loyaltyTierKey;

    public String getLoyaltyTierExpiryDate() {
        return loyaltyTierExpiryDate;
    }

    public void setLoyaltyTierExpiryDate(String mLoyaltyTierExpiryDate) {
        this.loyaltyTierExpiryDate = mLoyaltyTierExpiryDate;
    }

    public String getPointsEarnedInTimeConstraint() {
        return pointsEarnedInTimeConstraint;
    }

    public void setPointsEarnedInTimeConstraint(String mPointsEarnedInTimeConstraint) {
        this.pointsEarnedInTimeConstraint = mPointsEarnedInTimeConstraint;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String mStartAt) {
        this.startAt = mStartAt;
    }

    public String getLoyaltyTierKey() {
        return loyaltyTierKey;
    }

    public void setLoyaltyTierKey(String mLoyaltyTierKey) {
        this.loyaltyTierKey = mLoyaltyTierKey;
    }

}
