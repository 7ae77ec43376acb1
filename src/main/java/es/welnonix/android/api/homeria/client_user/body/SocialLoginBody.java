/*
 * Gson-mapped request body carrying the apikey, platform, email and social-login identifiers. Its
 * serialized names match the form keys sent by UserRestInterface.socialLogin. Both constructors
 * fill apikey from Constants.getHomeriaApikey(). The remaining fields can be filled by the second
 * constructor or by the setters.
 */
package es.welnonix.android.api.homeria.client_user.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.Constants;

public class SocialLoginBody {
    @Expose
    @SerializedName("apikey")
    private String apikey;

    @Expose
    @SerializedName("platform")
    private String platform;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("socialKey")
    private String socialKey;

    /**
     * Held as socialUserId in Java but serialized as "socialUserID". Renaming the field is
     * harmless; changing the annotation changes the JSON key.
     */
    @Expose
    @SerializedName("socialUserID")
    private String socialUserId;

    @Expose
    @SerializedName("socialUserToken")
    private String socialUserToken;

    @Expose
    @SerializedName("socialOriginalUserToken")
    private String socialOriginalUserToken;

    /**
     * The Boolean parameter is unboxed by the if, so passing null throws a NullPointerException.
     * When it is false, platform stays null and, under Gson's default of not writing nulls, the
     * key is left out of the JSON.
     */
    public SocialLoginBody(Boolean androidPlatform) {
        apikey = Constants.getHomeriaApikey();
        if(androidPlatform) {
            platform = "android";
        }
    }

    /**
     * Copies all six values as given, nulls included. The apikey is taken from Constants, not from
     * the caller.
     */
    public SocialLoginBody(String email, String socialKey, String socialUserID, String socialUserToken, String socialOriginalUserToken, String platform) {
        this.email = email;
        this.socialKey = socialKey;
        this.socialUserId = socialUserID;
        this.socialUserToken = socialUserToken;
        this.socialOriginalUserToken = socialOriginalUserToken;
        this.platform = platform;
        apikey = Constants.getHomeriaApikey();
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getSocialKey() {
        return socialKey;
    }

    public void setSocialKey(String socialKey) {
        this.socialKey = socialKey;
    }

    public String getSocialUserId() {
        return socialUserId;
    }

    public void setSocialUserId(String socialUserID) {
        this.socialUserId = socialUserID;
    }

    public String getSocialUserToken() {
        return socialUserToken;
    }

    public void setSocialUserToken(String socialUserToken) {
        this.socialUserToken = socialUserToken;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSocialOriginalUserToken() {
        return socialOriginalUserToken;
    }

    public void setSocialOriginalUserToken(String socialOriginalUserToken) {
        this.socialOriginalUserToken = socialOriginalUserToken;
    }
}
