/*
 * Gson model of an ingredient reference inside a product: the ingredient's oid, its modifier
 * references and three flags. The flag getters turn a missing flag into false, so callers always
 * get a definite Boolean and need no null checks of their own.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IngredientOid {

    @SerializedName("oid")
    @Expose
    private Integer oid;
    /**
     * Modifier references by oid. Unlike the flags, this list stays null when its key is missing.
     */
    @SerializedName("modifiers")
    @Expose
    private List<Oid> modifiers = null;
    @SerializedName("optional")
    @Expose
    private Boolean optional;
    @SerializedName("featured")
    @Expose
    private Boolean featured;
    @SerializedName("main")
    @Expose
    private Boolean main;

    public Integer getOid() {
        return oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
    }

    public List<Oid> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<Oid> modifiers) {
        this.modifiers = modifiers;
    }

    /**
     * Null becomes false: an ingredient whose JSON omits featured reads as not featured. isMain
     * and isOptional below follow the same rule.
     */
    public Boolean isFeatured() {
        return featured == null ? false : featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public Boolean isMain() {
        return main == null ? false : main;
    }

    public void setMain(Boolean main) {
        this.main = main;
    }

    public Boolean isOptional() {
        return optional == null ? false : optional;
    }

    public void setOptional(Boolean isOptional) {
        this.optional = isOptional;
    }

    @Override
    public String toString() {
        return "IngredientOid{" +
                "oid=" + oid +
                ", modifiers=" + modifiers +
                " isOptional" + optional +
                " isFeatured" + featured +
                "isMain" + main +
                '}';
    }
}
