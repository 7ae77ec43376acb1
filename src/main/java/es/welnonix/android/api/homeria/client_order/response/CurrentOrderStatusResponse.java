/*
 * Adds a boxed status to BaseResponse. A missing status key leaves null rather than 0, so check it
 * before unboxing it or switching on it.
 */
package es.welnonix.android.api.homeria.client_order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * Answer of currentstatusorder.do: the order's status code (see OrderStatusInfo).
 */
public class CurrentOrderStatusResponse extends BaseResponse {

    @Expose
    @SerializedName("status")
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
