package es.welnonix.android.api.sessionm.incentives;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Information to get incentives
 */
@Deprecated
class IncentivesPostInformation {

    /**
     * Each constructor fills a different subset of fields. The rest stay null, and default Gson
     * leaves null fields out.
     */
    @SerializedName("retailer_id")
    @Expose
    private String retailerId;


    @SerializedName("user_id")
    @Expose
    private String userId;


    @SerializedName("tier_system_id")
    @Expose
    private String tierSystemId;

    @SerializedName("take")
    @Expose
    private Integer take;

    /**
     * @param retailerId    String
     * @param tierSystemId  String
     * @param numberOfUsers Integer, sent as "take"
     */
    IncentivesPostInformation(String retailerId, String tierSystemId, Integer numberOfUsers) {
        this.retailerId = retailerId;
        this.tierSystemId = tierSystemId;
        this.take = numberOfUsers;
    }

    /**
     * @param retailerId    String
     * @param numberOfUsers Integer, sent as "take"
     * @param sessionMId    String, sent as "user_id"
     */
    IncentivesPostInformation(String retailerId, Integer numberOfUsers , String sessionMId) {
        this.retailerId = retailerId;
        this.userId = sessionMId;
        this.take = numberOfUsers;
    }

    /**
     * @param retailerId String
     * @param userId     String
     */
    IncentivesPostInformation(String retailerId,  String userId) {
        this.retailerId = retailerId;
        this.userId = userId;

    }


}
