package es.welnonix.android.api.homeria.grouporder.qrcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * Answer of grouporder.do: the code of the new group order, shared with guests as a QR code.
 */
public class QRCodeResponse extends BaseResponse {

    @Expose
    @SerializedName("groupOrderId")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
