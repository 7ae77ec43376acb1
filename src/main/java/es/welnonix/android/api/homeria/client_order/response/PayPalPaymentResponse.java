/*
 * Holds the same shape as the card payment response: a URL from iframeURL and a merchant code from
 * merchantorder, plus the ok flag and error from BaseResponse. Gson can fill it, or code can build
 * it directly.
 */
package es.welnonix.android.api.homeria.client_order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

public class PayPalPaymentResponse extends BaseResponse{

    /**
     * The ok flag and error are set through the base setters before the two local fields, and no
     * argument is checked for null.
     */
    public PayPalPaymentResponse(String url, String merchantCode, Boolean ok,
            es.welnonix.android.api.homeria.base.response.Error error){
        super();
        setOk(ok);
        setError(error);
        this.url = url;
        this.merchantCode = merchantCode;
    }


    @SerializedName("iframeURL")
    @Expose
    private String url;

    /**
     * The lower-case merchantorder key must match the server exactly, or this stays null.
     */
    @SerializedName("merchantorder")
    @Expose
    private String merchantCode;


    public String getMerchantCode() {
        return merchantCode;
    }

    public String getUrl() {
        return url;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
