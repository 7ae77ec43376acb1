/*
 * Gson model pairing an offer lookup code and lookup type with a Transaction, written under
 * "offer_lookup_code", "offer_lookup_type" and "transaction".
 */
package com.welnonix.loyalty_api.body.body;

import com.google.gson.annotations.SerializedName;

public class SmTicket {

    @SerializedName("offer_lookup_code")
    private String offerLookupCode;
    @SerializedName("offer_lookup_type")
    private String offerLookupType;
    @SerializedName("transaction")
    private Transaction transaction;

    public String getOfferLookupCode() {
        return offerLookupCode;
    }

    public void setOfferLookupCode(String offerLookupCode) {
        this.offerLookupCode = offerLookupCode;
    }

    public String getOfferLookupType() {
        return offerLookupType;
    }

    public void setOfferLookupType(String offerLookupType) {
        this.offerLookupType = offerLookupType;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public SmTicket(String offerLookupCode, String offerLookupType, Transaction transaction) {
        this.offerLookupCode = offerLookupCode;
        this.offerLookupType = offerLookupType;
        this.transaction = transaction;
    }
}
