/*
 * Deprecated request body with two shapes chosen by constructor: an offer lookup with code, type
 * and transaction, or a user offer id with an employee id. Fields the chosen constructor leaves
 * null are dropped by default Gson serialization, so each body carries only its shape's keys.
 * Setters can mix the shapes after construction.
 */
package es.welnonix.android.api.sessionm.offers.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class RequestPayload {

    @Expose
    @SerializedName("offer_lookup_code")
    private String offerLookupCode;
    
    @Expose
    @SerializedName("employee_id")
    private String employeeId;

    @Expose
    @SerializedName("user_offer_id")
    private String userOfferId;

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

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getUserOfferId() {
        return userOfferId;
    }

    public void setUserOfferId(String userOfferId) {
        this.userOfferId = userOfferId;
    }

    @Expose
    @SerializedName("offer_lookup_type")
    private String offerLookupType;

    /**
     * Nested object serialized in full, with its Items, under the transaction key.
     */
    @Expose
    @SerializedName("transaction")
    private Transaction transaction;

    /**
     * Lookup shape: userOfferId and employeeId stay null, so they are omitted from default Gson
     * output.
     */
    public RequestPayload(String offerLookupCode, String offerLookupType, Transaction transaction) {
        this.offerLookupCode = offerLookupCode;
        this.offerLookupType = offerLookupType;
        this.transaction = transaction;
    }

    /**
     * Redemption-style shape with only two keys; offerLookupCode, offerLookupType and transaction
     * stay null and are omitted by default.
     */
    public RequestPayload(String userOfferId, String employeeId) {
        this.userOfferId = userOfferId;
        this.employeeId = employeeId;
    }
}
