/*
 * Gson model of one ticket line sent in SmRequestPayload's "items" list. It holds quantity and
 * prices, plus an optional link to another line that this one modifies.
 */
package com.welnonix.loyalty_api.body.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("line_id")
    @Expose
    private Integer lineId;

    @SerializedName("item_id")
    @Expose
    private String itemId;

    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    @SerializedName("unit_price")
    @Expose
    private Double unitPrice;

    @SerializedName("subtotal")
    @Expose
    private Double subtotal;

    @SerializedName("tax_included")
    @Expose
    private Integer taxIncluded;

    @SerializedName("modifies_line_id")
    private String modifiesLineId;

    public Integer getLineId() {
        return lineId;
    }

    public void setLineId(Integer lineId) {
        this.lineId = lineId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

    public Integer getTaxIncluded() {
        return taxIncluded;
    }

    public void setTaxIncluded(Integer taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public String getModifiesLineId() {
        return modifiesLineId;
    }

    /**
     * Converts the line id to its decimal text, so 12 becomes "12", and turns null into "" rather
     * than null. Both overloads take a reference type, so a bare setModifiesLineId(null) call does
     * not compile without a cast.
     */
    public void setModifiesLineId(Integer modifiesLineId) {
        this.modifiesLineId = (modifiesLineId!=null)?modifiesLineId.toString():"";
    }

    public Item(Integer lineId, String itemId, Integer quantity, Double unitPrice, Double subtotal, Integer taxIncluded, Integer modifiesLineId) {
        this.lineId = lineId;
        this.itemId = itemId;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.subtotal = subtotal;
        this.taxIncluded = taxIncluded;
        // Goes through the Integer overload, so a null modifiesLineId is stored as "".
        setModifiesLineId(modifiesLineId);
    }

    /**
     * Stores the text unchanged, null included, so unlike the Integer overload it can leave the
     * field null.
     */
    public void setModifiesLineId(String modifiesLineId) {
        this.modifiesLineId = modifiesLineId;
    }
}
