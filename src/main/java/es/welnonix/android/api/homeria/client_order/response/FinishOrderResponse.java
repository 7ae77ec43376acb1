/*
 * Gson-mapped order result with an order id, a merchant order string and a nullable paid flag. The
 * constructor lets code build a successful response locally from an id alone.
 */
package es.welnonix.android.api.homeria.client_order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

public class FinishOrderResponse extends BaseResponse {

    @SerializedName("orderId")
    @Expose
    private String orderId;

    @SerializedName("merchantOrder")
    @Expose
    private String merchantOrder;

    /**
     * A boxed Boolean, unlike the primitive flag in CheckOrderPayResponse, so null here means the
     * key was absent.
     */
    @SerializedName("orderPaid")
    @Expose
    private Boolean orderPaid;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMerchantOrder() {
        return merchantOrder;
    }

    public void setMerchantOrder(String merchantOrder) {
        this.merchantOrder = merchantOrder;
    }

    public Boolean getOrderPaid() {
        return orderPaid;
    }

    public void setOrderPaid(Boolean orderPaid) {
        this.orderPaid = orderPaid;
    }

    /**
     * Marks the response ok before it stores the id; merchantOrder and orderPaid stay null.
     */
    public FinishOrderResponse(String orderId) {
        this.setOk(true);
        this.orderId = orderId;
    }
}
