/*
 * Gson holder for one owned loyalty offer, mapping snake_case keys to fields through
 * @SerializedName. Every field is a reference type, so any absent key leaves null. The getters
 * hand back stored values with no defaults or parsing: expirationDate stays text, and
 * offerCustomData stays a string for callers to decode.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.sessionm.offers.response.Media;
import java.util.List;

/**
 * An offer the user owns (bought with points or granted). offerCustomData is a JSON text with the
 * app's settings for it; rewardStoreParentId / userOfferParentId link a chosen option to the
 * offer it was chosen from.
 */
public class UserOfferResponse {

    /**
     * The JSON key user_offer_id lands in a field named lockId, so getLockId and setLockId are the
     * accessors for that key, and a search for userOfferId will not find it.
     */
    @Expose
    @SerializedName("user_offer_id")
    private String lockId;

    @Expose
    @SerializedName("offer_id")
    private String offerId;

    @Expose
    @SerializedName("root_offer_id")
    private String rootOfferId;

    /**
     * Both parent ids are plain strings that may be null. Nothing here checks that they point to
     * an existing offer.
     */
    @Expose
    @SerializedName("reward_store_parent_id")
    private String rewardStoreParentId;

    @Expose
    @SerializedName("user_offer_parent_id")
    private String userOfferParentId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("terms")
    private String terms;

    @Expose
    @SerializedName("expiration_date")
    private String expirationDate;

    /**
     * custom_data is stored as a String, so Gson keeps its text whole and a caller must parse it
     * separately. If the answer carried a JSON object under this key instead of a string, decoding
     * into this field would fail.
     */
    @Expose
    @SerializedName("custom_data")
    private String offerCustomData;

    @Expose
    @SerializedName("media")
    private List<Media> media;

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getRootOfferId() {
        return rootOfferId;
    }

    public void setRootOfferId(String rootOfferId) {
        this.rootOfferId = rootOfferId;
    }

    public String getRewardStoreParentId() {
        return rewardStoreParentId;
    }

    public void setRewardStoreParentId(String rewardStoreParentId) {
        this.rewardStoreParentId = rewardStoreParentId;
    }

    public String getUserOfferParentId() {
        return userOfferParentId;
    }

    public void setUserOfferParentId(String userOfferParentId) {
        this.userOfferParentId = userOfferParentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getOfferCustomData() {
        return offerCustomData;
    }

    public void setOfferCustomData(String offerCustomData) {
        this.offerCustomData = offerCustomData;
    }

    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }
}
