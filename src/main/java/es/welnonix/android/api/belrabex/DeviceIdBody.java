/*
 * Holds one device identifier string, set at construction and read back through getId.
 */
package es.welnonix.android.api.belrabex;

public class DeviceIdBody {

    private String deviceId;

    public DeviceIdBody(String id) {
       deviceId = id;
    }

    public String getId() {
        return deviceId;
    }
}
