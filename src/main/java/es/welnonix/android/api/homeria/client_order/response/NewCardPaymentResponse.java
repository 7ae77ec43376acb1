/*
 * Payment response that pairs a URL (JSON key iframeURL) and a merchant order code (key
 * merchantorder) with BaseResponse's ok flag and error. Gson or the constructor can set these
 * values.
 */
package es.welnonix.android.api.homeria.client_order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

public class NewCardPaymentResponse  extends BaseResponse{

    /**
     * Stores all four arguments as given; a null ok or error goes straight to the BaseResponse
     * setters.
     */
    public NewCardPaymentResponse(String url, String merchantCode, Boolean ok,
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
     * The key is all lower case, unlike merchantOrder in FinishOrderResponse.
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
