/*
 * Gson reads the oid, position and name of the group that a product belongs to.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product group a GPS product belongs to (see ProductGroupResponse), with its position.
 */
public class GroupResponse {

    @Expose
    @SerializedName("oid")
    private Integer oid;

    /**
     * Position for sorting. It is boxed, so a missing value is null and must be handled before
     * comparing, for example in a Comparator.
     */
    @Expose
    @SerializedName("order")
    private Integer order;

    @Expose
    @SerializedName("name")
    private String name;

    public Integer getOid() {
        return oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
