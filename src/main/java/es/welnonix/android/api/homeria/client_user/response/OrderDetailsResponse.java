/*
 * Gson fills it from one entry of an order's product list. Each field is read from the JSON key of
 * the same name, and a key missing from the answer leaves its field null.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One product line of a past order.
 */
public class OrderDetailsResponse {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * A boxed Double, so a missing price reads as null; code multiplying it by quantity must check
     * both for null first.
     */
    @Expose
    @SerializedName("price")
    private Double price;

    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    @Expose
    @SerializedName("customizeText")
    private String customizeText;

    /**
     * The line's nested entries, each parsed into OrderDetailsSubproductsResponse; null, not an
     * empty list, when the key is absent.
     */
    @Expose
    @SerializedName("subproducts")
    private List<OrderDetailsSubproductsResponse> subproducts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getCustomizeText() {
        return customizeText;
    }

    public void setCustomizeText(String customizeText) {
        this.customizeText = customizeText;
    }

    public List<OrderDetailsSubproductsResponse> getSubproducts() {
        return subproducts;
    }

    public void setSubproducts(List<OrderDetailsSubproductsResponse> subproducts) {
        this.subproducts = subproducts;
    }
}
