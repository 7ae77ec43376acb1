/*
 * Holds the current order as Gson reads it from JSON: identity, customer contact, status, total,
 * confirmation messages, and the scheduling data for the order and the store. Each field has
 * @SerializedName to bind it to its server key and @Expose, so all of them are kept even when Gson
 * skips fields without that annotation. Several keys differ from the Java names: creation maps to
 * creationTime, paymentMethodOid to paymentMethodId, and confirmOrderMessage to
 * confirmOrderMessages. A Java field can be renamed without touching the JSON, but changing a key
 * string stops that value from being read. Accessors only pass values through; nothing is checked
 * or derived.
 */
package es.welnonix.android.api.homeria.client_order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_address.response.ScheduleRestaurantOrderTimeSlotsResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class CurrentOrderResponse extends BaseResponse {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * A boxed Integer, so a missing or null status stays null, and unboxing getStatus() into an
     * int would throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * A boxed Float with the same null rule as status when the key is absent.
     */
    @SerializedName("total")
    @Expose
    private Float total;
    /**
     * Kept as the raw string from the key creation; no date parsing happens here.
     */
    @SerializedName("creation")
    @Expose
    private String creationTime;
    /**
     * Filled from the JSON array confirmOrderMessage, with one message and language string per
     * element; it stays null when the key is absent.
     */
    @SerializedName("confirmOrderMessage")
    @Expose
    private ArrayList<CurrentOrderConfirmMessageResponse> confirmOrderMessages;
    /**
     * A primitive, so it is false when the key is missing.
     */
    @SerializedName("showConfirmOrderMessage")
    @Expose
    private boolean showConfirmOrderMessage;
    /**
     * A primitive int read from paymentMethodOid, so an absent key gives 0, which cannot be told
     * apart from a real id of 0.
     */
    @SerializedName("paymentMethodOid")
    @Expose
    private int paymentMethodId;
    @SerializedName("scheduledRange")
    @Expose
    private String scheduledRange;
    @SerializedName("storeTimeZone")
    @Expose
    private String storeTimeZone;
    /**
     * A primitive int that stays 0 when the key is missing.
     */
    @SerializedName("scheduledOrderMaxTimeEdit")
    @Expose
    private int scheduledOrderMaxTimeEdit;
    @SerializedName("scheduledOrderTimeSlots")
    @Expose
    private ArrayList<ScheduleRestaurantOrderTimeSlotsResponse> scheduledOrderTimeSlots;
    /**
     * A list of maps, each keyed by a string and holding a list of slots. For example,
     * [{"k":[slot,slot]}] gives one map whose key k holds two slots. It has no link to
     * scheduledOrderTimeSlots.
     */
    @SerializedName("scheduleStore")
    @Expose
    private ArrayList<HashMap<String,ArrayList<ScheduleRestaurantOrderTimeSlotsResponse>>> scheduleStore;

    /**
     * Returns the stored list itself, so the caller's changes show in this response.
     */
    public ArrayList<ScheduleRestaurantOrderTimeSlotsResponse> getScheduledOrderTimeSlots() {
        return scheduledOrderTimeSlots;
    }

    public void setScheduledOrderTimeSlots(ArrayList<ScheduleRestaurantOrderTimeSlotsResponse> scheduledOrderTimeSlots) {
        this.scheduledOrderTimeSlots = scheduledOrderTimeSlots;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Float getTotal() {
        return total;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public boolean isShowConfirmOrderMessage() {
        return showConfirmOrderMessage;
    }

    public void setShowConfirmOrderMessage(boolean showConfirmOrderMessage) {
        this.showConfirmOrderMessage = showConfirmOrderMessage;
    }

    public ArrayList<CurrentOrderConfirmMessageResponse> getConfirmOrderMessages() {
        return confirmOrderMessages;
    }

    public void setConfirmOrderMessages(ArrayList<CurrentOrderConfirmMessageResponse> confirmOrderMessages) {
        this.confirmOrderMessages = confirmOrderMessages;
    }

    /**
     * A non-static inner class, so code outside this class that constructs one needs an enclosing
     * CurrentOrderResponse instance.
     */
    public class CurrentOrderConfirmMessageResponse {
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("language")
        @Expose
        private String language;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public String getScheduledRange() {
        return scheduledRange;
    }

    public void setScheduledRange(String scheduledRange) {
        this.scheduledRange = scheduledRange;
    }

    public int getScheduledOrderMaxTimeEdit() {
        return scheduledOrderMaxTimeEdit;
    }

    public void setScheduledOrderMaxTimeEdit(int scheduledOrderMaxTimeEdit) {
        this.scheduledOrderMaxTimeEdit = scheduledOrderMaxTimeEdit;
    }

    public ArrayList<HashMap<String,ArrayList<ScheduleRestaurantOrderTimeSlotsResponse>>> getScheduleStore() {
        return scheduleStore;
    }

    public void setScheduleStore(ArrayList<HashMap<String,ArrayList<ScheduleRestaurantOrderTimeSlotsResponse>>> scheduleStore) {
        this.scheduleStore = scheduleStore;
    }

    public String getStoreTimeZone() {
        return storeTimeZone;
    }

    public void setStoreTimeZone(String storeTimeZone) {
        this.storeTimeZone = storeTimeZone;
    }
}
