/*
 * Holds one JSON object decoded by Gson into three Integer ids (oid as id, ingredient_oid and
 * modifier_oid), a modifierkey string, and a code string exposed as sessionMId. The accessors only
 * read and write fields, and any key absent from the JSON reads back as null.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionMIdResponse {

    @Expose
    @SerializedName("oid")
    private Integer id;

    @Expose
    @SerializedName("ingredient_oid")
    private Integer ingredientId;

    @Expose
    @SerializedName("modifier_oid")
    private Integer modifierId;

    /**
     * Bound to code, whereas ProductSessionMIdsResponse binds its sessionMId to sessionmCodeHD, so
     * decoding one type's JSON as the other leaves sessionMId null.
     */
    @Expose
    @SerializedName("code")
    private String sessionMId;

    @Expose
    @SerializedName("modifierkey")
    private String modifierKey;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIngredientId() {
        return ingredientId;
    }

    public void setIngredientId(Integer ingredientId) {
        this.ingredientId = ingredientId;
    }

    public String getModifierKey() {
        return modifierKey;
    }

    public void setModifierKey(String modifierKey) {
        this.modifierKey = modifierKey;
    }

    public Integer getModifierId() {
        return modifierId;
    }

    public void setModifierId(Integer modifierId) {
        this.modifierId = modifierId;
    }

    public String getSessionMId() {
        return sessionMId;
    }

    public void setSessionMId(String sessionMId) {
        this.sessionMId = sessionMId;
    }

    }
