/*
 * Gson model of one discount applied to a loyalty ticket, carried in SmRequestPayload's
 * "discounts" list. Each field maps to the snake_case JSON key named in its @SerializedName.
 * @Expose keeps the field when Gson is set to serialize only exposed fields. Values come in
 * through the constructor and can be changed with the setters before serialization.
 */
package com.welnonix.loyalty_api.body.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountOfferBody {
    /**
     * Boxed Double, so it can be null. Under Gson's default of not writing nulls, a null amount is
     * left out of the JSON entirely.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("discount_source")
    @Expose
    private String discountSource;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    @SerializedName("stack_order")
    @Expose
    private Integer stackOrder;

    /**
     * Stored as userOfferId but written to JSON as "reference_id". referenceType supplies its type
     * tag under "reference_id_type".
     */
    @SerializedName("reference_id")
    @Expose
    private String userOfferId;

    @SerializedName("root_offer_id")
    @Expose
    private String rootOfferId;

    @SerializedName("reference_id_type")
    @Expose
    private String referenceType;

    @SerializedName("applied_time")
    @Expose
    private String appliedTime;

    /**
     * After stackOrder the arguments arrive as rootOfferId and then userOfferId, the reverse of
     * the field order. Both are Strings, so swapping them still compiles and sends each id under
     * the other key.
     */
    public DiscountOfferBody(Double amount, String status, String discountSource,
                             String displayName, Integer stackOrder, String rootOfferId,
                             String userOfferId, String referenceType, String appliedTime
    ) {
        this.amount = amount;
        this.status = status;
        this.discountSource = discountSource;
        this.displayName = displayName;
        this.stackOrder = stackOrder;
        this.userOfferId = userOfferId;
        this.rootOfferId = rootOfferId;
        this.referenceType = referenceType;
        this.appliedTime = appliedTime;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDiscountSource(String discountSource) {
        this.discountSource = discountSource;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setStackOrder(Integer stackOrder) {
        this.stackOrder = stackOrder;
    }

    public void setUserOfferId(String userOfferId) {
        this.userOfferId = userOfferId;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public Double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDiscountSource() {
        return discountSource;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getStackOrder() {
        return stackOrder;
    }

    public String getUserOfferId() {
        return userOfferId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getAppliedTime() {
        return appliedTime;
    }

    public void setAppliedTime(String appliedTime) {
        this.appliedTime = appliedTime;
    }

    public String getRootOfferId() {
        return rootOfferId;
    }

    public void setRootOfferId(String rootOfferId) {
        this.rootOfferId = rootOfferId;
    }
}
