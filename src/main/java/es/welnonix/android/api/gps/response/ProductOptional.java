/*
 * Gson model linking a product to an optional product and an extra product by oid, with a quantity
 * for the optional product. Values pass through unchanged, so a missing quantity reads as null,
 * not zero.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductOptional {

    @SerializedName("optional_product_oid")
    @Expose
    private Integer optionalProductOid;
    @SerializedName("extra_product_oid")
    @Expose
    private Integer extraProductOid;
    /**
     * The JSON key optional_product_quantity is stored in a field named just quantity.
     */
    @SerializedName("optional_product_quantity")
    @Expose
    private Integer quantity;

    public Integer getOptionalProductOid() {
        return optionalProductOid;
    }

    public void setOptionalProductOid(Integer optionalProductOid) {
        this.optionalProductOid = optionalProductOid;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getExtraProductOid() {
        return extraProductOid;
    }

    public void setExtraProductOid(Integer extraProductOid) {
        this.extraProductOid = extraProductOid;
    }

    /**
     * The debug string labels optionalProductOid as oid.
     */
    @Override
    public String toString() {
        return "ProductOptional{" +
                "oid=" + optionalProductOid +
                ", quantity=" + quantity +
                "extra product oid " + extraProductOid +
                '}';
    }
}
