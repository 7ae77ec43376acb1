/*
 * One range of a TimeslotCharge: an id, an extra amount, and a window bounded by minTime and
 * maxTime.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeslotRangeCharge {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * A double reads 0.0 when the key is absent, the same as an explicit zero charge.
     */
    @SerializedName("addCharge")
    @Expose
    private double addCharge;
    /**
     * Times stay as strings in whatever format the JSON uses. Nothing here parses or orders them,
     * so checking minTime against maxTime is left to callers.
     */
    @SerializedName("minTime")
    @Expose
    private String minTime;
    @SerializedName("maxTime")
    @Expose
    private String maxTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getAddCharge() {
        return addCharge;
    }

    public void setAddCharge(double addCharge) {
        this.addCharge = addCharge;
    }

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }
}
