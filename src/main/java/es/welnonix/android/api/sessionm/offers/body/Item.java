/*
 * Deprecated line item for a transaction request body: Gson writes line_id, item_id, quantity,
 * unit_price, subtotal and tax_included from boxed fields set by the constructor or setters.
 * Setters take primitives and box them, while getters unbox, so each getter needs its field to be
 * non-null.
 */
package es.welnonix.android.api.sessionm.offers.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class Item {

    /**
     * Unboxes lineId, so this throws NullPointerException when the constructor was given null.
     */
    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Returns the stored subtotal; nothing here recomputes it from quantity and unit price.
     */
    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public int getTaxIncluded() {
        return taxIncluded;
    }

    public void setTaxIncluded(int taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    @Expose
    @SerializedName("line_id")
    private Integer lineId;

    @Expose
    @SerializedName("item_id")
    private String itemId;

    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    @Expose
    @SerializedName("unit_price")
    private Double unitPrice;

    @Expose
    @SerializedName("subtotal")
    private Double subtotal;

    @Expose
    @SerializedName("tax_included")
    private Integer taxIncluded;

    /**
     * Stores each value as given, with no checks; e.g. quantity 2 at unit price 1.5 with subtotal
     * 4.0 is sent unchanged, because subtotal is never derived.
     */
    public Item(Integer lineId, String itemId, Integer quantity, Double unitPrice, Double subtotal, Integer taxIncluded) {
        this.lineId = lineId;
        this.itemId = itemId;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.subtotal = subtotal;
        this.taxIncluded = taxIncluded;
    }

}
