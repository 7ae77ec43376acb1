package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * A child's birthday kept on the user's profile (date as "dd/MM/yyyy"). Also the answer of
 * newuserbirthday.do, which carries the oid given to the new entry.
 */
public class UserBirthdayResponse extends BaseResponse {

    @Expose
    @SerializedName("userBirthdayOid")
    private Integer userBirthdayOid;

    @Expose
    @SerializedName("userBirthday")
    private String date;

    @Expose
    @SerializedName("userName")
    private String name;

    public Integer getUserBirthdayOid() {
        return userBirthdayOid;
    }

    public void setUserBirthdayOid(Integer userBirthdayOid) {
        this.userBirthdayOid = userBirthdayOid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
