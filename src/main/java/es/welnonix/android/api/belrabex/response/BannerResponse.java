/*
 * Holds one banner as Gson decodes it from a CMS answer, with each field read from the JSON key of
 * the same name and reached through plain getters and setters. Every field is a boxed type, so a
 * key missing from the JSON leaves that field null.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A home carousel banner: image and the app section it opens (deep-link "sec" value).
 */
public class BannerResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("index")
    private Integer index;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("section")
    private String section;

    /**
     * active is a Boolean wrapper, so a missing key gives null rather than false, and a caller
     * must check for null before unboxing it.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
