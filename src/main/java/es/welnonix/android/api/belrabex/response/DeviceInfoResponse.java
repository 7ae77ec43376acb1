package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.belrabex.body.DeviceInfoBody;

/**
 * Answer of POST api/v1/devices: the device record as stored, or an error block when the
 * registration was refused.
 */
public class DeviceInfoResponse {

    @Expose
    @SerializedName("data")
    private DeviceInfoBody data;

    @Expose
    @SerializedName("error")
    private ErrorResponse error;

    public DeviceInfoBody getData() {
        return data;
    }

    public void setData(DeviceInfoBody data) {
        this.data = data;
    }

    public ErrorResponse getError() {
        return error;
    }

    public void setError(ErrorResponse error) {
        this.error = error;
    }

    /** {"code": ..., "message": ...} of a refused call. */
    public static class ErrorResponse {
        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("message")
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
