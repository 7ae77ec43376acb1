/*
 * Maps one reward store offer from JSON, storing its "id" key as purchaseId. Equality and hashing
 * look only at the title inside the offer details, so a HashSet or distinct() keeps just one of
 * several entries that share a title.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.sessionm.offers.response.StoreOfferDetails;

import java.util.Objects;

public class RewardStoreOfferResponse {

    //region Variables

    @SerializedName("id")
    @Expose
    private String purchaseId;

    @SerializedName("root_offer_id")
    @Expose
    private String rootOfferId;

    /**
     * Primitive int, so a missing "price" key leaves it at 0, and 0 cannot be told apart from an
     * absent price.
     */
    @SerializedName("price")
    @Expose
    private int price;

    @SerializedName("offer_details")
    @Expose
    private StoreOfferDetails offerDetails;

    @SerializedName("reward_store_id")
    @Expose
    private String rewardStoreId;

    @SerializedName("start_date")
    @Expose
    private String startDate;

    //endregion

    //region Getters & Setters

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getRootOfferId() {
        return rootOfferId;
    }

    public int getPrice() {
        return price;
    }

    public StoreOfferDetails getOfferDetails() {
        return offerDetails;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setRootOfferId(String rootOfferId) {
        this.rootOfferId = rootOfferId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setOfferDetails(StoreOfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    public String getRewardStoreId() {
        return rewardStoreId;
    }

    public void setRewardStoreId(String rewardStoreId) {
        this.rewardStoreId = rewardStoreId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    //endregion

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RewardStoreOfferResponse)) return false;
        RewardStoreOfferResponse member = (RewardStoreOfferResponse) obj;
        // Compares titles only. For example, an offer with id "A1" and price 100 and one with id
        // "B2" and price 200 are equal if both are titled "Coffee".
        return this.getOfferDetails().getTitle().equals(member.getOfferDetails().getTitle());
    }

    @Override
    public int hashCode() {
        // Hashes the same single value that equals compares, which keeps the equals/hashCode
        // contract; null offer details hash as a null title.
        return Objects.hash(this.getOfferDetails() == null ? null : this.getOfferDetails().getTitle());
    }
}
