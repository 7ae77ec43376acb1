/*
 * Deprecated read-only points totals parsed from total_points and life_time_points; both are boxed
 * Integers and stay null when the JSON omits them.
 */
package es.welnonix.android.api.sessionm.incentives.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class IncentivesPointsSummary {

    @SerializedName("total_points")
    @Expose
    private Integer totalPoints;

    @SerializedName("life_time_points")
    @Expose
    private Integer lifeTimePoints;

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public Integer getLifeTimePoints() {
        return lifeTimePoints;
    }
}
