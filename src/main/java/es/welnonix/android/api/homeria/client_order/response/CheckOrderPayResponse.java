/*
 * Gson-mapped response that carries one payment flag, read from the JSON key orderPaid, on top of
 * what BaseResponse holds.
 */
package es.welnonix.android.api.homeria.client_order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

@Deprecated
@SuppressWarnings("unused")
public class CheckOrderPayResponse extends BaseResponse {

    /**
     * A primitive boolean, so a response without orderPaid leaves this false.
     */
    @SerializedName("orderPaid")
    @Expose
    private boolean orderPaid;


    public boolean isOrderPaid() {
        return orderPaid;
    }

    public void setOrderPaid(boolean orderPaid) {
        this.orderPaid = orderPaid;
    }
}
