/*
 * Time-slot charge rule with the same free, managementCharge and ranges keys as GeneralCharge, but
 * each range is a TimeslotRangeCharge carrying a time window. RestaurantOrderResponse reads it
 * from "timeSlotChargeNew".
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeslotCharge {
    @SerializedName("free")
    @Expose
    private boolean isFree;
    @SerializedName("managementCharge")
    @Expose
    private boolean isManagementCharge;
    /**
     * Null when "ranges" is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("ranges")
    @Expose
    private List<TimeslotRangeCharge> ranges;

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isManagementCharge() {
        return isManagementCharge;
    }

    public void setManagementCharge(boolean managementCharge) {
        isManagementCharge = managementCharge;
    }

    public List<TimeslotRangeCharge> getRanges() {
        return ranges;
    }

    public void setRanges(List<TimeslotRangeCharge> ranges) {
        this.ranges = ranges;
    }
}
