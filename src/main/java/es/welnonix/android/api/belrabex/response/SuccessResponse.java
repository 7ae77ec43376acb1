/*
 * Gson reads the single flag into success.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain {"success": true|false} answer.
 */
public class SuccessResponse {

    /**
     * Primitive boolean, so a body without the key reads as false, the same as an explicit
     * failure.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
