/*
 * Holds one coupon that Gson maps to and from JSON, with @SerializedName fixing each JSON key and
 * plain getters and setters exposing the fields. Every field is a reference type, so any key
 * missing from the payload leaves its field null instead of 0 or false, and callers must check for
 * null before unboxing. @Expose on every field keeps the whole set when the Gson instance is built
 * to skip fields without that annotation.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.belrabex.response.inner.ExcludedRestaurant;

import java.util.List;

public class CouponResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("index")
    private Integer index;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("keyname")
    private String keyname;

    @Expose
    @SerializedName("idbk")
    private String idbk;

    /**
     * price comes in as text, not a number, so any arithmetic on it needs parsing first.
     * colorPrice is also a plain string.
     */
    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("colorPrice")
    private String colorPrice;

    /**
     * exclusive, hasHd and highlight are boxed Booleans with three states: true, false, or null
     * when the key is absent. Writing if (getHasHd()) throws a NullPointerException on null, so
     * compare with Boolean.TRUE instead.
     */
    @Expose
    @SerializedName("exclusive")
    private Boolean exclusive;

    @Expose
    @SerializedName("hasHd")
    private Boolean hasHd;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("availabilityDescription")
    private String availabilityDescription;

    /**
     * The field starts as null, so a payload without excludedRestaurants gives null, not an empty
     * list. An empty JSON array gives an empty list, and each element is read as an
     * ExcludedRestaurant.
     */
    @Expose
    @SerializedName("excludedRestaurants")
    private List<ExcludedRestaurant> excludedRestaurants = null;

    /**
     * hdAvailability is a string that sits beside the Boolean hasHd. The two are independent, and
     * nothing here keeps them consistent.
     */
    @Expose
    @SerializedName("hdAvailability")
    private String hdAvailability;

    @Expose
    @SerializedName("legal")
    private String legal;

    @Expose
    @SerializedName("highlight_image")
    private String highlightImage;

    @Expose
    @SerializedName("highlight_index")
    private Integer highlightIndex;

    @Expose
    @SerializedName("highlight")
    private Boolean highlight;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getIdbk() {
        return idbk;
    }

    public void setIdbk(String idbk) {
        this.idbk = idbk;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getColorPrice() {
        return colorPrice;
    }

    public void setColorPrice(String colorPrice) {
        this.colorPrice = colorPrice;
    }

    public Boolean getExclusive() {
        return exclusive;
    }

    public void setExclusive(Boolean exclusive) {
        this.exclusive = exclusive;
    }

    public Boolean getHasHd() {
        return hasHd;
    }

    public void setHasHd(Boolean hasHd) {
        this.hasHd = hasHd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getAvailabilityDescription() {
        return availabilityDescription;
    }

    public void setAvailabilityDescription(String availabilityDescription) {
        this.availabilityDescription = availabilityDescription;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who modifies it changes this
     * response. The result may also be null.
     */
    public List<ExcludedRestaurant> getExcludedRestaurants() {
        return excludedRestaurants;
    }

    public void setExcludedRestaurants(List<ExcludedRestaurant> excludedRestaurants) {
        this.excludedRestaurants = excludedRestaurants;
    }

    public String getHdAvailability() {
        return hdAvailability;
    }

    public void setHdAvailability(String hdAvailability) {
        this.hdAvailability = hdAvailability;
    }

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public String getHighlightImage() {
        return highlightImage;
    }

    public void setHighlightImage(String highlightImage) {
        this.highlightImage = highlightImage;
    }

    /**
     * highlightIndex is a separate Integer from index, and both stay null when their keys are
     * absent.
     */
    public Integer getHighlightIndex() {
        return highlightIndex;
    }

    public void setHighlightIndex(Integer highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

    public Boolean getHighlight() {
        return highlight;
    }

    public void setHighlight(Boolean highlight) {
        this.highlight = highlight;
    }

}
