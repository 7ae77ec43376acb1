/*
 * Models a loyalty user profile as Gson decodes it from JSON, with each @SerializedName naming the
 * key that fills its field. Scalars are boxed and the list fields start null, so any absent key
 * reads back as null, and counts, flags and timestamps are stored exactly as received. Gson builds
 * the nested IdentifierResponse, TierLevelResponse and CustomUserProfileResponse objects in the
 * same pass, and the accessors only get and set fields.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfileResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("external_id")
    @Expose
    private String externalId;
    @SerializedName("opted_in")
    @Expose
    private Boolean optedIn;
    @SerializedName("activated")
    @Expose
    private Boolean activated;
    /**
     * These elements have no declared type, so Gson builds them generically: a JSON number such as
     * 7 arrives as the Double 7.0, a string as a String and an object as a Map.
     */
    @SerializedName("proxy_ids")
    @Expose
    private List<Object> proxyIds = null;
    /**
     * Each array element is decoded into an IdentifierResponse, and a JSON null element stays a
     * null entry in the list.
     */
    @SerializedName("identifierResponses")
    @Expose
    private List<IdentifierResponse> identifierResponses = null;
    /**
     * Values outside the 32-bit range, or with a fraction such as 10.5, make Gson throw instead of
     * truncating, though a quoted number like "10" is still accepted.
     */
    @SerializedName("available_points")
    @Expose
    private Integer availablePoints;
    @SerializedName("test_points")
    @Expose
    private Integer testPoints;
    @SerializedName("unclaimed_achievement_count")
    @Expose
    private Integer unclaimedAchievementCount;
    /**
     * Timestamps stay as raw Strings that nothing here parses, so callers that compare or format
     * them must parse the text themselves.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Gson reads a JSON string here with Boolean.parseBoolean, so "TRUE" gives true and "yes"
     * gives false, and an absent key gives null, not false.
     */
    @SerializedName("suspended")
    @Expose
    private Boolean suspended;
    @SerializedName("registered_at")
    @Expose
    private String registeredAt;
    @SerializedName("profile_photo_url")
    @Expose
    private String profilePhotoUrl;
    @SerializedName("test_account")
    @Expose
    private Boolean testAccount;
    @SerializedName("account_status")
    @Expose
    private String accountStatus;
    /**
     * The annotation, not the field name, fixes the key tier_levels, so renaming the field does
     * not break decoding.
     */
    @SerializedName("tier_levels")
    @Expose
    private List<TierLevelResponse> tierLevelResponses = null;
    @SerializedName("tier_points")
    @Expose
    private Integer tierPoints;
    @SerializedName("referrer_code")
    @Expose
    private String referrerCode;
    /**
     * Decoded in the same pass into a nested CustomUserProfileResponse, and left null when the key
     * is JSON null or missing, so reads through it need a null check.
     */
    @SerializedName("user_profile")
    @Expose
    private CustomUserProfileResponse userProfile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Boolean getOptedIn() {
        return optedIn;
    }

    public void setOptedIn(Boolean optedIn) {
        this.optedIn = optedIn;
    }

    public Boolean getActivated() {
        return activated;
    }

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

    public List<Object> getProxyIds() {
        return proxyIds;
    }

    public void setProxyIds(List<Object> proxyIds) {
        this.proxyIds = proxyIds;
    }

    /**
     * Returns the stored list itself, so changes made through this reference change this object's
     * state.
     */
    public List<IdentifierResponse> getIdentifierResponses() {
        return identifierResponses;
    }

    public void setIdentifierResponses(List<IdentifierResponse> identifierResponses) {
        this.identifierResponses = identifierResponses;
    }

    public Integer getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(Integer availablePoints) {
        this.availablePoints = availablePoints;
    }

    public Integer getTestPoints() {
        return testPoints;
    }

    public void setTestPoints(Integer testPoints) {
        this.testPoints = testPoints;
    }

    public Integer getUnclaimedAchievementCount() {
        return unclaimedAchievementCount;
    }

    public void setUnclaimedAchievementCount(Integer unclaimedAchievementCount) {
        this.unclaimedAchievementCount = unclaimedAchievementCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns null when suspended was absent, so if (getSuspended()) throws NullPointerException
     * in that case.
     */
    public Boolean getSuspended() {
        return suspended;
    }

    public void setSuspended(Boolean suspended) {
        this.suspended = suspended;
    }

    public String getRegisteredAt() {
        return registeredAt;
    }

    public void setRegisteredAt(String registeredAt) {
        this.registeredAt = registeredAt;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public Boolean getTestAccount() {
        return testAccount;
    }

    public void setTestAccount(Boolean testAccount) {
        this.testAccount = testAccount;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public List<TierLevelResponse> getTierLevelResponses() {
        return tierLevelResponses;
    }

    public void setTierLevelResponses(List<TierLevelResponse> tierLevelResponses) {
        this.tierLevelResponses = tierLevelResponses;
    }

    public Integer getTierPoints() {
        return tierPoints;
    }

    public void setTierPoints(Integer tierPoints) {
        this.tierPoints = tierPoints;
    }

    public String getReferrerCode() {
        return referrerCode;
    }

    public void setReferrerCode(String referrerCode) {
        this.referrerCode = referrerCode;
    }

    public CustomUserProfileResponse getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(CustomUserProfileResponse userProfile) {
        this.userProfile = userProfile;
    }
}
