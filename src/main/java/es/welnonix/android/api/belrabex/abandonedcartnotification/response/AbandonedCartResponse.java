/*
 * Gson-mapped abandoned-cart notification settings: the JSON keys delay, text and active fill
 * delay, notificationText and isActive.
 */
package es.welnonix.android.api.belrabex.abandonedcartnotification.response;

import com.google.gson.annotations.SerializedName;

public class AbandonedCartResponse {

    /**
     * Uses Long rather than long, so a missing delay key leaves null rather than 0 and callers
     * must check before unboxing.
     */
    @SerializedName("delay")
    private Long delay;
    @SerializedName("text")
    private String notificationText;
    @SerializedName("active")
    private Boolean isActive;

    /**
     * The accessor pair is named after active, not isActive, and reads the field filled from the
     * active key, which may be null.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public Long getDelay() {
        return delay;
    }

    public void setDelay(Long delay) {
        this.delay = delay;
    }
}
