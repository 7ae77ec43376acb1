/*
 * Holds two boxed point totals read from "life_time_points" and "total_points". Either is null
 * when its key is missing, so check before unboxing; nothing here relates the two values.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LifeTimeSummaryResponse {

    @SerializedName("life_time_points")
    @Expose
    private Integer lifeTimePoints;

    @SerializedName("total_points")
    @Expose
    private Integer totalPoints;

    public Integer getLifeTimePoints() {
        return lifeTimePoints;
    }

    public void setLifeTimePoints(Integer lifeTimePoints) {
        this.lifeTimePoints = lifeTimePoints;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

}
