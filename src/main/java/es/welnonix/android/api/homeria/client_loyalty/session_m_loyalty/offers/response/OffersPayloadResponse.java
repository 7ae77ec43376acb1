/*
 * Plain Gson data holder for an offer payload, reached through getPayload on both the lock and the
 * general offer responses. Each field maps one snake_case JSON key, with no validation or
 * conversion beyond Gson's own type binding. Times and custom data therefore stay as raw strings,
 * and numbers stay boxed.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersPayloadResponse {

    //region Variables

    @SerializedName("reference_id")
    @Expose
    private String referenceId;

    @SerializedName("reference_id_type")
    @Expose
    private String referenceIdType;

    @SerializedName("pos_discount_id")
    @Expose
    private String posDiscountId;

    /**
     * Status is a free string rather than an enum, so any value the server sends passes through
     * unchanged.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * Ids and quantities arrive as two independent lists; nothing here ties an entry of one to an
     * entry of the other or checks that their sizes agree.
     */
    @SerializedName("discounted_line_ids")
    @Expose
    private List<String> discountedLineIds;

    @SerializedName("discounted_line_id_quantities")
    @Expose
    private List<Integer> discountedLineIdQuantities;

    @SerializedName("discount_source")
    @Expose
    private String discountSource;

    /**
     * Boxed Double, so a missing or JSON-null amount stays null; unboxing it into a double without
     * a null check throws NullPointerException.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;

    /**
     * Boxed for the same reason as amount: it is null when the key is absent, not 0.
     */
    @SerializedName("stack_order")
    @Expose
    private Integer stackOrder;

    /**
     * Kept as the raw JSON string, with no date parsing here, so any format handling belongs to
     * the caller.
     */
    @SerializedName("applied_time")
    @Expose
    private String appliedTime;

    /**
     * Both custom data fields are bound as String, so Gson fills them only from a string or
     * another primitive value; a nested JSON object under either key makes deserialization fail.
     */
    @SerializedName("offer_custom_data")
    @Expose
    private String offerCustomData;

    @SerializedName("user_offer_custom_data")
    @Expose
    private String userOfferCustomData;

    //endregion

    //region Getters & Setters

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getReferenceIdType() {
        return referenceIdType;
    }

    public void setReferenceIdType(String referenceIdType) {
        this.referenceIdType = referenceIdType;
    }

    public String getPosDiscountId() {
        return posDiscountId;
    }

    public void setPosDiscountId(String posDiscountId) {
        this.posDiscountId = posDiscountId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this object's data.
     */
    public List<String> getDiscountedLineIds() {
        return discountedLineIds;
    }

    public void setDiscountedLineIds(List<String> discountedLineIds) {
        this.discountedLineIds = discountedLineIds;
    }

    public List<Integer> getDiscountedLineIdQuantities() {
        return discountedLineIdQuantities;
    }

    public void setDiscountedLineIdQuantities(List<Integer> discountedLineIdQuantities) {
        this.discountedLineIdQuantities = discountedLineIdQuantities;
    }

    public String getDiscountSource() {
        return discountSource;
    }

    public void setDiscountSource(String discountSource) {
        this.discountSource = discountSource;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getStackOrder() {
        return stackOrder;
    }

    public void setStackOrder(Integer stackOrder) {
        this.stackOrder = stackOrder;
    }

    public String getAppliedTime() {
        return appliedTime;
    }

    public void setAppliedTime(String appliedTime) {
        this.appliedTime = appliedTime;
    }

    public String getOfferCustomData() {
        return offerCustomData;
    }

    public void setOfferCustomData(String offerCustomData) {
        this.offerCustomData = offerCustomData;
    }

    public String getUserOfferCustomData() {
        return userOfferCustomData;
    }

    public void setUserOfferCustomData(String userOfferCustomData) {
        this.userOfferCustomData = userOfferCustomData;
    }

    //endregion
}
