/*
 * Gson holder for one sessionm_ids entry, mapping its oid key to a private id field.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IngredientSessionMIdResponse {

    @Expose
    @SerializedName("oid")
    private Integer id;

}
