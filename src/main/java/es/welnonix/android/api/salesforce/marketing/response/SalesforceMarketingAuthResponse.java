/*
 * Read-only Gson target for an OAuth-style token response. Gson fills the fields by their
 * snake_case keys, callers read them through getters, and no code here sets them.
 */
package es.welnonix.android.api.salesforce.marketing.response;

import com.google.gson.annotations.SerializedName;

public class SalesforceMarketingAuthResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * A missing expires_in leaves the int at 0 rather than null, so a zero cannot be told apart
     * from an absent value.
     */
    @SerializedName("expires_in")
    private int expirationTime;

    @SerializedName("scope")
    private String scope;

    @SerializedName("soap_instance_url")
    private String soapInstanceUrl;

    @SerializedName("rest_instance_url")
    private String restInstanceUrl;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public String getScope() {
        return scope;
    }

    public String getSoapInstanceUrl() {
        return soapInstanceUrl;
    }

    public String getRestInstanceUrl() {
        return restInstanceUrl;
    }
}
