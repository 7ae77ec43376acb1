/*
 * Read-only pair of a point account id and its lifetime value; with no setters, only Gson fills in
 * these fields.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsDetailsItem {

    @SerializedName("point_account_id")
    @Expose
    private String accountId;

    /**
     * The JSON key is "life_time_value", not the field's name.
     */
    @SerializedName("life_time_value")
    @Expose
    private Integer lifeTimePoints;

    public String getAccountId() {
        return accountId;
    }

    public Integer getLifeTimePoints() {
        return lifeTimePoints;
    }
}
