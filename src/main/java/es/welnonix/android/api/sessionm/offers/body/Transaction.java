/*
 * Deprecated transaction nested under RequestPayload's transaction key: an id, subtotal and tax
 * total held as strings, a list of Items and a list of discount strings. Amounts are strings, so
 * they are sent exactly as the caller formatted them, e.g. "10.50"; nothing here parses or sums
 * them.
 */
package es.welnonix.android.api.sessionm.offers.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class Transaction {

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(String taxTotal) {
        this.taxTotal = taxTotal;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up when the body is
     * serialized.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<String> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<String> discounts) {
        this.discounts = discounts;
    }

    @Expose
    @SerializedName("transaction_id")
    private String transactionId;

    @Expose
    @SerializedName("subtotal")
    private String subtotal;

    @Expose
    @SerializedName("tax_total")
    private String taxTotal;

    @Expose
    @SerializedName("items")
    private List<Item> items;

    @Expose
    @SerializedName("discounts")
    private List<String> discounts;

    /**
     * Stores both list references without copying; a null list is omitted from default Gson output
     * rather than sent as an empty array.
     */
    public Transaction(String transactionId, String subtotal, String taxTotal, List<Item> items, List<String> discounts) {
        this.transactionId = transactionId;
        this.subtotal = subtotal;
        this.taxTotal = taxTotal;
        this.items = items;
        this.discounts = discounts;
    }
}
