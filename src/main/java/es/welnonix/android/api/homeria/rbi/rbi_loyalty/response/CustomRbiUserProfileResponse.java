/*
 * Gson model of the loyalty profile reply: the base response fields plus the profile object under
 * the JSON key user, read into RbiUserResponse.
 */
package es.welnonix.android.api.homeria.rbi.rbi_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

public class CustomRbiUserProfileResponse extends BaseResponse {

    @SerializedName("user")
    @Expose
    private RbiUserResponse rbiUserResponse;

    public RbiUserResponse getRbiUserResponse() {
        return rbiUserResponse;
    }

    public void setRbiUserResponse(RbiUserResponse rbiUserResponse) {
        this.rbiUserResponse = rbiUserResponse;
    }
}
