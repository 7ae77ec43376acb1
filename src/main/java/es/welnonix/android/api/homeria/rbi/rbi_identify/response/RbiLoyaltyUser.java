/*
 * Gson maps the id and points keys into its fields; the id is a String, unlike the app's Integer
 * userOid, and points stays null when absent.
 */
package es.welnonix.android.api.homeria.rbi.rbi_identify.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The loyalty-platform user identified at the restaurant.
 */
public class RbiLoyaltyUser {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("points")
    private Integer points;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }
}
