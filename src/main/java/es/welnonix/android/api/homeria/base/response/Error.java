package es.welnonix.android.api.homeria.base.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error block of a Homeria answer. code is an HTTP-like number (see {@link ErrorCodes}; 401 means
 * the session expired), key a stable identifier (see {@link ErrorKeys}) and message the text to
 * show the user.
 */
public class Error {

    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
