/*
 * Reads the JSON array transactions into a list of FinalSmTicket objects, alongside the
 * BaseResponse fields. The list stays null when the key is absent, and the getter returns the
 * stored list itself.
 */
package es.welnonix.android.api.homeria.client_order.response;

import com.welnonix.loyalty_api.body.body.FinalSmTicket;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

public class ProcessingTransactionsResponse extends BaseResponse {
    @SerializedName("transactions")
    @Expose
    private List<FinalSmTicket> transactions;

    public List<FinalSmTicket> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<FinalSmTicket> transactions) {
        this.transactions = transactions;
    }
}
