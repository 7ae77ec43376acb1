/*
 * Gson model of one payment in SmRequestPayload's "payments" list. It has no getters or setters:
 * the constructor sets every field and Gson reads them by reflection when serializing. The amount
 * is a String, so it is written as JSON text rather than a number. userSessionMId goes out under
 * "user_id".
 */
package com.welnonix.loyalty_api.body.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOptionBody {
    @SerializedName("payment_id")
    @Expose
    private String paymentId;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("type")
    @Expose
    private String type;            // The type of the tender, e.g. cash or PayPal

    @SerializedName("payment_time")
    @Expose
    private String paymentTime;          // The date and time when the payment occurred

    @SerializedName("user_id")
    @Expose
    private String userSessionMId;

    /**
     * Names the kind of id carried in user_id.
     */
    @SerializedName("user_id_type")
    @Expose
    private String userIdType;

    public PaymentOptionBody(String paymentId,
                             String amount,
                             String type,
                             String paymentTime,
                             String userSessionMId,
                             String userIdType) {

        this.paymentId = paymentId;
        this.amount = amount;
        this.type = type;
        this.paymentTime = paymentTime;
        this.userSessionMId = userSessionMId;
        this.userIdType = userIdType;
    }
}
