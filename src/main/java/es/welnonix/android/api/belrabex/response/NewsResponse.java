/*
 * Maps one news entry from the CMS JSON through Gson, with each field under the key of the same
 * name. The class only stores values and runs no checks, so whether a screen follows section,
 * category, item or url is decided by the code that uses it.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A news card. section/category/item say what it opens inside the app; url, when set, is an
 * outside page instead. tags say where it is shown (MOBILE_APP, NEWS, TRENDS...).
 */
public class NewsResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * index is a boxed Integer, so sorting cards by it needs a null check for any card whose JSON
     * has no index key.
     */
    @Expose
    @SerializedName("index")
    private Integer index;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("section")
    private String section;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("item")
    private String item;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * tags holds plain strings rather than an enum, so an unknown tag decodes without error.
     * Filtering is a string comparison: for example, tags ["NEWS"] matches only a check for
     * "NEWS".
     */
    @Expose
    @SerializedName("tags")
    private List<String> tags;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this object.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
