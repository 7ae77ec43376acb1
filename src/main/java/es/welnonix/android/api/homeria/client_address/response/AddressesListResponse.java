/*
 * Response holding the client's saved addresses. Gson fills addressResponseList from the JSON
 * array under the "address" key, alongside whatever fields BaseResponse maps.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

public class AddressesListResponse extends BaseResponse {
    /**
     * Null, not empty, when the JSON has no "address" key, so callers must check before iterating.
     */
    @SerializedName("address")
    @Expose
    private List<AddressListItemResponse> addressResponseList;

    public List<AddressListItemResponse> getAddressResponseList() {
        return addressResponseList;
    }

    public void setAddressResponseList(List<AddressListItemResponse> addressResponseList) {
        this.addressResponseList = addressResponseList;
    }
}
