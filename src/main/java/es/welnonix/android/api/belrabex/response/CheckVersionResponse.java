package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of versions/checkUpdate for this build: needUpdate is true when the build is older than
 * the minimum still supported; message and buttonMessage are the texts of the update dialog.
 */
public class CheckVersionResponse {

    @Expose
    @SerializedName("needUpdate")
    private Boolean needUpdate;

    @Expose
    @SerializedName("latestBuild")
    private Integer latestBuild;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("buttonMessage")
    private String buttonMessage;

    public Boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(Boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public Integer getLatestBuild() {
        return latestBuild;
    }

    public void setLatestBuild(Integer latestBuild) {
        this.latestBuild = latestBuild;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButtonMessage() {
        return buttonMessage;
    }

    public void setButtonMessage(String buttonMessage) {
        this.buttonMessage = buttonMessage;
    }
}
