/*
 * Gson maps one saved address onto these fields. Two Java names differ from their keys: id reads
 * "addressOid" and type reads "addressTag". Every field is boxed or a string, so each missing key
 * is null.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One saved delivery address of the user (listaddress.do). type is the tag: "#home", "#work",
 * "#secret" or the user's own name for the place; selected marks the default address.
 */
public class AddressListItemResponse {

    /**
     * Named id here but read from "addressOid"; changing the key string breaks parsing, while
     * renaming the field does not.
     */
    @Expose
    @SerializedName("addressOid")
    private Integer id;

    /**
     * Read from "addressTag". Compare it with equals against the fixed tags; any other value is
     * the user's own name for the place.
     */
    @Expose
    @SerializedName("addressTag")
    private String type;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Text, not a number, so values such as "12B" fit.
     */
    @Expose
    @SerializedName("streetNumber")
    private String streetNumber;

    @Expose
    @SerializedName("portalDoor")
    private String portalDoor;

    @Expose
    @SerializedName("zipCode")
    private String zipCode;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Double, unlike RestaurantResponse's Float, so coordinates keep their decimals. Both latitude
     * and longitude may be null.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    /**
     * Boxed, so test with Boolean.TRUE.equals(selected): null, from a missing key, must count as
     * not selected rather than throwing on unboxing.
     */
    @Expose
    @SerializedName("selected")
    private Boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getPortalDoor() {
        return portalDoor;
    }

    public void setPortalDoor(String portalDoor) {
        this.portalDoor = portalDoor;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
