package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of getLastUpdate: when the menu last changed, to decide whether to download it again.
 */
public class LastUpdatedResponse {

    @Expose
    @SerializedName("lastUpdate")
    private String lastUpdate;

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
