/*
 * One product line of an order as Gson reads it, with a name, quantity, key name, extra and
 * include identifiers and selections. It also holds an optional list of sub-products of the same
 * type, so a product and its parts form a tree of any depth. The class has only fields and
 * accessors, with no checks. Code that walks the tree must handle a null subproducts list and a
 * null quantity at every level.
 */
package es.welnonix.android.api.homeria.client_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class OrderProductResponse {

    /**
     * The extra and include pairs are stored as plain strings; nothing here links an Oid to its
     * Select value or checks either one.
     */
    @SerializedName("extraOid")
    @Expose
    private String extraOid;
    @SerializedName("extraSelect")
    @Expose
    private String extraSelect;
    @SerializedName("includeSelect")
    @Expose
    private String includeSelect;
    @SerializedName("includeOid")
    @Expose
    private String includeOid;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A boxed Integer, so a missing quantity is null, and code that sums quantities must check it
     * before unboxing.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("keyname")
    @Expose
    private String keyname;
    /**
     * The null initializer matches Java's default. When the JSON lacks subproducts,
     * getSubProducts() returns null, not an empty list, so a product with no parts yields null.
     */
    @SerializedName("subproducts")
    @Expose
    private List<OrderProductResponse> subProducts = null;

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

    public List<OrderProductResponse> getSubProducts() {
        return subProducts;
    }

    public void setSubProducts(List<OrderProductResponse> subProducts) {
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
}
