/*
 * Deprecated read-only holder of one incentives reply: a total record count, a list of results and
 * a points summary, all filled by Gson from total_records, results and summary.
 */
package es.welnonix.android.api.sessionm.incentives.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class IncentivesPayLoad {

    /**
     * Boxed Integer, so a missing total stays null rather than 0; callers unboxing it must check
     * first.
     */
    @SerializedName("total_records")
    @Expose
    private Integer totalRecords;

    @SerializedName("results")
    @Expose
    private List<IncentivesResult> incentivesResults;

    @SerializedName("summary")
    @Expose
    private IncentivesPointsSummary summary;

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public List<IncentivesResult> getIncentivesResults() {
        return incentivesResults;
    }

    public IncentivesPointsSummary getSummary() {
        return summary;
    }
}
