/*
 * Reads the "payload" array of points history entries into a list, alongside the BaseResponse
 * fields.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

@SuppressWarnings("all")
public class PointsHistoryResponse extends BaseResponse {

    /**
     * The explicit null initializer changes nothing: a missing payload key leaves the list null,
     * not empty.
     */
    @SerializedName("payload")
    @Expose
    private List<PointsHistoryItemResponse> itemsList = null;

    public List<PointsHistoryItemResponse> getItemsList() {
        return itemsList;
    }

    public void setItemsList(List<PointsHistoryItemResponse> itemsList) {
        this.itemsList = itemsList;
    }
}
