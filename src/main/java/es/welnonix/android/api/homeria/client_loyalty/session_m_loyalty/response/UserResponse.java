/*
 * Holds a loyalty user record that Gson decodes with the same key-to-field mapping as
 * UserProfileResponse, plus external_id_type, and with a nested tier_details object where that
 * class has user_profile. Every field is boxed or a reference, so missing keys leave fields null.
 * The fields id and tierDetails have getters but no setters, so outside this class only
 * deserialization, which writes fields reflectively, can fill them, while every other field has a
 * plain getter and setter pair.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResponse {

    /**
     * With no setter, a UserResponse built with new keeps id null, and only Gson decoding assigns
     * it.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("external_id_type")
    @Expose
    private String externalIdType;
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
     * Untyped elements come back in Gson's generic forms: "a1" stays a String, 3 becomes the
     * Double 3.0 and an object becomes a Map.
     */
    @SerializedName("proxy_ids")
    @Expose
    private List<Object> proxyIds = null;
    /**
     * Filled from the identifiers key, with each element decoded into an IdentifierResponse, since
     * matching uses the annotation and not the field name.
     */
    @SerializedName("identifiers")
    @Expose
    private List<IdentifierResponse> identifierResponses = null;
    /**
     * A value such as 3000000000 is too large for an int and makes Gson throw, which fails the
     * whole response and not just this field.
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
     * Stored as the raw text from the JSON with no parsing, so any ordering or formatting of these
     * timestamps is up to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("suspended")
    @Expose
    private Boolean suspended;
    @SerializedName("registered_at")
    @Expose
    private String registeredAt;
    @SerializedName("profile_photo_url")
    @Expose
    private String profilePhotoUrl;
    /**
     * Gson reads a JSON string here through Boolean.parseBoolean, so only "true" in any letter
     * case gives true, and an absent key leaves null.
     */
    @SerializedName("test_account")
    @Expose
    private Boolean testAccount;
    @SerializedName("account_status")
    @Expose
    private String accountStatus;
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
     * The explicit null initializer has no runtime effect, because reference fields already
     * default to null, and the field is set only from tier_details during decoding.
     */
    @SerializedName("tier_details")
    @Expose
    private TierDetailsResponse tierDetails = null;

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
     * Returns the stored list itself and not a copy, so edits made through it change this object.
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

    /**
     * Null when tier_points was absent, so unboxing into an int, as in int p = getTierPoints(),
     * throws NullPointerException.
     */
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

    public String getId() {
        return id;
    }

    public String getExternalIdType() {
        return externalIdType;
    }

    public void setExternalIdType(String externalIdType) {
        this.externalIdType = externalIdType;
    }

    /**
     * With no setter, this returns whatever Gson decoded from tier_details, or null when that key
     * was missing or JSON null.
     */
    public TierDetailsResponse getTierDetails() {
        return tierDetails;
    }
}
