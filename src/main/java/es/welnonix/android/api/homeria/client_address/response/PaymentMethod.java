/*
 * One payment option as an id and label pair, read from JSON and used in the three payment-method
 * lists of RestaurantOrderResponse.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethod {
    /**
     * Boxed Integer, so a missing payOid stays null rather than becoming 0; unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("payOid")
    @Expose
    private Integer payOid;
    @SerializedName("payment")
    @Expose
    private String payment;

    public Integer getPayOid() {
        return payOid;
    }

    public void setPayOid(Integer payOid) {
        this.payOid = payOid;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
