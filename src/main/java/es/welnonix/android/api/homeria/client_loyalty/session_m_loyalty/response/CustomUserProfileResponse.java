/*
 * Extends BaseResponse with one field: the JSON key user decodes into a UserResponse stored as
 * userResponse, which is null when that key is absent.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * Answer of smgetuser.do: the user's loyalty (SessionM) profile.
 */
public class CustomUserProfileResponse extends BaseResponse {

    @Expose
    @SerializedName("user")
    private UserResponse userResponse;

    public UserResponse getUserResponse() {
        return userResponse;
    }

    public void setUserResponse(UserResponse userResponse) {
        this.userResponse = userResponse;
    }
}
