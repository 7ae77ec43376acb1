/*
 * Holds the one string read from the sessionmCodeHD key of a product's sessionmids object; it is
 * null when that key is missing.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSessionMIdsResponse {

    @SerializedName("sessionmCodeHD")
    @Expose
    private String sessionMId;

    public String getSessionMId() {
        return sessionMId;
    }

    public void setSessionMId(String sessionMId) {
        this.sessionMId = sessionMId;
    }

    }
