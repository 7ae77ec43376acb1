/*
 * Gson model of a promo-code check result that extends BaseResponse with promotion details read
 * from keys such as deliveryFeeFree, productKey, promoType and maxDiscount. Every field is
 * nullable except promoType. The @Nullable marks on some getters only inform static tools, and
 * they do not cover every getter that can return null.
 */
package es.welnonix.android.api.homeria.client_extras.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

import javax.annotation.Nullable;

public class PromoCodeResponse extends BaseResponse {

    @Expose
    @SerializedName("deliveryFeeFree")
    private Double deliveryDiscount;
    @Expose
    @SerializedName("productKey")
    private List<String> promoProductKeys;
    /**
     * A wrapper Boolean, so a response without allProducts leaves it null, and unboxing
     * shouldDiscountAllProducts() in a condition throws NullPointerException.
     */
    @Expose
    @SerializedName("allProducts")
    private Boolean shouldDiscountAllProducts;
    @Expose
    @SerializedName("promoName")
    private String promoName;
    /**
     * Primitive int, so an absent promoType reads as 0 rather than null.
     */
    @Expose
    @SerializedName("promoType")
    private int promoType;
    /**
     * Float, unlike the Double amounts elsewhere in this class; null when the key is absent.
     */
    @Expose
    @SerializedName("promoDiscount")
    private Float promoDiscount;
    @Expose
    @SerializedName("productSelectedKey")
    private List<String> productSelectedKey;
    @Expose
    @SerializedName("productContainsKey")
    private List<String> productContainsKey;
    @Expose
    @SerializedName("checkMinPriceAfter")
    private Boolean checkMinPriceAfter;
    @Expose
    @SerializedName("newMinPrice")
    private Double newMinPrice;
    @Expose
    @SerializedName("maxDiscount")
    private Double maxDiscount;
    /**
     * Excluded product keys and excluded category keys arrive as two separate lists, and either
     * may be null when absent.
     */
    @Expose
    @SerializedName("productExcludedKey")
    private List<String> productExcludedKey;
    @Expose
    @SerializedName("categoryExcludedKey")
    private List<String> categoryExcludedKey;

    public List<String> getPromoProductKeys() {
        return promoProductKeys;
    }

    public void setPromoProductKeys(List<String> promoProductKeys) {
        this.promoProductKeys = promoProductKeys;
    }

    public Boolean shouldDiscountAllProducts() {
        return shouldDiscountAllProducts;
    }

    public void setShouldDiscountAllProducts(Boolean shouldDiscountAllProducts) {
        this.shouldDiscountAllProducts = shouldDiscountAllProducts;
    }

    public void setDeliveryDiscount(Double deliveryDiscount) {
        this.deliveryDiscount = deliveryDiscount;
    }

    public Double getDeliveryDiscount() {
        return deliveryDiscount;
    }

    @Nullable
    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public int getPromoType() {
        return promoType;
    }

    public void setPromoType(int promoType) {
        this.promoType = promoType;
    }

    @Nullable
    public Float getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(Float promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    @Nullable
    public List<String> getProductSelectedKey() {
        return productSelectedKey;
    }

    public void setProductSelectedKey(List<String> productSelectedKey) {
        this.productSelectedKey = productSelectedKey;
    }

    @Nullable
    public List<String> getProductContainsKey() {
        return productContainsKey;
    }

    public void setProductContainsKey(List<String> productContainsKey) {
        this.productContainsKey = productContainsKey;
    }

    @Nullable
    public Boolean getCheckMinPriceAfter() {
        return checkMinPriceAfter;
    }

    public void setCheckMinPriceAfter(Boolean checkMinPriceAfter) {
        this.checkMinPriceAfter = checkMinPriceAfter;
    }

    @Nullable
    public Double getNewMinPrice() {
        return newMinPrice;
    }

    public void setNewMinPrice(Double newMinPrice) {
        this.newMinPrice = newMinPrice;
    }

    public Double getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(Double maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public List<String> getProductExcludedKey() {
        return productExcludedKey;
    }

    public void setProductExcludedKey(List<String> productExcludedKey) {
        this.productExcludedKey = productExcludedKey;
    }

    public List<String> getCategoryExcludedKey() {
        return categoryExcludedKey;
    }

    public void setCategoryExcludedKey(List<String> categoryExcludedKey) {
        this.categoryExcludedKey = categoryExcludedKey;
    }
}
