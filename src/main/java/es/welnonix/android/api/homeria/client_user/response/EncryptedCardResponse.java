/*
 * Gson model for one saved payment card. It exposes only getters and no setters, so its values
 * come solely from Gson setting the fields by reflection.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryptedCardResponse {
    /**
     * Read from "payOid" and exposed as getId(). This value is what deleteUserCard expects as its
     * payOid argument.
     */
    @SerializedName("payOid")
    @Expose
    private Integer id;

    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;

    @SerializedName("cardBrand")
    @Expose
    private String cardBrand;

    @SerializedName("cardExpiry")
    @Expose
    private String cardExpiry;

    @SerializedName("cardType")
    @Expose
    private String cardType;

    @SerializedName("cardCountry")
    @Expose
    private String cardCountry;

    public Integer getId() {
        return id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardCountry() {
        return cardCountry;
    }
}
