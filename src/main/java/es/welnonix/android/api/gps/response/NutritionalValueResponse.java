/*
 * Gson model of one nutritional value definition: oid, keyname, display name, image reference and
 * the unit it is measured in. It holds no amount itself. Accessors pass values through, and absent
 * keys stay null.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionalValueResponse {

    @SerializedName("s3image")
    @Expose
    private String s3image;
    @SerializedName("keyname")
    @Expose
    private String keyname;
    @SerializedName("oid")
    @Expose
    private Integer oid;
    /**
     * The unit is kept as the string sent, with no parsing or conversion here.
     */
    @SerializedName("unit")
    @Expose
    private String unit;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds a debug string of all five fields; a null value prints as "null".
     */
    @Override
    public String toString() {
        return "NutritionalValueResponse{" +
                "s3image='" + s3image + '\'' +
                ", keyname='" + keyname + '\'' +
                ", oid=" + oid +
                ", unit='" + unit + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
