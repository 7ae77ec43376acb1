/*
 * Holds one address match decoded by Gson from JSON, with each field bound by @SerializedName to
 * the key of the same name. All seven fields are strings, so the coordinates arrive as text, and a
 * caller that needs numbers must parse latitude and longitude itself. Any key missing from the
 * JSON leaves its field null.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One normalized match for an address the user typed (newaddress.do): the full address as the
 * backend spells it and its coordinates (as text).
 */
public class AddressResponse {

    /**
     * Nothing in this class ties formalAddress to the separate parts below. Each field is read
     * from its own key, so any of them may differ from the others or be null on its own.
     */
    @Expose
    @SerializedName("formalAddress")
    private String formalAddress;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("streetNumber")
    private String streetNumber;

    @Expose
    @SerializedName("zipCode")
    private String zipCode;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Kept as String rather than double, so a value such as "40.4168" is passed on unchanged and a
     * malformed coordinate does not make decoding of the whole match fail.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    public String getFormalAddress() {
        return formalAddress;
    }

    public void setFormalAddress(String formalAddress) {
        this.formalAddress = formalAddress;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
