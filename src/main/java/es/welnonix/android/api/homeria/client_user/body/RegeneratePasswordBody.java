package es.welnonix.android.api.homeria.client_user.body;

import es.welnonix.android.api.Constants;

/**
 * Fields of bkregenerateuserpasswordapp.do: the account email, and a description of the device
 * asking for the reset link.
 */
public class RegeneratePasswordBody {

    private String apikey = Constants.getHomeriaApikey();
    private String email;
    private String deviceInfo;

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

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
