package es.welnonix.android.api.homeria.client_user.body;

import es.welnonix.android.api.Constants;

/**
 * Fields of userdevicetoken.do: the device and push token to attach to the user.
 */
public class UpdateUserTokenBody {

    private String apikey = Constants.getHomeriaApikey();
    private String deviceId;
    private String pushToken;
    private Integer userOid;

    public UpdateUserTokenBody() {
    }

    /** Takes the device and push token of the login that has just succeeded. */
    public UpdateUserTokenBody(LoginUserBody loginBody) {
        this.deviceId = loginBody.getDeviceid();
        this.pushToken = loginBody.getPushtoken();
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public Integer getUserOid() {
        return userOid;
    }

    public void setUserOid(Integer userOid) {
        this.userOid = userOid;
    }
}
