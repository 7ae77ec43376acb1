/*
 * Gson fills one restaurant object, nesting two Schedule objects, a ServiceResponse list and a
 * ProvinceResponse; the accessors only get and set them. Every field has an object type, so any
 * key the JSON leaves out, including either list, reads as null rather than as an empty value or
 * zero.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.belrabex.response.inner.Schedule;
import java.util.List;

/**
 * A restaurant of the CMS. idbk is the restaurant code shared with the ordering backends;
 * facilities are keys such as "table_service"; latitude/longitude are degrees.
 */
public class RestaurantResponse {

    /**
     * CMS record number, separate from idbk. It is boxed, so check it for null before unboxing it
     * into an int.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("idbk")
    private String idbk;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * Eat-in hours; scheduleTakeAway below uses the same Schedule type for take-away, and either
     * one can be null on its own.
     */
    @Expose
    @SerializedName("schedule")
    private Schedule schedule;

    @Expose
    @SerializedName("scheduleTakeAway")
    private Schedule scheduleTakeAway;

    /**
     * Services come as full objects with name and image, while facilities below are plain key
     * strings. A restaurant may send one list, both or neither.
     */
    @Expose
    @SerializedName("services")
    private List<ServiceResponse> services;

    @Expose
    @SerializedName("facilities")
    private List<String> facilities;

    /**
     * Float keeps about seven significant digits: near 40 degrees the gap between floats is about
     * 0.0000038, so the sixth decimal of a coordinate may change on parsing.
     * AddressListItemResponse uses Double for the same kind of value.
     */
    @Expose
    @SerializedName("latitude")
    private Float latitude;

    @Expose
    @SerializedName("longitude")
    private Float longitude;

    /**
     * The Java name differs from the JSON key "province". SerializedName ties them together, so
     * renaming the field is harmless, but changing the key string breaks parsing.
     */
    @Expose
    @SerializedName("province")
    private ProvinceResponse provinceResponse;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdbk() {
        return idbk;
    }

    public void setIdbk(String idbk) {
        this.idbk = idbk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public Schedule getScheduleTakeAway() {
        return scheduleTakeAway;
    }

    public void setScheduleTakeAway(Schedule scheduleTakeAway) {
        this.scheduleTakeAway = scheduleTakeAway;
    }

    public List<ServiceResponse> getServices() {
        return services;
    }

    public void setServices(List<ServiceResponse> services) {
        this.services = services;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = facilities;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public ProvinceResponse getProvinceResponse() {
        return provinceResponse;
    }

    public void setProvinceResponse(ProvinceResponse provinceResponse) {
        this.provinceResponse = provinceResponse;
    }
}
