/*
 * Gson model of one entry in the modifiers list of the menu payload. It holds identity, a display
 * name, an ordering value and an untyped bkpn field. Accessors pass values through, so an absent
 * key stays null.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModifierResponse {

    @SerializedName("oid")
    @Expose
    private Integer oid;
    @SerializedName("keyname")
    @Expose
    private String keyname;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives instead of converting it into a
     * fixed type.
     */
    @SerializedName("bkpn")
    @Expose
    private Object bkpn;
    /**
     * Nothing in this class sorts by this value. A missing key gives null, so any comparator that
     * uses it must handle null.
     */
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getOid() {
        return oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public Object getBkpn() {
        return bkpn;
    }

    public void setBkpn(Object bkpn) {
        this.bkpn = bkpn;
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

    @Override
    public String toString() {
        return "ModifierResponse{" +
                "oid=" + oid +
                ", keyname='" + keyname + '\'' +
                ", bkpn=" + bkpn +
                ", order=" + order +
                ", name='" + name + '\'' +
                '}';
    }
}
