/*
 * Gson maps one province object onto id, name and geocode through their serialized names. The
 * accessors only read and write the fields.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A province the user can choose; geocode is the code the CMS filters content by.
 */
public class ProvinceResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Kept as text. Nothing here checks it, and it is null when the key is absent.
     */
    @Expose
    @SerializedName("geocode")
    private String geocode;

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

    public String getGeocode() {
        return geocode;
    }

    public void setGeocode(String geocode) {
        this.geocode = geocode;
    }
}
