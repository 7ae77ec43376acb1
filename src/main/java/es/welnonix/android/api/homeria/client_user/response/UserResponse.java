package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * Answer of bknewuserapp.do and bkupdateuserapp.do. password is present only when an update
 * changed it; the app then stores it for auto-login.
 */
public class UserResponse extends BaseResponse {

    @Expose
    @SerializedName("userOid")
    private Integer userOid;

    @Expose
    @SerializedName("password")
    private String password;

    public Integer getUserOid() {
        return userOid;
    }

    public void setUserOid(Integer userOid) {
        this.userOid = userOid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
