/*
 * Holds one user order as Gson fills it from JSON, matching each field to its @SerializedName key,
 * so the Java name can differ from the wire key, as with creationDate from creation and
 * paymentTypeId from payOid. Boxed fields (Integer, Double) stay null when their key is absent,
 * while the single primitive int field falls back to 0. Order lines and time slots come through
 * their own response types. The accessors only read or replace fields, with no copying or checks.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.client_address.response.ScheduleRestaurantOrderTimeSlotsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unused")
public class UserOrderResponse {

    /**
     * Numeric key of the order, kept apart from orderId below, which arrives as a string.
     */
    @SerializedName("orderOid")
    @Expose
    private Integer orderOid;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("storeName")
    @Expose
    private String storeName;
    /**
     * Read from the key creation and kept as the raw string; no date parsing happens here, so any
     * formatting is left to the caller.
     */
    @SerializedName("creation")
    @Expose
    private String creationDate;
    /**
     * Status arrives as a bare integer code, and nothing in this class gives it a meaning.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Starts as null: when the JSON has no orderDetails key the getter returns null rather than an
     * empty list, so callers must check before iterating.
     */
    @SerializedName("orderDetails")
    @Expose
    private List<OrderDetailsResponse> orderDetails = null;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("promoCode")
    @Expose
    private String promoCode;
    @SerializedName("smPromoType")
    @Expose
    private String smPromoType;
    /**
     * Total is numeric while discount below is a string, so any arithmetic between them needs
     * discount parsed first.
     */
    @SerializedName("total")
    @Expose
    private Double total;
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * The wire key payOid is stored as paymentTypeId; the field can be renamed freely as long as
     * the annotation keeps payOid.
     */
    @SerializedName("payOid")
    @Expose
    private Integer paymentTypeId;

    @SerializedName("scheduledRange")
    @Expose
    private String scheduledRange;

    /**
     * Primitive int, unlike its boxed neighbours: a missing key leaves 0 and the getter never
     * returns null, so a sent 0 cannot be told apart from an absent value.
     */
    @SerializedName("scheduledOrderMaxTimeEdit")
    @Expose
    private int scheduledOrderMaxTimeEdit;

    /**
     * Flat list of slots; scheduleStore below holds the same slot type grouped under string keys.
     */
    @SerializedName("scheduledOrderTimeSlots")
    @Expose
    private List<ScheduleRestaurantOrderTimeSlotsResponse> scheduledOrderTimeSlots;

    /**
     * Nested shape: a JSON array whose elements are objects, and each key of those objects maps to
     * an array of time slots. Gson builds the concrete ArrayList and HashMap types declared here.
     */
    @Expose
    @SerializedName("scheduleStore")
    private ArrayList<HashMap<String, ArrayList<ScheduleRestaurantOrderTimeSlotsResponse>>> scheduleStore;

    @Expose
    @SerializedName("storeTimeZone")
    private String storeTimeZone;

    public Integer getOrderOid() { return orderOid; }

    public void setOrderOid(Integer orderOid) {
        this.orderOid = orderOid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public List<OrderDetailsResponse> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetailsResponse> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getSmPromoType() { return smPromoType; }

    public void setSmPromoType(String smPromoType) { this.smPromoType = smPromoType; }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) { this.total = total; }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Integer getPaymentTypeId() { return paymentTypeId;
	}

    public void setPaymentTypeId(Integer paymentTypeId) { this.paymentTypeId = paymentTypeId; }

    public String getScheduledRange() { return scheduledRange; }

    public void setScheduledRange(String scheduledRange) { this.scheduledRange = scheduledRange; }

    public int getScheduledOrderMaxTimeEdit() { return scheduledOrderMaxTimeEdit; }

    public void setScheduledOrderMaxTimeEdit(int scheduledOrderMaxTimeEdit) {
        this.scheduledOrderMaxTimeEdit = scheduledOrderMaxTimeEdit;
    }

    public List<ScheduleRestaurantOrderTimeSlotsResponse> getScheduledOrderTimeSlots() {
        return scheduledOrderTimeSlots;
    }

    public void setScheduledOrderTimeSlots(List<ScheduleRestaurantOrderTimeSlotsResponse> scheduledOrderTimeSlots) {
        this.scheduledOrderTimeSlots = scheduledOrderTimeSlots;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<HashMap<String, ArrayList<ScheduleRestaurantOrderTimeSlotsResponse>>> getScheduleStore() {
        return scheduleStore;
    }

    public void setScheduleStore(ArrayList<HashMap<String, ArrayList<ScheduleRestaurantOrderTimeSlotsResponse>>> scheduleStore) {
        this.scheduleStore = scheduleStore;
    }

    public String getStoreTimeZone() {
        return storeTimeZone;
    }

    public void setStoreTimeZone(String storeTimeZone) {
        this.storeTimeZone = storeTimeZone;
    }
}
