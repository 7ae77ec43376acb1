/*
 * Gson maps the token endpoint's snake_case keys onto camelCase fields through SerializedName. On
 * success the token fields are set; on failure error is set, so check error or a null accessToken
 * before use.
 */
package es.welnonix.android.api.google.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Google's OAuth token answer; on failure error and errorDescription are set instead.
 */
public class GetAccessTokenResponse {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("token_type")
    private String tokenType;

    /**
     * Lifetime in seconds from issue, per OAuth 2.0. Store an absolute expiry, for example issue
     * time plus 3600 for one hour, because this value does not count down.
     */
    @Expose
    @SerializedName("expires_in")
    private Integer expiresIn;

    @Expose
    @SerializedName("id_token")
    private String idToken;

    /**
     * error holds a short machine code and errorDescription the readable text; both are null when
     * the exchange succeeds.
     */
    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("error_description")
    private String errorDescription;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
