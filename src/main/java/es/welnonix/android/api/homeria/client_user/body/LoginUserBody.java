/*
 * Holds the fields of an email or social login as bean properties, with apikey, platform and
 * apiversion filled in at construction. Unlike AutoLoginUserBody it has no form-building method.
 * getSocial is the one getter that derives a value rather than just returning its field.
 */
package es.welnonix.android.api.homeria.client_user.body;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.ConstantHomeriaKeys;

/**
 * Fields of bkuserloginapp.do. For an email login user/pass are set; for a social login the
 * social* fields are set too, and social then reads 1.
 */
public class LoginUserBody {

    /** Version of the Homeria API the app speaks, sent as "apiversion". */
    public static final String API_VERSION = "1";

    private String apikey = Constants.getHomeriaApikey();
    private String user;
    private String pass;
    /**
     * Boxed so that null can mean "not set", which makes getSocial derive the flag from socialKey.
     */
    private Integer social;
    private String pushtoken;
    private String deviceid;
    private String platform = ConstantHomeriaKeys.PLATFORM_ANDROID;
    private String version;
    private String apiversion = API_VERSION;
    /**
     * Setting socialKey to any non-null value, even an empty string, is what turns the derived
     * social flag to 1.
     */
    private String socialKey;
    private String socialUserId;
    private String socialUserToken;
    private String socialOriginalUserToken;

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    /**
     * 1 for a social-network login, 0 for email and password, unless set explicitly.
     */
    public Integer getSocial() {
        // An explicit value wins even when it contradicts the other fields: setSocial(0) with
        // socialKey set still returns 0.
        if (social != null) return social;
        // Derived case: with social unset, socialKey "x" gives 1 and a null socialKey gives 0. The
        // other social fields play no part, so setting only socialUserId still yields 0.
        return socialKey != null ? 1 : 0;
    }

    public void setSocial(Integer social) {
        this.social = social;
    }

    public String getPushtoken() {
        return pushtoken;
    }

    public void setPushtoken(String pushtoken) {
        this.pushtoken = pushtoken;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApiversion() {
        return apiversion;
    }

    public void setApiversion(String apiversion) {
        this.apiversion = apiversion;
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

    public void setSocialUserId(String socialUserId) {
        this.socialUserId = socialUserId;
    }

    public String getSocialUserToken() {
        return socialUserToken;
    }

    public void setSocialUserToken(String socialUserToken) {
        this.socialUserToken = socialUserToken;
    }

    public String getSocialOriginalUserToken() {
        return socialOriginalUserToken;
    }

    public void setSocialOriginalUserToken(String socialOriginalUserToken) {
        this.socialOriginalUserToken = socialOriginalUserToken;
    }
}
