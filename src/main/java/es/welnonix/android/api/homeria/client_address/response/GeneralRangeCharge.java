/*
 * Gson holder for one charge band, like the older DeliveryChange row but with an id. All four
 * fields are primitives, so missing keys leave id at 0 and the prices at 0.0. Nothing here checks
 * that minPrice does not exceed maxPrice.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a price-ranged charge: orders between minPrice and maxPrice pay addCharge.
 */
public class GeneralRangeCharge {

    /**
     * Row identifier from the JSON; an absent key cannot be told apart from a real id of 0.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("minPrice")
    private double minPrice;

    @Expose
    @SerializedName("maxPrice")
    private double maxPrice;

    @Expose
    @SerializedName("addCharge")
    private double addCharge;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getAddCharge() {
        return addCharge;
    }

    public void setAddCharge(double addCharge) {
        this.addCharge = addCharge;
    }
}
