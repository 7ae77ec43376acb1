/*
 * Groups the per-store product entries with the store's tax entries from one JSON response. Either
 * list is null when its key is missing from the JSON.
 */
package es.welnonix.android.api.homeria.client_products.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreProductsListResponse
{
    @SerializedName("storeProducts")
    @Expose
    private List<StoreProductResponse> storeProducts = null;
    
    @SerializedName("storeTax")
    @Expose
    private List<StoreTaxResponse> storeTax = null;

    public List<StoreProductResponse> getStoreProducts() {
        return storeProducts;
    }

    public void setStoreProducts(List<StoreProductResponse> storeProducts) {
        this.storeProducts = storeProducts;
    }

    public List<StoreTaxResponse> getStoreTax() {
        return storeTax;
    }

    /**
     * The setter's parameter name differs from the field name, but the method stores into
     * storeTax.
     */
    public void setStoreTax(List<StoreTaxResponse> storeTaxs) {
        this.storeTax = storeTaxs;
    }
}
