/*
 * Holds lifetime points data for one retailer id: a summary object and a list of per-point-account
 * detail items, each from its own JSON key.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LifeTimePointsResponse {

    @SerializedName("retailer_id")
    @Expose
    private String retailerId;

    @SerializedName("summary")
    @Expose
    private LifeTimeSummaryResponse summary;

    @SerializedName("details")
    @Expose
    private List<PointsDetailsItem> detailsList;

    /**
     * Returns the stored list itself; it is null, not empty, when "details" is absent.
     */
    public List<PointsDetailsItem> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<PointsDetailsItem> detailsList) {
        this.detailsList = detailsList;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public LifeTimeSummaryResponse getSummary() {
        return summary;
    }

    public void setSummary(LifeTimeSummaryResponse summary) {
        this.summary = summary;
    }

}
