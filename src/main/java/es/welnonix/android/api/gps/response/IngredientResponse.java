/*
 * Gson model of a full ingredient record. It carries display data, allergen references split into
 * confirmed and possible lists, and a list of sessionm_ids entries. Every accessor passes the
 * stored value straight through, so a key missing from the JSON reads back as null.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IngredientResponse {

    @SerializedName("s3image")
    @Expose
    private String s3image;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("order")
    @Expose
    private Integer order;
    /**
     * Possible allergens, read from maybe_allergens, are kept in a separate list from the
     * confirmed ones in allergens. Both lists hold Oid references, not AllergenResponse objects.
     */
    @SerializedName("maybe_allergens")
    @Expose
    private List<Oid> maybeAllergens;
    @SerializedName("allergens")
    @Expose
    private List<Oid> allergens;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * any number, a Boolean, a list or a map.
     */
    @SerializedName("bkpn")
    @Expose
    private Object bkpn;
    @SerializedName("oid")
    @Expose
    private Integer oid;
    @SerializedName("keyname")
    @Expose
    private String keyname;
    /**
     * Each entry is parsed into an IngredientSessionMIdResponse.
     */
    @SerializedName("sessionm_ids")
    @Expose
    private List<IngredientSessionMIdResponse> sessionMIdsResponse;

    public String getS3image() {
        return s3image;
    }

    public void setS3image(String s3image) {
        this.s3image = s3image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public List<Oid> getMaybeAllergens() {
        return maybeAllergens;
    }

    public void setMaybeAllergens(List<Oid> maybeAllergens) {
        this.maybeAllergens = maybeAllergens;
    }

    public List<Oid> getAllergens() {
        return allergens;
    }

    public void setAllergens(List<Oid> allergens) {
        this.allergens = allergens;
    }

    public Integer getOid() {
        return oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
    }

    public Object getBkpn() {
        return bkpn;
    }

    public void setBkpn(Object bkpn) {
        this.bkpn = bkpn;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public List<IngredientSessionMIdResponse> getSessionMIdsResponse() {
        return sessionMIdsResponse;
    }

    public void setSessionMIdsResponse(List<IngredientSessionMIdResponse> sessionMIdsResponse) {
        this.sessionMIdsResponse = sessionMIdsResponse;
    }

    /**
     * The debug string leaves out sessionMIdsResponse.
     */
    @Override
    public String toString() {
        return "IngredientResponse{" +
                "s3image='" + s3image + '\'' +
                ", name='" + name + '\'' +
                ", order=" + order +
                ", maybeAllergens=" + maybeAllergens +
                ", allergens=" + allergens +
                ", oid=" + oid +
                ", bkpn=" + bkpn +
                ", keyname='" + keyname + '\'' +
                '}';
    }
}
