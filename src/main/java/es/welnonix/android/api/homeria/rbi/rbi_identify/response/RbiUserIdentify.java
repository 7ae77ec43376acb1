/*
 * Gson model of the user object inside the identify reply, carrying the transaction id, a list of
 * balances and the loyalty user. Gson fills it by reflection from the matching JSON keys, and it
 * has no logic of its own.
 */
package es.welnonix.android.api.homeria.rbi.rbi_identify.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RbiUserIdentify {

    @SerializedName("transactionId")
    @Expose
    private String transactionId;

    /**
     * Stays null, not empty, when the reply has no balances key.
     */
    @SerializedName("balances")
    @Expose
    private List<RbiBalance> balances;

    @SerializedName("loyaltyUser")
    @Expose
    private RbiLoyaltyUser loyaltyUser;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public List<RbiBalance> getBalances() {
        return balances;
    }

    public void setBalances(List<RbiBalance> balances) {
        this.balances = balances;
    }

    public RbiLoyaltyUser getLoyaltyUser() {
        return loyaltyUser;
    }

    public void setLoyaltyUser(RbiLoyaltyUser loyaltyUser) {
        this.loyaltyUser = loyaltyUser;
    }
}
