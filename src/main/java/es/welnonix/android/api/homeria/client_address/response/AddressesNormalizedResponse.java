/*
 * Reads the same "address" key as AddressesListResponse, but into AddressResponse elements. There
 * is no setter, so only Gson fills the list, through reflection.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

public class AddressesNormalizedResponse extends BaseResponse {
    @SerializedName("address")
    @Expose
    private List<AddressResponse> addressResponseList;

    public List<AddressResponse> getAddressResponseList() {
        return addressResponseList;
    }
}
