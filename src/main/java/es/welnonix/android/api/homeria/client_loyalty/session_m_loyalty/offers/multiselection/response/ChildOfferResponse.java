/*
 * Gson holder for one choice inside a multiple-choice loyalty offer, read from snake_case JSON
 * keys into camelCase fields through @SerializedName. All fields are reference types, so any key
 * missing from the answer leaves its field null, including max. The getters return the stored
 * values as they are, with no defaults.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.sessionm.offers.response.Media;
import java.util.List;

/**
 * One option of a multiple-choice offer (smofferdetails.do). max is how many can be taken.
 */
public class ChildOfferResponse {

    @Expose
    @SerializedName("offer_id")
    private String offerId;

    @Expose
    @SerializedName("root_offer_id")
    private String rootOfferId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("offer_type")
    private String offerType;

    /**
     * inventory_status and acquisition_start_date stay raw strings. No status values or date
     * format are checked here, so callers must interpret them.
     */
    @Expose
    @SerializedName("inventory_status")
    private String inventoryStatus;

    @Expose
    @SerializedName("acquisition_start_date")
    private String acquisitionStartDate;

    /**
     * Boxed Long, so a missing max reads as null rather than 0. Callers must check for null before
     * unboxing, or a NullPointerException follows.
     */
    @Expose
    @SerializedName("max")
    private Long max;

    /**
     * May be null when the JSON has no media key. The getter returns the stored list as it is,
     * without the empty-list fallback that CitiesOverview uses.
     */
    @Expose
    @SerializedName("media")
    private List<Media> media;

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

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(String inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    public String getAcquisitionStartDate() {
        return acquisitionStartDate;
    }

    public void setAcquisitionStartDate(String acquisitionStartDate) {
        this.acquisitionStartDate = acquisitionStartDate;
    }

    public Long getMax() {
        return max;
    }

    public void setMax(Long max) {
        this.max = max;
    }

    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }
}
