/*
 * Charge rule read from JSON: two flags plus a list of GeneralRangeCharge ranges. It uses the same
 * keys as TimeslotCharge and differs only in the range element type. RestaurantOrderResponse uses
 * it for both its delivery and small-order charges.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralCharge {
    /**
     * Primitive flags read false when the key is absent, so a missing value cannot be told apart
     * from an explicit false.
     */
    @SerializedName("free")
    @Expose
    private boolean isFree;
    @SerializedName("managementCharge")
    @Expose
    private boolean isManagementCharge;
    @SerializedName("ranges")
    @Expose
    private List<GeneralRangeCharge> ranges;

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

    public List<GeneralRangeCharge> getRanges() {
        return ranges;
    }

    public void setRanges(List<GeneralRangeCharge> ranges) {
        this.ranges = ranges;
    }
}
