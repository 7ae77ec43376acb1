/*
 * Gson reads each day's text from a key named after that day in English. The accessors pass the
 * strings through without parsing any times. ScheduleResponse extends this class, so adding,
 * removing or renaming a field here changes what it reads too.
 */
package es.welnonix.android.api.belrabex.response.inner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Opening hours of a restaurant, one text per day (e.g. "09:00 - 23:00"), plus holidays. A day
 * the restaurant does not open is the text "CLOSED"; a missing day is null.
 */
public class Schedule {

    /**
     * Free text, not times. Code that needs opening and closing hours must split and parse the
     * string itself, after testing for null and for the closed-day text.
     */
    @Expose
    @SerializedName("monday")
    private String monday;

    @Expose
    @SerializedName("tuesday")
    private String tuesday;

    @Expose
    @SerializedName("wednesday")
    private String wednesday;

    @Expose
    @SerializedName("thursday")
    private String thursday;

    @Expose
    @SerializedName("friday")
    private String friday;

    @Expose
    @SerializedName("saturday")
    private String saturday;

    @Expose
    @SerializedName("sunday")
    private String sunday;

    /**
     * The key is the singular "holiday": one text covers every holiday, not a list of dates.
     */
    @Expose
    @SerializedName("holiday")
    private String holiday;

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }

    public String getSaturday() {
        return saturday;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }
}
