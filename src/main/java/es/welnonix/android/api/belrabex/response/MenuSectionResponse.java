/*
 * Holds one menu section decoded by Gson from the CMS answer, with its products nested in the same
 * JSON as ProductResponse objects. The getters and setters pass values through unchanged.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A section of the CMS menu with its products; index orders the sections.
 */
public class MenuSectionResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("index")
    private Integer index;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * color is kept as the raw JSON string, and its format is not checked here.
     */
    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * products has no default, so it is null when the key is absent. The setter keeps the caller's
     * own list rather than a copy.
     */
    @Expose
    @SerializedName("products")
    private List<ProductResponse> products;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<ProductResponse> getProducts() {
        return products;
    }

    public void setProducts(List<ProductResponse> products) {
        this.products = products;
    }
}
