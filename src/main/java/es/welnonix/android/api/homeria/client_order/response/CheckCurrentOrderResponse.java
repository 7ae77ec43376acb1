package es.welnonix.android.api.homeria.client_order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * Answer of checkCurrentOrder.do: the user's ongoing home-delivery order, if any. orderId is null
 * when the user has no order in progress.
 */
public class CheckCurrentOrderResponse extends BaseResponse {

    @Expose
    @SerializedName("orderId")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
