/*
 * Maps one entry of the points history list carried by PointsHistoryResponse. Every field is bound
 * from its snake_case JSON key through a getter and setter with no logic, so values are exactly
 * what the JSON held. Numeric fields are boxed Integers and stay null when a key is absent. Text
 * values, including the time of occurrence, stay raw strings with no parsing.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Suppresses the warnings the compiler or IDE would report for this class.
 */
@SuppressWarnings("all")
public class PointsHistoryItemResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("retailer_id")
    @Expose
    private String retailerId;
    @SerializedName("account_name")
    @Expose
    private String accountName;
    /**
     * Two account ids are kept side by side from distinct keys; nothing here checks that they
     * match or relate.
     */
    @SerializedName("point_account_id")
    @Expose
    private String pointAccountId;
    @SerializedName("user_point_account_id")
    @Expose
    private String userPointAccountId;
    /**
     * Modification, amount spent and amount expired are separate counts. No sum or sign rule links
     * them, and each may be null.
     */
    @SerializedName("modification")
    @Expose
    private Integer modification;
    @SerializedName("amount_spent")
    @Expose
    private Integer amountSpent;
    @SerializedName("amount_expired")
    @Expose
    private Integer amountExpired;
    /**
     * The audit type is numeric while the modification type is a string; both codes pass through
     * without being mapped to names.
     */
    @SerializedName("audit_type")
    @Expose
    private Integer auditType;
    @SerializedName("modification_type")
    @Expose
    private String modificationType;
    @SerializedName("modification_entity_id")
    @Expose
    private String modificationEntityId;
    @SerializedName("spend_weight")
    @Expose
    private Integer spendWeight;
    @SerializedName("point_source_id")
    @Expose
    private String pointSourceId;
    @SerializedName("point_source_name")
    @Expose
    private String pointSourceName;
    /**
     * Raw string; comparing these strings directly orders entries by time only if the format is
     * fixed-width, so parse it before sorting.
     */
    @SerializedName("time_of_occurrence")
    @Expose
    private String timeOfOccurrence;
    @SerializedName("request_id")
    @Expose
    private String requestId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPointAccountId() {
        return pointAccountId;
    }

    public void setPointAccountId(String pointAccountId) {
        this.pointAccountId = pointAccountId;
    }

    public String getUserPointAccountId() {
        return userPointAccountId;
    }

    public void setUserPointAccountId(String userPointAccountId) {
        this.userPointAccountId = userPointAccountId;
    }

    /**
     * Returns null, not 0, when the JSON lacked the key; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getModification() {
        return modification;
    }

    public void setModification(Integer modification) {
        this.modification = modification;
    }

    public Integer getAmountSpent() {
        return amountSpent;
    }

    public void setAmountSpent(Integer amountSpent) {
        this.amountSpent = amountSpent;
    }

    public Integer getAmountExpired() {
        return amountExpired;
    }

    public void setAmountExpired(Integer amountExpired) {
        this.amountExpired = amountExpired;
    }

    public Integer getAuditType() {
        return auditType;
    }

    public void setAuditType(Integer auditType) {
        this.auditType = auditType;
    }

    public String getModificationType() {
        return modificationType;
    }

    public void setModificationType(String modificationType) {
        this.modificationType = modificationType;
    }

    public String getModificationEntityId() {
        return modificationEntityId;
    }

    public void setModificationEntityId(String modificationEntityId) {
        this.modificationEntityId = modificationEntityId;
    }

    public Integer getSpendWeight() {
        return spendWeight;
    }

    public void setSpendWeight(Integer spendWeight) {
        this.spendWeight = spendWeight;
    }

    /**
     * The point source id and name come from separate keys, so either can be present without the
     * other.
     */
    public String getPointSourceId() {
        return pointSourceId;
    }

    public void setPointSourceId(String pointSourceId) {
        this.pointSourceId = pointSourceId;
    }

    public String getPointSourceName() {
        return pointSourceName;
    }

    public void setPointSourceName(String pointSourceName) {
        this.pointSourceName = pointSourceName;
    }

    public String getTimeOfOccurrence() {
        return timeOfOccurrence;
    }

    public void setTimeOfOccurrence(String timeOfOccurrence) {
        this.timeOfOccurrence = timeOfOccurrence;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
