/*
 * Gson model of the full ticket request. It holds header values (channel, employee, guest count,
 * totals, closed flag, transaction id, open and modified times) plus lists of Item lines,
 * DiscountOfferBody discounts and PaymentOptionBody payments. The constructor fills every field,
 * and getters and setters cover them all. Gson writes each field under its @SerializedName key.
 * With Gson's default settings, null fields, including an unset list, are left out of the JSON.
 */
package com.welnonix.loyalty_api.body.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmRequestPayload {

    @SerializedName("channel")
    @Expose
    private String channel;

    @SerializedName("pos_employee_id")
    @Expose
    private String employeeId;

    /**
     * A String, unlike the numeric totals, so it goes out as JSON text.
     * LoyaltyConstants.TICKET_GUEST_COUNT holds a value in that form.
     */
    @SerializedName("guest_count")
    @Expose
    private String guestCount;

    @SerializedName("subtotal")
    @Expose
    private Double subtotal;

    @SerializedName("tax_total")
    @Expose
    private Double taxTotal;

    /**
     * Boxed, so it can be null and is then omitted from the JSON. Its accessors are named
     * getClosed and setClosed.
     */
    @SerializedName("is_closed")
    @Expose
    private Boolean isClosed;

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    @SerializedName("items")
    @Expose
    private List<com.welnonix.loyalty_api.body.body.Item> items;

    @SerializedName("discounts")
    @Expose
    private List<DiscountOfferBody> offerDiscounts;

    @SerializedName("payments")
    @Expose
    private List<PaymentOptionBody> paymentList;

    @SerializedName("open_time")
    @Expose
    private String openTime;

    @SerializedName("modified_time")
    @Expose
    private String modifiedTime;

    /**
     * The parameter order differs from the field order and puts several Strings and Doubles side
     * by side, with taxTotal before subtotal, so positional mix-ups still compile. The lists are
     * stored by reference rather than copied, so later changes to them appear in the serialized
     * body.
     */
    public SmRequestPayload(List<com.welnonix.loyalty_api.body.body.Item> items,
                            List<DiscountOfferBody> offerDiscounts, String channel,
                            Boolean aClosed, String employeeId, Double taxTotal,
                            Double subtotal, String transactionId, String guestCount,
                            String openTime, String modifiedTime, List<PaymentOptionBody> paymentList) {
        this.items = items;
        this.offerDiscounts = offerDiscounts;
        this.channel = channel;
        this.isClosed = aClosed;
        this.employeeId = employeeId;
        this.taxTotal = taxTotal;
        this.subtotal = subtotal;
        this.transactionId = transactionId;
        this.guestCount = guestCount;
        this.openTime = openTime;
        this.modifiedTime = modifiedTime;
        this.paymentList = paymentList;
    }

    public void setClosed(Boolean closed) {
        isClosed = closed;
    }

    public void setItems(List<com.welnonix.loyalty_api.body.body.Item> items) {
        this.items = items;
    }

    public void setOfferDiscounts(List<DiscountOfferBody> offerDiscounts) {
        this.offerDiscounts = offerDiscounts;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setTaxTotal(Double taxTotal) {
        this.taxTotal = taxTotal;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setGuestCount(String guestCount) {
        this.guestCount = guestCount;
    }

    public List<com.welnonix.loyalty_api.body.body.Item> getItems() {
        return items;
    }

    public List<DiscountOfferBody> getOfferDiscounts() {
        return offerDiscounts;
    }

    public String getChannel() {
        return channel;
    }

    public Boolean getClosed() {
        return isClosed;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public Double getTaxTotal() {
        return taxTotal;
    }

    public Double getSubtotal() {
        return subtotal;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getGuestCount() {
        return guestCount;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public List<PaymentOptionBody> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<PaymentOptionBody> paymentList) {
        this.paymentList = paymentList;
    }
}
