/*
 * Takes the same three link values as ResetPasswordBody but no password, plus an API key copied
 * from Constants.getHomeriaApikey() when each instance is created; the other fields stay null
 * until set.
 */
package es.welnonix.android.api.homeria.client_user.body;

import es.welnonix.android.api.Constants;

/**
 * Fields of checktokenresetpass.do: the reset link's token, email and user id.
 */
public class ValidateResetPasswordBody {

    private String apikey = Constants.getHomeriaApikey();
    private String token;
    private String email;
    /**
     * A String here, as in ResetPasswordBody, although the response types give user oids as
     * Integer.
     */
    private String userId;

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
