/*
 * Holds the decoded list of past orders for the repeat-order screen, on top of whatever
 * BaseResponse decodes.
 */
package es.welnonix.android.api.homeria.client_products.repeat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

import javax.annotation.Nullable;

public class RepeatOrderProductsResponse extends BaseResponse {

    @SerializedName("orders")
    @Expose
    private List<RepeatOrderDetailsResponse> orders = null;

    /**
     * Marked nullable because the list keeps its null initializer when the JSON has no "orders"
     * key.
     */
    @Nullable
    public List<RepeatOrderDetailsResponse> getOrders() {
        return orders;
    }

    public void setOrders(List<RepeatOrderDetailsResponse> orders) {
        this.orders = orders;
    }

}
