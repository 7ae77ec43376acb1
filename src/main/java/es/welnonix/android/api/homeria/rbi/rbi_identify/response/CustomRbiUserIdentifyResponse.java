/*
 * Gson model of the identify reply: the base response fields plus the object under the JSON key
 * user, which holds the transaction id, balances and loyalty user.
 */
package es.welnonix.android.api.homeria.rbi.rbi_identify.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

public class CustomRbiUserIdentifyResponse extends BaseResponse {

    @SerializedName("user")
    @Expose
    private RbiUserIdentify rbiUserIdentify;

    public RbiUserIdentify getRbiUserIdenitfy() {
        return rbiUserIdentify;
    }

    public void setRbiUserIdentify(RbiUserIdentify rbiUserIdentify) {
        this.rbiUserIdentify = rbiUserIdentify;
    }
}
