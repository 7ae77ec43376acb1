/*
 * Wraps the abandonedCart object of the settings payload; Gson fills it from the abandonedCart key
 * and leaves it null when that key is absent.
 */
package es.welnonix.android.api.belrabex.abandonedcartnotification.response;

import com.google.gson.annotations.SerializedName;

public class DataResponse {
    @SerializedName("abandonedCart")
    private AbandonedCartResponse abandonedCart;

    public AbandonedCartResponse getAbandonedCart() {
        return abandonedCart;
    }

    public void setAbandonedCart(AbandonedCartResponse abandonedCart) {
        this.abandonedCart = abandonedCart;
    }
}
