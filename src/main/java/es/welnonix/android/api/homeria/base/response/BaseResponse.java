package es.welnonix.android.api.homeria.base.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope shared by every Homeria answer: {"ok": true|false, "error": {...}}. The error object is
 * present only when ok is false. ok is boxed, so it is null when the key is missing.
 */
public class BaseResponse {

    @Expose
    @SerializedName("ok")
    private Boolean ok;

    @Expose
    @SerializedName("error")
    private Error error;

    public BaseResponse() {
    }

    public Boolean getOk() {
        return ok;
    }

    public void setOk(Boolean ok) {
        this.ok = ok;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
