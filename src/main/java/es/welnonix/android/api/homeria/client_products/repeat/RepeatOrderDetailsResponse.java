/*
 * Gson holder pairing a past order's creation text with its products. The JSON key creation is
 * stored as creationTime and kept as an unparsed string, so comparing two orders by it compares
 * text, not times. products may be null if its key is absent.
 */
package es.welnonix.android.api.homeria.client_products.repeat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.client_products.OrderProductResponse;
import java.util.List;

/**
 * One past order offered for repeating (repeatorder.do): its creation time, which identifies
 * it, and its products.
 */
public class RepeatOrderDetailsResponse {

    @Expose
    @SerializedName("creation")
    private String creationTime;

    @Expose
    @SerializedName("products")
    private List<OrderProductResponse> products;

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public List<OrderProductResponse> getProducts() {
        return products;
    }

    public void setProducts(List<OrderProductResponse> products) {
        this.products = products;
    }
}
