/*
 * Maps one tier level record: several ids, a user id, a join date, and two tier overview objects
 * read from "tier_overview" and "next_tier_overview". Every field is a plain Gson-bound value with
 * a getter and setter and no checks.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class TierLevelResponse {

    //region Variables

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Three distinct id keys, "id", "tier_system_id" and "tier_level_id", are kept apart, and
     * nothing here links them.
     */
    @SerializedName("tier_system_id")
    @Expose
    private String tierSystemId;

    @SerializedName("tier_level_id")
    @Expose
    private String tierLevelId;

    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * The join date stays the raw JSON string, with no parsing here.
     */
    @SerializedName("join_date")
    @Expose
    private String joinDate;

    @SerializedName("tier_overview")
    @Expose
    private TierOverviewResponse tierOverviewResponse;

    /**
     * Same type as the current overview but read from a separate key; it is null whenever the JSON
     * omits it or sets it to null.
     */
    @SerializedName("next_tier_overview")
    @Expose
    private TierOverviewResponse nextTierOverviewResponse;

    //endregion

    //region Getters & Setters

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTierSystemId() {
        return tierSystemId;
    }

    public void setTierSystemId(String tierSystemId) {
        this.tierSystemId = tierSystemId;
    }

    public String getTierLevelId() {
        return tierLevelId;
    }

    public void setTierLevelId(String tierLevelId) {
        this.tierLevelId = tierLevelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public TierOverviewResponse getTierOverviewResponse() {
        return tierOverviewResponse;
    }

    public void setTierOverviewResponse(TierOverviewResponse tierOverviewResponse) {
        this.tierOverviewResponse = tierOverviewResponse;
    }

    /**
     * May return null, so check the result before reading from it.
     */
    public TierOverviewResponse getNextTierOverviewResponse() {
        return nextTierOverviewResponse;
    }

    public void setNextTierOverviewResponse(TierOverviewResponse nextTierOverviewResponse) {
        this.nextTierOverviewResponse = nextTierOverviewResponse;
    }

    //endregion
}
