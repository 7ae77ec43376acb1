/*
 * Gson model of an integration modifier. It links an ingredient oid and a modifier oid to a
 * numeric code and a modifier key, tagged with an integration type. Every accessor stores or
 * returns the raw value, so an absent key reads as null.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntegrationModifierResponse {

    @Expose
    @SerializedName("oid")
    private Integer id;
    @Expose
    @SerializedName("ingredient_oid")
    private Integer ingredientOid;
    /**
     * The JSON key code is read into an Integer. A non-numeric or out-of-range value makes Gson
     * fail the parse of the whole response.
     */
    @Expose
    @SerializedName("code")
    private Integer pluCode;
    @Expose
    @SerializedName("modifierkey")
    private String modifierKey;
    @Expose
    @SerializedName("modifier_oid")
    private Integer modifierId;
    @Expose
    @SerializedName("integrationtype")
    private String type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPluCode() {
        return pluCode;
    }

    public void setPluCode(Integer pluCode) {
        this.pluCode = pluCode;
    }

    public String getModifierKey() {
        return modifierKey;
    }

    public void setModifierKey(String modifierKey) {
        this.modifierKey = modifierKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getIngredientOid() {
        return ingredientOid;
    }

    public void setIngredientOid(Integer ingredientOid) {
        this.ingredientOid = ingredientOid;
    }

    public Integer getModifierId() {
        return modifierId;
    }

    public void setModifierId(Integer modifierId) {
        this.modifierId = modifierId;
    }
}
