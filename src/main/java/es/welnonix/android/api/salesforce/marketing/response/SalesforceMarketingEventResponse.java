/*
 * Gson target that exposes one field, eventInstanceId, which stays null when the response lacks
 * that key.
 */
package es.welnonix.android.api.salesforce.marketing.response;

import com.google.gson.annotations.SerializedName;

public class SalesforceMarketingEventResponse {

    @SerializedName("eventInstanceId")
    private String eventInstanceId;

    public String getEventInstanceId() {
        return eventInstanceId;
    }

}
