package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A nutritional value of a product: which value (oid of a NutritionalValueResponse) and how much.
 */
public class NutritionalValueOid {

    @Expose
    @SerializedName("oid")
    private Integer oid;

    @Expose
    @SerializedName("value")
    private Double value;

    public Integer getOid() {
        return oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
