/*
 * Same shape as Media, but with offer_id in place of content_type. StoreOfferDetails holds one of
 * these under its media key, and Gson leaves any absent key null.
 */
package es.welnonix.android.api.sessionm.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reward-store picture of an offer; offerId is the offer's lookup code at the till.
 */
public class StoreMedia {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("uri")
    private String uri;

    /**
     * Not the same value as the id field of StoreOfferResponse.
     */
    @Expose
    @SerializedName("offer_id")
    private String offerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }
}
