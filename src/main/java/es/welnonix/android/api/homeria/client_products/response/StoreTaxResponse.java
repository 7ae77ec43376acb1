/*
 * Holds one named tax amount of a store.
 */
package es.welnonix.android.api.homeria.client_products.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class StoreTaxResponse {

    @SerializedName("keyname")
    @Expose
    private String keyName;

    /**
     * Bound to the JSON key "taxprice".
     */
    @SerializedName("taxprice")
    @Expose
    private Double price;

    @Nullable
    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    /**
     * Nullable because the amount stays null whenever the JSON has no "taxprice" key.
     */
    @Nullable
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
