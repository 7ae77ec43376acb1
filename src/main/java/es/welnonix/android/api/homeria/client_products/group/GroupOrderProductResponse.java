/*
 * Holds one product line of a group order as decoded from JSON by Gson, with each field bound to
 * its JSON key through @SerializedName. A product can carry its own list of sub-products of the
 * same type, so one order line can form a tree of any depth. Boxed fields such as quantity stay
 * null when the key is absent. The primitive fields (price, productPriceOid, withPromo) fall back
 * to 0, 0 and false instead, so a missing value cannot be told apart from a real zero or false.
 */
package es.welnonix.android.api.homeria.client_products.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupOrderProductResponse
{
    @SerializedName("customizedText")
    @Expose
    private String customizedText;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("keyname")
    @Expose
    private String keyname;
    /**
     * Holds the nested sub-products, using this same class, so each child may have children of its
     * own. It stays null, not empty, when the JSON has no "subproducts" key.
     */
    @SerializedName("subproducts")
    @Expose
    private List<GroupOrderProductResponse> subProducts = null;
    @SerializedName("extraOid")
    @Expose
    private String extraOid;
    @SerializedName("includeSelect")
    @Expose
    private String includeSelect;
    @SerializedName("includeOid")
    @Expose
    private String includeOid;
    @SerializedName("extraSelect")
    @Expose
    private String extraSelect;
    /**
     * A primitive float, so a missing "price" reads as 0.0 rather than null.
     */
    @SerializedName("price")
    @Expose
    private float price;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Defaults to 0 when absent, which callers cannot tell apart from a real id of 0.
     */
    @SerializedName("productPriceOid")
    @Expose
    private int productPriceOid;
    @SerializedName("withPromo")
    @Expose
    private boolean withPromo;


    public String getCustomizedText() {
        return customizedText;
    }

    public void setCustomizedText(String customizedText) {
        this.customizedText = customizedText;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public List<GroupOrderProductResponse> getSubProducts() {
        return subProducts;
    }

    public void setSubProducts(List<GroupOrderProductResponse> subProducts) {
        this.subProducts = subProducts;
    }

    public String getExtraOid() {
        return extraOid;
    }

    public void setExtraOid(String extraOid) {
        this.extraOid = extraOid;
    }

    public String getIncludeSelect() {
        return includeSelect;
    }

    public void setIncludeSelect(String includeSelect) {
        this.includeSelect = includeSelect;
    }

    public String getIncludeOid() {
        return includeOid;
    }

    public void setIncludeOid(String includeOid) {
        this.includeOid = includeOid;
    }

    public String getExtraSelect() {
        return extraSelect;
    }

    public void setExtraSelect(String extraSelect) {
        this.extraSelect = extraSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getProductPriceOid() {
        return productPriceOid;
    }

    public void setProductPriceOid(int productPriceOid) {
        this.productPriceOid = productPriceOid;
    }

    public boolean isWithPromo() {
        return withPromo;
    }

    public void setWithPromo(boolean withPromo) {
        this.withPromo = withPromo;
    }
}
