/*
 * Gson reads the userOid key into its field, next to whatever BaseResponse parses; the oid stays
 * null if the answer lacks that key.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * Answer of the old registration calls: the new user's oid.
 */
public class RegisterUserResponse extends BaseResponse {

    @Expose
    @SerializedName("userOid")
    private Integer userOid;

    public Integer getUserOid() {
        return userOid;
    }

    public void setUserOid(Integer userOid) {
        this.userOid = userOid;
    }
}
