/*
 * Deprecated entry in an incentives result list, filled by Gson with name, rank, modification,
 * occurrence time and audit type. Numeric fields are boxed Integers that stay null when the JSON
 * lacks them.
 */
package es.welnonix.android.api.sessionm.incentives.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class IncentivesResult {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("rank")
    @Expose
    private Integer rank;

    @SerializedName("modification")
    @Expose
    private Integer modification;

    /**
     * Kept as the raw time_of_occurrence string with no parsing.
     */
    @SerializedName("time_of_occurrence")
    @Expose
    private String timeStamp;

    @SerializedName("audit_type")
    @Expose
    private Integer auditType;

    public String getName() {
        return name;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getModification() {
        return modification;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * The only setter in this class, so the timestamp is the one field callers can replace after
     * parsing.
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getAuditType() {
        return auditType;
    }
}
