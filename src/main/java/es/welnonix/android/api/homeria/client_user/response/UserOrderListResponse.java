/*
 * Gson reads the orderList key into a list of UserOrderResponse, one element per order, next to
 * the fields BaseResponse parses; an absent key leaves the list null, not empty.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import java.util.List;

/**
 * Answer of listhistoric.do: the user's home-delivery orders.
 */
public class UserOrderListResponse extends BaseResponse {

    @Expose
    @SerializedName("orderList")
    private List<UserOrderResponse> orderList;

    public List<UserOrderResponse> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<UserOrderResponse> orderList) {
        this.orderList = orderList;
    }
}
