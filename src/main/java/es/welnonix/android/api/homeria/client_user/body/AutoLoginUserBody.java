/*
 * Holds login credentials and device details, with apikey, platform and apiversion prefilled at
 * construction, and turns them into an OkHttp form body. getRequestBody walks the fields in a
 * fixed order and skips any that are null, so callers fill the setters first and build the body
 * afterwards. genericError never enters the form.
 */
package es.welnonix.android.api.homeria.client_user.body;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.ConstantHomeriaKeys;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Stored credentials used to open a new Homeria session when the current one expires (see
 * AbstractHomeriaRestClient and AutoLoginManager). genericError is the text shown when that
 * fails; it is not sent.
 */
public class AutoLoginUserBody {

    private String apikey = Constants.getHomeriaApikey();
    private String user;
    private String pass;
    private String pushtoken;
    private String deviceid;
    private String platform = ConstantHomeriaKeys.PLATFORM_ANDROID;
    private String version;
    /**
     * Takes the version constant from LoginUserBody, so both login bodies send the same API
     * version.
     */
    private String apiversion = LoginUserBody.API_VERSION;
    private String genericError;

    /**
     * The fields as the form body of userautologinapp.do (the same keys as
     * UserRestInterface.autoLoginUser). Null fields are left out.
     */
    public RequestBody getRequestBody() {
        // A new builder is made on each call, so calling getRequestBody again after a setter gives
        // a body with the new values.
        FormBody.Builder form = new FormBody.Builder();
        // Keys are added in this order, and that is the order they take in the encoded form. For
        // example, with only user and pass set besides the prefilled fields, the body holds apikey
        // (if non-null), user, pass, platform and apiversion, and version is left out.
        add(form, "apikey", apikey);
        add(form, ConstantHomeriaKeys.USER, user);
        add(form, "pass", pass);
        add(form, "pushtoken", pushtoken);
        add(form, "deviceid", deviceid);
        add(form, ConstantHomeriaKeys.PLATFORM, platform);
        add(form, ConstantHomeriaKeys.VERSION, version);
        add(form, ConstantHomeriaKeys.API_VERSION, apiversion);
        return form.build();
    }

    private static void add(FormBody.Builder form, String key, String value) {
        // Skipping null keeps a missing field out of the form entirely. An empty string is not
        // null, so it is still added.
        if (value != null) form.add(key, value);
    }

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

    public String getGenericError() {
        return genericError;
    }

    public void setGenericError(String genericError) {
        this.genericError = genericError;
    }
}
