package es.welnonix.android.api.salesforce.marketing.body;

import com.google.gson.annotations.SerializedName;

/**
 * "Data" of a Marketing Cloud journey event that hands promo codes to a user: who gets them, when
 * they were given and the codes, comma-separated.
 */
public class EventCodeDataBody {
    @SerializedName("SalesforceId")
    private String salesforceId;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("Email")
    private String email;
    @SerializedName("Date")
    private String date;
    @SerializedName("Codes")
    private String codes;

    public EventCodeDataBody(String salesforceId, int userId, String email, String date, String codes) {
        this.salesforceId = salesforceId;
        this.userId = userId;
        this.email = email;
        this.date = date;
        this.codes = codes;
    }
}
