/*
 * Gson fills this from the JSON of the Salesforce token call.
 * RatingSalesforceRestClient.submitRating reads three of its fields: the access token and token
 * type join into the credential string passed to the survey call, and the instance URL becomes
 * that call's base address.
 */
package es.welnonix.android.api.salesforce.rating.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Salesforce OAuth token answer: the bearer token and the instance URL the data API is called on.
 */
public class RatingAccessDataResponse {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    /**
     * The value may come without a trailing slash; submitRating adds one before handing it to
     * Retrofit as a base URL.
     */
    @Expose
    @SerializedName("instance_url")
    private String instanceUrl;

    /**
     * When this is null, submitRating falls back to "Bearer", giving "Bearer " followed by the
     * access token.
     */
    @Expose
    @SerializedName("token_type")
    private String tokenType;

    /**
     * submitRating does not read id, issuedAt or signature; they are only kept with the answer.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("issued_at")
    private String issuedAt;

    @Expose
    @SerializedName("signature")
    private String signature;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getInstanceUrl() {
        return instanceUrl;
    }

    public void setInstanceUrl(String instanceUrl) {
        this.instanceUrl = instanceUrl;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssuedAt() {
        return issuedAt;
    }

    public void setIssuedAt(String issuedAt) {
        this.issuedAt = issuedAt;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
