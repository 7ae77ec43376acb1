/*
 * Request body for creating a client address: the full constructor fills seven private fields, and
 * callers read them back only through getters. Gson writes each field under the JSON key given in
 * its @SerializedName. Under Gson's default settings, String fields left null are dropped from the
 * JSON, while the int userOid is always written and goes out as 0 when it was never set.
 */
package es.welnonix.android.api.homeria.client_address.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewAddressBody {

    @SerializedName("apikey")
    @Expose
    private String apikey;
    @SerializedName("userOid")
    @Expose
    private int userOid;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("streetNumber")
    @Expose
    private String streetNumber;
    @SerializedName("portalDoor")
    @Expose
    private String portalDoor;

    /**
     * Leaves every field at its default. SelectAddressBody's three-argument constructor calls this
     * implicitly, so objects made that way have null address fields and userOid 0.
     */
    public NewAddressBody(){

    }
    public NewAddressBody(String apikey, int userOid, String city, String zipCode, String address, String streetNumber, String portalDoor) {
        this.apikey = apikey;
        this.userOid = userOid;
        this.city = city;
        this.zipCode = zipCode;
        this.address = address;
        this.streetNumber = streetNumber;
        this.portalDoor = portalDoor;
    }

    public String getApikey() {
        return apikey;
    }

    public int getUserOid() {
        return userOid;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAddress() {
        return address;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getPortalDoor() {
        return portalDoor;
    }


}
