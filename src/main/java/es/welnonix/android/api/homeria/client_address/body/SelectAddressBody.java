/*
 * Request body for choosing an address: it adds latitude, longitude and addressTag to the seven
 * fields inherited from NewAddressBody. Gson also serializes inherited fields, so one JSON object
 * can carry all ten keys.
 */
package es.welnonix.android.api.homeria.client_address.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectAddressBody extends NewAddressBody {
    /**
     * Coordinates are held as strings and passed through as given; nothing here parses or
     * range-checks them.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("addressTag")
    @Expose
    private String addressTag;

    /**
     * Implicitly calls the no-arg super constructor, so apikey, city and the other inherited
     * fields stay null and userOid stays 0; with Gson's default settings only userOid and the
     * non-null fields here are written.
     */
    public SelectAddressBody(String latitude, String longitude, String addressTag) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressTag = addressTag;
    }

    public SelectAddressBody(String apikey, int userOid, String city, String zipCode, String address, String streetNumber, String portalDoor, String latitude, String longitude, String addressTag) {
        super(apikey, userOid, city, zipCode, address, streetNumber, portalDoor);
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressTag = addressTag;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddressTag() {
        return addressTag;
    }
}
