/*
 * Describes one promotional code as Gson reads it from lower-case JSON keys such as promocode and
 * promodiscount, storing each under a camel-case field. Values are kept as sent, the discount as a
 * Float and the type as an Integer code, with no check that they fit each other.
 */
package es.welnonix.android.api.homeria.client_user.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused", "CanBeFinal" })
public class UserPromoCodeResponse {

    @SerializedName("promodescription")
    @Expose
    private String promoDescription;

    @SerializedName("promocode")
    @Expose
    private String promoCode;

    // Float wrapper, so a missing key gives null rather than 0, and unboxing that null throws.
    @SerializedName("promodiscount")
    @Expose
    private Float promoDiscount;

    @SerializedName("promotype")
    @Expose
    private Integer promoType;

    // Carries no @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation skips this
    // field in both directions, while a default Gson still maps it.
    @SerializedName("promoname")
    private String promoName;

    @SerializedName("validity")
    @Expose
    private String validity;

    public String getPromoDescription() { return promoDescription; }

    public void setPromoDescription(String promoDescription) { this.promoDescription = promoDescription; }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Float getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(Float promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public Integer getPromoType() {
        return promoType;
    }

    public void setPromoType(Integer promoType) {
        this.promoType = promoType;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

}
