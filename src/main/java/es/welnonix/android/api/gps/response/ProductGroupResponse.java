/*
 * Gson fills the oid, name, subtitle and image of one product group; the accessors only store and
 * return them.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A group that gathers variants of a product (e.g. sizes) under one card in the menu.
 */
public class ProductGroupResponse {

    @Expose
    @SerializedName("oid")
    private Integer oid;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    /**
     * The JSON key is "s3image" while the field is image. Renaming the field is harmless, but the
     * key string must stay as it is.
     */
    @Expose
    @SerializedName("s3image")
    private String image;

    public Integer getOid() {
        return oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
