package es.welnonix.android.api.google.body;

/**
 * Fields of Google's OAuth token exchange: the server auth code from Google sign-in is traded for
 * an access token (authorization_code grant; installed apps send no secret or redirect).
 */
public class GetAccessTokenBody {

    private String code;
    private String clientId;
    private String clientSecret = "";
    private String redirectUri = "";
    private String grantType = "authorization_code";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }
}
