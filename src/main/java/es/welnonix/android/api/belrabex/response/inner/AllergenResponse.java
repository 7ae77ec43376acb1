/*
 * Gson maps one allergen onto id, name and image from keys of the same names. The accessors do no
 * checking.
 */
package es.welnonix.android.api.belrabex.response.inner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An allergen a product contains.
 */
public class AllergenResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Image reference as a plain string; it is null when absent, so test it before loading.
     */
    @Expose
    @SerializedName("image")
    private String image;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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
}
