/*
 * Gson-mapped body holding the new and old email, an optional userOid and the apikey. It mirrors
 * the fields of the two validateUserEmail overloads. The constructor fills apikey from Constants.
 * The other fields stay null until set, and under Gson's defaults null fields are not written.
 */
package es.welnonix.android.api.homeria.client_user.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.Constants;

public class ValidateUserEmailBody {

    @Expose
    @SerializedName("newEmail")
    private String newEmail;

    @Expose
    @SerializedName("oldEmail")
    private String oldEmail;

    /**
     * Boxed so it can be left unset. A null userOid then matches the two-field variant of the
     * request.
     */
    @Expose
    @SerializedName("userOid")
    private Integer userOid;

    @Expose
    @SerializedName("apikey")
    private String apikey;

    public ValidateUserEmailBody() {
        this.apikey = Constants.getHomeriaApikey();
    }

    public Integer getUserOid() {
        return userOid;
    }

    public void setUserOid(Integer userOid) {
        this.userOid = userOid;
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public String getOldEmail() {
        return oldEmail;
    }

    public void setOldEmail(String oldEmail) {
        this.oldEmail = oldEmail;
    }
}
