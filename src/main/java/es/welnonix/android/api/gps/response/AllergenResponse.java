/*
 * Gson model of one allergen entry from the menu data. Every field carries @Expose, so it is kept
 * even when Gson is set to read only exposed fields. The getters and setters read and write the
 * raw values, so a key missing from the JSON leaves its field null.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllergenResponse {

    @SerializedName("s3image")
    @Expose
    private String s3image;
    @SerializedName("keyname")
    @Expose
    private String keyname;
    @SerializedName("oid")
    @Expose
    private Integer oid;
    @SerializedName("name")
    @Expose
    private String name;

    public String getS3image() {
        return s3image;
    }

    public void setS3image(String s3image) {
        this.s3image = s3image;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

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

    /**
     * Builds a debug string of all four fields; a null value prints as "null".
     */
    @Override
    public String toString() {
        return "AllergenResponse{" +
                "s3image='" + s3image + '\'' +
                ", keyname='" + keyname + '\'' +
                ", oid=" + oid +
                ", name='" + name + '\'' +
                '}';
    }
}
