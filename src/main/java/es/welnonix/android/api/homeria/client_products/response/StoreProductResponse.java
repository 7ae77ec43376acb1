/*
 * Holds one product's price and availability for a store, as decoded by Gson. Every field is a
 * boxed type, so any key missing from the JSON leaves its field null rather than 0 or false.
 * Callers must check for null before unboxing, for example before testing available or doing sums
 * with price.
 */
package es.welnonix.android.api.homeria.client_products.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class StoreProductResponse
{
    @SerializedName("keyname")
    @Expose
    private String keyname;
    @SerializedName("available")
    @Expose
    private Boolean available;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("priceOriginal")
    @Expose
    private Double priceOriginal;
    /**
     * Bound to the JSON key "subproductExtraPrice", not "subProductPrice", so renaming the field
     * alone will not change what is read.
     */
    @SerializedName("subproductExtraPrice")
    @Expose
    private Double subProductPrice;
    @SerializedName("productPriceOid")
    @Expose
    private Integer productPriceOid;

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * Returns null when the JSON carries no extra price for sub-products.
     */
    @Nullable
    public Double getSubProductPrice() { return subProductPrice; }

    public void setSubProductPrice(Double subProductPrice) {
        this.subProductPrice = subProductPrice;
    }

    public Integer getProductPriceOid() {
        return productPriceOid;
    }

    public void setProductPriceOid(Integer productPriceOid) {
        this.productPriceOid = productPriceOid;
    }

    public Double getPriceOriginal() {
        return priceOriginal;
    }

    public void setPriceOriginal(Double priceOriginal) {
        this.priceOriginal = priceOriginal;
    }
}
