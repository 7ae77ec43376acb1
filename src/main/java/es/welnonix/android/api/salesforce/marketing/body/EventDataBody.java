/*
 * Immutable Gson payload for one marketing event: a contact key, an event definition key, and a
 * nested EventCodeDataBody under "Data". The fields are set only by the constructor and have no
 * getters.
 */
package es.welnonix.android.api.salesforce.marketing.body;

import com.google.gson.annotations.SerializedName;

public class EventDataBody {

    @SerializedName("ContactKey")
    private String contactKey;

    @SerializedName("EventDefinitionKey")
    private String eventDefinitionKey;

    @SerializedName("Data")
    private EventCodeDataBody body;

    public EventDataBody(String contactKey, String eventDefinitionKey, EventCodeDataBody body) {
        this.contactKey = contactKey;
        this.eventDefinitionKey = eventDefinitionKey;
        this.body = body;
    }
}
