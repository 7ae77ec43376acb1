/*
 * Gson model for one sub-item of an order line. It holds a name, a customisation text and a
 * quantity, and is filled by reflection through the implicit no-argument constructor.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailsSubproductsResponse {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("customizeText")
    private String customizeText;
    /**
     * Boxed Integer, so it stays null when the JSON lacks "quantity". Unboxing that null throws.
     */
    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomizeText() {
        return customizeText;
    }

    public void setCustomizeText(String customizeText) {
        this.customizeText = customizeText;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

}
