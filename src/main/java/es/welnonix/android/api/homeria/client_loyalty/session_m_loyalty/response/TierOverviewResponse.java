/*
 * Gson holder for a loyalty tier, with its keys mapped one to one. rank is a boxed Integer, so it
 * is null when the key is missing and must be checked before comparing or unboxing. id stays a
 * string.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A loyalty tier as SessionM describes it: its id, name and rank (1 = first tier).
 */
public class TierOverviewResponse {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("rank")
    private Integer rank;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
