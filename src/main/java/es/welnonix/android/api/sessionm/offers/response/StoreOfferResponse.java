/*
 * Top of the parsed offer tree: this holds offerDetails, which holds storeMedia. Any level can be
 * null when its key is missing, so a chained read such as
 * getOfferDetails().getStoreMedia().getUri() can throw NullPointerException.
 */
package es.welnonix.android.api.sessionm.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reward-store offer as SessionM lists it.
 */
public class StoreOfferResponse {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("offer_details")
    private StoreOfferDetails offerDetails;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public StoreOfferDetails getOfferDetails() {
        return offerDetails;
    }

    public void setOfferDetails(StoreOfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }
}
