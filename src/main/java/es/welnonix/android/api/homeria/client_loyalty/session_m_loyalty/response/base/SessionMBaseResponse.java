package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.base;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a SessionM answer: status is "ok" or "error"; on error, errors describes it.
 */
public class SessionMBaseResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("errors")
    private JsonElement errors;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JsonElement getErrors() {
        return errors;
    }

    public void setErrors(JsonElement errors) {
        this.errors = errors;
    }
}
