/*
 * Gson holder for a time-bounded surcharge. The bounds stay strings, so comparing them is up to
 * the caller; two-digit "HH:mm" values such as "09:30" and "21:00" still sort correctly as plain
 * text. addCharge reads as 0.0 when its key is missing.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Older-format charge for a delivery time slot ("HH:mm" bounds).
 */
public class TimeDeliveryCharge {

    @Expose
    @SerializedName("minTime")
    private String minTime;

    @Expose
    @SerializedName("maxTime")
    private String maxTime;

    @Expose
    @SerializedName("addCharge")
    private double addCharge;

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

    public double getAddCharge() {
        return addCharge;
    }

    public void setAddCharge(double addCharge) {
        this.addCharge = addCharge;
    }
}
