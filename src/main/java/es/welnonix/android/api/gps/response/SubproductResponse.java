/*
 * Gson reads one combo slot: its position, category, texts and the list of product references that
 * may fill it. Each Oid holds only an oid, so callers resolve it against the menu's products.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One slot of a combo (drink, side...): the products that can fill it, by oid, and its texts.
 */
public class SubproductResponse {

    /**
     * Boxed position of the slot within the combo; it is null when the key is missing.
     */
    @Expose
    @SerializedName("order")
    private Integer order;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    /**
     * References by oid only; an empty list means no product fills the slot, and a missing key
     * gives null rather than an empty list.
     */
    @Expose
    @SerializedName("subproducts")
    private List<Oid> subproducts;

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<Oid> getSubproducts() {
        return subproducts;
    }

    public void setSubproducts(List<Oid> subproducts) {
        this.subproducts = subproducts;
    }
}
