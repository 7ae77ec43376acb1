/*
 * Store details for an order at the chosen address, read by Gson from one JSON object and reached
 * through plain getters and setters. The fields cover store identity and location, opening state,
 * order minimums, payment options split by ordering mode, payment-terminal settings, scheduling
 * slots and charges. Charges come in two shapes: the DeliveryChange and TimeDeliveryCharge lists,
 * and the GeneralCharge and TimeslotCharge objects read from keys ending in "New". No method here
 * computes anything, so every rule on these values lives in the callers.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class RestaurantOrderResponse extends BaseResponse {
    @Expose
    @SerializedName("storeBKCode")
    private String storeBKCode;
    /**
     * Boxed numeric fields such as cityOid, active and currentOrderWaitingTime stay null when
     * their key is missing, so unboxing them needs a null check.
     */
    @Expose
    @SerializedName("cityOid")
    private Integer cityOid;
    @Expose
    @SerializedName("storeName")
    private String storeName;
    @Expose
    @SerializedName("storeAddress")
    private String storeAddress;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("schedule")
    private String schedule;
    /**
     * Read as an Integer rather than a boolean. The class gives no meaning to its values, so
     * callers decide how to compare them.
     */
    @Expose
    @SerializedName("active")
    private Integer active;
    @Nullable
    @Expose
    @SerializedName("closeText")
    private String closeText;
    @Expose
    @SerializedName("currentOrderWaitingTime")
    private Integer currentOrderWaitingTime;
    /**
     * This minimum is a Double, while minOrderAmountPayOnline is a Float, so the two minimums come
     * back as different boxed types.
     */
    @Expose
    @SerializedName("minOrderAmount")
    private Double minOrderAmount;
    /**
     * List form of the delivery charge. The object form, built from flags and ranges, comes
     * separately from "deliveryChargeNew", and Gson fills whichever of the two keys the JSON
     * contains.
     */
    @Expose
    @SerializedName("deliveryCharge")
    private List<DeliveryChange> deliveryCharge;
    /**
     * The three payment lists are kept apart by key: the general one, "paymentMethodOnline" and
     * "paymentMethodScheduledOrders". Each explicit null initialiser matches the value Gson leaves
     * when that key is absent.
     */
    @Expose
    @SerializedName("paymentMethod")
    private List<PaymentMethod> paymentMethod = null;
    @Expose
    @SerializedName("paymentMethodOnline")
    private List<PaymentMethod> paymentMethodOnline = null;
    @Expose
    @SerializedName("paymentMethodScheduledOrders")
    private List<PaymentMethod> paymentMethodScheduledOrders = null;
    /**
     * Settings under the tpv keys are stored as the plain strings and integers received; the class
     * neither parses nor checks them.
     */
    @Expose
    @SerializedName("tpvuser")
    private String tpvuser;
    @Expose
    @SerializedName("tpvpass")
    private String tpvpass;
    @Expose
    @SerializedName("tpvterminal")
    private String tpvterminal;
    @Expose
    @SerializedName("tpvlegal")
    private String tpvlegal;
    @Expose
    @SerializedName("tpvSecure")
    private Integer tpvSecure;
    @Expose
    @SerializedName("tpvErrorMessage")
    private String tpvErrorMessage;
    @Expose
    @SerializedName("menuGPS")
    private String menuGPS;
    /**
     * The Java name differs from the JSON key: the value under "sessionMID" is exposed as
     * loyaltyStoreId, so a search for this value must cover both names.
     */
    @Expose
    @SerializedName("sessionMID")
    private String loyaltyStoreId;
    /**
     * Also renamed: "timeSlotCharge" fills timeDeliveryCharges, while "timeSlotChargeNew" further
     * down fills timeDeliveryChargesNew as a TimeslotCharge object.
     */
    @Expose
    @SerializedName("timeSlotCharge")
    private List<TimeDeliveryCharge> timeDeliveryCharges;
    /**
     * Primitive, so an absent "onlyPayOnline" reads as false; in the same way,
     * scheduledOrderMaxTimeEdit reads as 0.
     */
    @Expose
    @SerializedName("onlyPayOnline")
    private boolean onlyPayOnline;
    @Expose
    @SerializedName("minOrderAmountPayOnline")
    private Float minOrderAmountPayOnline;
    @Expose
    @SerializedName("scheduledOrderMaxTimeEdit")
    private int scheduledOrderMaxTimeEdit;
    @Expose
    @SerializedName("scheduledOrderTimeSlots")
    private List<ScheduleRestaurantOrderTimeSlotsResponse> scheduledOrderTimeSlots;
    /**
     * A list of maps, each from a string key to a list of time slots. The keys are taken as they
     * arrive in each JSON object, and Gson builds the concrete ArrayList and HashMap types that
     * the declaration names.
     */
    @Expose
    @SerializedName("scheduleStore")
    private ArrayList<HashMap<String,ArrayList<ScheduleRestaurantOrderTimeSlotsResponse>>> scheduleStore;
    /**
     * The JSON key "tpvPayType" maps to payType.
     */
    @Expose
    @SerializedName("tpvPayType")
    private Integer payType;
    /**
     * The time zone is kept as text; nothing here turns it into a zone object.
     */
    @Expose
    @SerializedName("storeTimeZone")
    private String storeTimeZone;

    /**
     * The same GeneralCharge type serves here and for smallOrderCharge, so both read the free,
     * managementCharge and ranges keys.
     */
    @Expose
    @SerializedName("deliveryChargeNew")
    private GeneralCharge deliveryChargeNew;

    @Expose
    @SerializedName("timeSlotChargeNew")
    private TimeslotCharge timeDeliveryChargesNew;

    @Expose
    @SerializedName("smallOrderCharge")
    private GeneralCharge smallOrderCharge;



    public String getStoreBKCode() {
        return storeBKCode;
    }

    public void setStoreBKCode(String storeBKCode) {
        this.storeBKCode = storeBKCode;
    }

    public Integer getCityOid() {
        return cityOid;
    }

    public void setCityOid(Integer cityOid) {
        this.cityOid = cityOid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getCloseText() {
        return closeText;
    }

    public void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    public Integer getCurrentOrderWaitingTime() {
        return currentOrderWaitingTime;
    }

    public void setCurrentOrderWaitingTime(Integer currentOrderWaitingTime) {
        this.currentOrderWaitingTime = currentOrderWaitingTime;
    }

    public Double getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(Double minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public List<DeliveryChange> getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(List<DeliveryChange> deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public List<PaymentMethod> getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(List<PaymentMethod> paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Nullable
    public List<PaymentMethod> getPaymentMethodOnline() {
        return paymentMethodOnline;
    }

    public void setPaymentMethodOnline(List<PaymentMethod> paymentMethodOnline) {
        this.paymentMethodOnline = paymentMethodOnline;
    }

    public List<PaymentMethod> getPaymentMethodScheduledOrders() {
        return paymentMethodScheduledOrders;
    }

    public void setPaymentMethodScheduledOrders(List<PaymentMethod> paymentMethodScheduledOrders) {
        this.paymentMethodScheduledOrders = paymentMethodScheduledOrders;
    }

    public String getTpvuser() {
        return tpvuser;
    }

    public void setTpvuser(String tpvuser) {
        this.tpvuser = tpvuser;
    }

    public String getTpvpass() {
        return tpvpass;
    }

    public void setTpvpass(String tpvpass) {
        this.tpvpass = tpvpass;
    }

    public String getTpvterminal() {
        return tpvterminal;
    }

    public void setTpvterminal(String tpvterminal) {
        this.tpvterminal = tpvterminal;
    }

    public String getTpvlegal() {
        return tpvlegal;
    }

    public void setTpvlegal(String tpvlegal) {
        this.tpvlegal = tpvlegal;
    }

    public Integer getTpvSecure() {
        return tpvSecure;
    }

    public void setTpvSecure(Integer tpvSecure) {
        this.tpvSecure = tpvSecure;
    }

    public String getTpvErrorMessage() {
        return tpvErrorMessage;
    }

    public void setTpvErrorMessage(String tpvErrorMessage) {
        this.tpvErrorMessage = tpvErrorMessage;
    }

    public String getMenuGPS() {
        return menuGPS;
    }

    public void setMenuGPS(String menuGPS) {
        this.menuGPS = menuGPS;
    }

    public String getLoyaltyStoreId() {
        return loyaltyStoreId;
    }

    public void setLoyaltyStoreId(String loyaltyStoreId) {
        this.loyaltyStoreId = loyaltyStoreId;
    }

    public List<TimeDeliveryCharge> getTimeDeliveryCharges() {
        return timeDeliveryCharges;
    }

    public void setTimeDeliveryCharges(List<TimeDeliveryCharge> timeDeliveryCharges) {
        this.timeDeliveryCharges = timeDeliveryCharges;
    }

    public boolean isOnlyPayOnline() {
        return onlyPayOnline;
    }

    public void setOnlyPayOnline(boolean onlyPayOnline) {
        this.onlyPayOnline = onlyPayOnline;
    }

    public Float getMinOrderAmountPayOnline() {
        return minOrderAmountPayOnline;
    }

    public void setMinOrderAmountPayOnline(Float minOrderAmountPayOnline) {
        this.minOrderAmountPayOnline = minOrderAmountPayOnline;
    }

    /**
     * Returns 0, not null, when the key was absent, because the field is an int.
     */
    public int getScheduledOrderMaxTimeEdit() {
        return scheduledOrderMaxTimeEdit;
    }

    public void setScheduledOrderMaxTimeEdit(int scheduledOrderMaxTimeEdit) {
        this.scheduledOrderMaxTimeEdit = scheduledOrderMaxTimeEdit;
    }

    public List<ScheduleRestaurantOrderTimeSlotsResponse> getScheduledOrderTimeSlots() {
        return scheduledOrderTimeSlots;
    }

    public void setScheduledOrderTimeSlots(List<ScheduleRestaurantOrderTimeSlotsResponse> scheduledOrderTimeSlots) {
        this.scheduledOrderTimeSlots = scheduledOrderTimeSlots;
    }

    public ArrayList<HashMap<String, ArrayList<ScheduleRestaurantOrderTimeSlotsResponse>>> getScheduleStore() {
        return scheduleStore;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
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

    public GeneralCharge getDeliveryChargeNew() {
        return deliveryChargeNew;
    }

    public void setDeliveryChargeNew(GeneralCharge deliveryChargeNew) {
        this.deliveryChargeNew = deliveryChargeNew;
    }

    public TimeslotCharge getTimeDeliveryChargesNew() {
        return timeDeliveryChargesNew;
    }

    public void setTimeDeliveryChargesNew(TimeslotCharge timeDeliveryChargesNew) {
        this.timeDeliveryChargesNew = timeDeliveryChargesNew;
    }

    public GeneralCharge getSmallOrderCharge() {
        return smallOrderCharge;
    }

    public void setSmallOrderCharge(GeneralCharge smallOrderCharge) {
        this.smallOrderCharge = smallOrderCharge;
    }
}
