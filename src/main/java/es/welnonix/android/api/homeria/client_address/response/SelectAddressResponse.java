/*
 * Reply to an address selection: on top of BaseResponse it carries the stored address id, a store
 * code and an active value. The two int fields read 0 when their keys are missing, which cannot be
 * told apart from a real 0.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

public class SelectAddressResponse extends BaseResponse {
    @Expose
    @SerializedName("addressOid")
    private int addressOid;
    @Expose
    @SerializedName("storeBKCode")
    private String storeBKCode;
    @Expose
    @SerializedName("active")
    private int active;


    public String getStoreBKCode() {
        return storeBKCode;
    }

    public void setStoreBKCode(String storeBKCode) {
        this.storeBKCode = storeBKCode;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }


    public int getAddressOid() {
        return addressOid;
    }

    public void setAddressOid(int addressOid) {
        this.addressOid = addressOid;
    }


}
