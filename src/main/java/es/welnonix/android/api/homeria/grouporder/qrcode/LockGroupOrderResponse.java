/*
 * Gson model of the reply to locking a group order: the base response fields plus the locked
 * order's id and the orders it holds.
 */
package es.welnonix.android.api.homeria.grouporder.qrcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_products.group.GroupOrderResponse;

import java.util.List;

public class LockGroupOrderResponse extends BaseResponse {

    @SerializedName("groupOrderId")
    @Expose
    private String groupOrderId;

    /**
     * Read from the JSON key order into a list of GroupOrderResponse; it stays null when the key
     * is absent.
     */
    @SerializedName("order")
    @Expose
    private List<GroupOrderResponse> orders;

    public String getGroupOrderId() {
        return groupOrderId;
    }

    public void setGroupOrderId(String groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    public List<GroupOrderResponse> getOrders() {
        return orders;
    }

    public void setOrders(List<GroupOrderResponse> orders) {
        this.orders = orders;
    }
}
