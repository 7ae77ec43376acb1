/*
 * Gson builds this from the offer_details object of StoreOfferResponse: it fills the text fields
 * directly and builds storeMedia from the media object. customData stays a raw string here, so its
 * settings need a second JSON parse by whoever reads them, and a null or malformed value only
 * shows up then.
 */
package es.welnonix.android.api.sessionm.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the reward store shows for an offer. customData is a JSON text with the app's own offer
 * settings; internalName starts with the offer category key.
 */
public class StoreOfferDetails {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("terms")
    private String terms;

    @Expose
    @SerializedName("internal_name")
    private String internalName;

    /**
     * Declared as String, so the answer must send this key as a JSON string; an object here makes
     * Gson throw JsonSyntaxException.
     */
    @Expose
    @SerializedName("custom_data")
    private String customData;

    /**
     * The media key maps to StoreMedia rather than Media, so it carries offer_id and no
     * content_type.
     */
    @Expose
    @SerializedName("media")
    private StoreMedia storeMedia;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public StoreMedia getStoreMedia() {
        return storeMedia;
    }

    public void setStoreMedia(StoreMedia storeMedia) {
        this.storeMedia = storeMedia;
    }
}
