/*
 * Gson holder for one participant's share of a group order, with its three keys mapped by
 * @SerializedName. products is a list of GroupOrderProductResponse items and may be null when the
 * key is absent. The getter returns the stored list itself, so changes made to it alter this
 * object.
 */
package es.welnonix.android.api.homeria.client_products.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One participant's part of a locked group order: who ordered (userId, userName) and the
 * products they chose.
 */
public class GroupOrderResponse {

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("products")
    private List<GroupOrderProductResponse> products;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<GroupOrderProductResponse> getProducts() {
        return products;
    }

    public void setProducts(List<GroupOrderProductResponse> products) {
        this.products = products;
    }
}
