package es.welnonix.android.api.sessionm.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Information to get offers
 */
@Deprecated
public class OffersPostInformation {

    @SerializedName("retailer_id")
    @Expose
    private String retailerId;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("reward_store_offer_id")
    @Expose
    private String rewardStoreOfferId;

    @SerializedName("take")
    @Expose
    private Integer take;

    @SerializedName("skip")
    @Expose
    private Integer skip;

    @SerializedName("culture")
    @Expose
    private String culture;

    @SerializedName("reward_store_ids")
    @Expose
    private List<String> rewardStoreIds;

    @SerializedName("reward_store_id")
    @Expose
    private String rewardStoreId;

    /**
     * Primitive int, so it is always serialized, as 0 when a constructor does not set it.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;


    /**
     * @param retailerId     String
     * @param rewardStoreIds List of String
     * @param skip           Integer
     * @param take           Integer
     * @param culture        String
     */
    OffersPostInformation(String retailerId, List<String> rewardStoreIds, Integer skip, Integer take, String culture) {
        this.retailerId = retailerId;
        this.rewardStoreIds = rewardStoreIds;
        this.skip = skip;
        this.take = take;
        this.culture = culture;
    }

    /**
     * @param retailerId String
     * @param userId     String
     * @param skip       Integer
     * @param take       Integer
     * @param culture    String
     */
    OffersPostInformation(String retailerId, String userId, Integer skip, Integer take, String culture) {
        this.retailerId = retailerId;
        this.userId = userId;
        this.take = take;
        this.skip = skip;
        this.culture = culture;
    }

    /**
     * @param retailerId         String
     * @param rewardStoreId      String
     * @param userId             String
     * @param rewardStoreOfferId String
     * @param quantity           int
     */
    OffersPostInformation(String retailerId, String  rewardStoreId,String userId, String rewardStoreOfferId , int quantity) {
        this.retailerId = retailerId;
        this.rewardStoreId = rewardStoreId;
        this.userId = userId;
        this.quantity = quantity;
        this.rewardStoreOfferId = rewardStoreOfferId;
    }

}
