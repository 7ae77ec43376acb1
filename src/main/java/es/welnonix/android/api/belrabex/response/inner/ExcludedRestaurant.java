/*
 * Gson reads one excluded restaurant's code and address lines. It has no numeric id or
 * coordinates, so the class can identify and display a restaurant but not locate it on a map.
 */
package es.welnonix.android.api.belrabex.response.inner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A restaurant where a coupon cannot be used.
 */
public class ExcludedRestaurant {

    /**
     * The only identifying field: compare restaurants with equals on this string, not with ==. It
     * is null when the key is missing.
     */
    @Expose
    @SerializedName("idbk")
    private String idbk;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Kept as text, so any leading zero survives unchanged.
     */
    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    public String getIdbk() {
        return idbk;
    }

    public void setIdbk(String idbk) {
        this.idbk = idbk;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
