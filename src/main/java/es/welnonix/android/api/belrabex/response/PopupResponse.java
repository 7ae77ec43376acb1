/*
 * Holds one popup decoded by Gson from the CMS JSON. Each field maps to the key of the same name
 * and is reached through plain getters and setters that run no checks.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A promotional popup shown on the home screen, with the app section (or url) it opens.
 */
public class PopupResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * active is a Boolean wrapper, so a missing key gives null rather than false, and a caller
     * must test for null before unboxing it.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("section")
    private String section;

    /**
     * section, category and item are three separate strings, and nothing here ties them together.
     * Each one is null when its key is absent.
     */
    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("item")
    private String item;

    @Expose
    @SerializedName("url")
    private String url;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
