package es.welnonix.android.api.homeria.client_order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * Answer of coiframepayonline.do (Portugal): the payment page to open and the merchant code of the
 * payment, here under the key "merchantcode".
 */
public class NewCardPaymentResponsePortugal extends BaseResponse {

    @Expose
    @SerializedName("iframeURL")
    private String url;

    @Expose
    @SerializedName("merchantcode")
    private String merchantcode;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public void setMerchantcode(String merchantcode) {
        this.merchantcode = merchantcode;
    }
}
