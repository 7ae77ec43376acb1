package com.welnonix.loyalty_api.body.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Transaction of an offer lookup (SmTicket): the basket the offer is checked against. Money totals
 * are strings here but doubles on Item.
 */
public class Transaction {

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
     * The lists are stored by reference, and null values are allowed.
     */
    public Transaction(String transactionId, String subtotal, String taxTotal, List<Item> items, List<String> discounts) {
        this.transactionId = transactionId;
        this.subtotal = subtotal;
        this.taxTotal = taxTotal;
        this.items = items;
        this.discounts = discounts;
    }
}
