/*
 * Deprecated response wrapper in which Gson maps the JSON "payload" object into an
 * IncentivesPayLoad; the remaining members come from SessionMBaseResponse.
 */
package es.welnonix.android.api.sessionm.incentives.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.base.SessionMBaseResponse;

@Deprecated
public class IncentivesOverviewResponse extends SessionMBaseResponse {

    @SerializedName("payload")
    @Expose
    private IncentivesPayLoad incentivesPayLoad;

    /**
     * Returns null when the reply has no payload object.
     */
    public IncentivesPayLoad getIncentivesPayLoad() {
        return incentivesPayLoad;
    }

}
