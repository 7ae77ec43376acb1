/*
 * Request body describing the device, sent as JSON by the device registration POST in
 * ExtrasRestInterface. Each field has both @Expose and @SerializedName, so it is written under the
 * given key even by a Gson that only serializes exposed fields. The no-argument constructor leaves
 * every field null except os. The full constructor fills eight fields; rsOId and province are
 * filled only through their setters.
 */
package es.welnonix.android.api.belrabex.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DeviceInfoBody {

    @Expose
    @SerializedName("rsoid")
    private String rsOId;

    @Expose
    @SerializedName("province")
    private String province;

    @Expose
    @SerializedName("deviceModel")
    private String deviceModel;

    @Expose
    @SerializedName("deviceId")
    private String deviceId;

    /**
     * Starts as "android" for the no-argument constructor; the full constructor overwrites it with
     * whatever it receives, including null.
     */
    @Expose
    @SerializedName("os")
    private String os = "android";

    @Expose
    @SerializedName("osVersion")
    private String osVersion;

    @Expose
    @SerializedName("appVersion")
    private String appVersion;

    @Expose
    @SerializedName("acceptNotification")
    private Boolean acceptNotification;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("fcmToken")
    private String fcmToken;

    public DeviceInfoBody() {}

    /**
     * rsOId and province are not parameters and stay null until setRsOId and setProvince are
     * called.
     */
    public DeviceInfoBody(String deviceModel, String deviceId, String os, String osVersion, String appVersion, Boolean acceptNotification, String token, String fcmToken) {
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
        this.os = os;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.acceptNotification = acceptNotification;
        this.token = token;
        this.fcmToken = fcmToken;
    }

    public String getRsOId() {
        return rsOId;
    }

    public void setRsOId(String rsOId) {
        this.rsOId = rsOId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Boolean getAcceptNotification() {
        return acceptNotification;
    }

    public void setAcceptNotification(Boolean acceptNotification) {
        this.acceptNotification = acceptNotification;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    /**
     * deviceModel, deviceId, os, osVersion, acceptNotification and appVersion are compared with
     * .equals, so they must be non-null on this object once the check reaches them. token,
     * fcmToken and rsOId count as equal only when both sides hold the same non-null value, so two
     * copies that both have a null token are unequal. province goes through Objects.equals, so two
     * nulls match. Terms are checked in order and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain DeviceInfoBody.
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfoBody that = (DeviceInfoBody) o;
        return deviceModel.equals(that.deviceModel) &&
                deviceId.equals(that.deviceId) &&
                os.equals(that.os) &&
                osVersion.equals(that.osVersion) &&
                acceptNotification.equals(that.acceptNotification) &&
                (token != null && Objects.equals(token, that.token)) &&
                (fcmToken != null && Objects.equals(fcmToken, that.fcmToken)) &&
                Objects.equals(province, that.province) &&
                appVersion.equals(that.appVersion) &&
                (rsOId != null && Objects.equals(rsOId, that.rsOId));
    }
}
