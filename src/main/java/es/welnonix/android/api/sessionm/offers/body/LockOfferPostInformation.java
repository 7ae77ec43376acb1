/*
 * Plain Gson bean: the caller fills the three ids through the setters, and Gson writes them under
 * the snake_case keys in the annotations. A field left unset stays null, and a default Gson omits
 * null fields from the body.
 */
package es.welnonix.android.api.sessionm.offers.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body that releases a user offer held for an order (SessionM unlock).
 */
public class LockOfferPostInformation {

    @Expose
    @SerializedName("retailer_id")
    private String retailerId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("user_offer_id")
    private String userOfferId;

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserOfferId() {
        return userOfferId;
    }

    public void setUserOfferId(String userOfferId) {
        this.userOfferId = userOfferId;
    }
}
