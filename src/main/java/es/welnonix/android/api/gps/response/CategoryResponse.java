/*
 * Gson model of a menu category. A category can nest further categories to any depth through
 * subcategories, and it points at its products only through Oid references. Fields map snake_case
 * JSON keys such as producttype_oid and addons_category_oid onto camelCase names. Accessors return
 * the stored values unchanged, except the per-order product limit, which falls back to a no-limit
 * value when its key is absent.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("s3image")
    @Expose
    private String s3image;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("order")
    @Expose
    private Integer order;
    /**
     * Holds Oid references, not ProductResponse objects; MenuDataResponse carries the full
     * products in its own products list.
     */
    @SerializedName("products")
    @Expose
    private List<Oid> products = null;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("oid")
    @Expose
    private Integer oid;
    @SerializedName("visible")
    @Expose
    private Boolean visible;
    @SerializedName("subname")
    @Expose
    private String subname;
    @SerializedName("producttype_oid")
    @Expose
    private Integer productTypeOid;
    @SerializedName("keyname")
    @Expose
    private String keyname;
    /**
     * Uses the enclosing type, so Gson parses nested categories recursively. The field is null
     * when the key is absent, so code walking the tree must check for null at every level.
     */
    @SerializedName("subcategories")
    @Expose
    private List<CategoryResponse> subcategories;
    @SerializedName("addons_category_oid")
    @Expose
    private Integer addonsCategoryId;
    /**
     * Stored raw and possibly null; read it through getMaxProductsAllowedInOrder, which replaces
     * null.
     */
    @SerializedName("maxproductsinorder")
    @Expose
    private Integer maxProductsAllowedInOrder;

    /**
     * The getters and setters below pass values through unchanged, so an absent key reads back as
     * null, not as an empty list or zero.
     */
    public List<CategoryResponse> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<CategoryResponse> subcategories) {
        this.subcategories = subcategories;
    }

    public String getS3image() {
        return s3image;
    }

    public void setS3image(String s3image) {
        this.s3image = s3image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public List<Oid> getProducts() {
        return products;
    }

    public void setProducts(List<Oid> products) {
        this.products = products;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getOid() {
        return oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public Integer getProductTypeOid() {
        return productTypeOid;
    }

    public void setProductTypeOid(Integer productTypeOid) {
        this.productTypeOid = productTypeOid;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    /**
     * Método que devuelve el número máximo de productos que podemos añadir de esta categoría al carrito
     * @return El número máximo de productos
     */
    public Integer getMaxProductsAllowedInOrder() {
        // A key missing from the JSON leaves the field null, and null becomes Integer.MAX_VALUE,
        // which is in effect no cap. For example, with the key absent, a cart count of 3 is
        // compared against 2147483647; with 2 sent, it is compared against 2. The setter stores
        // null as given, so this fallback applies again on the next read.
        return maxProductsAllowedInOrder != null
               ? maxProductsAllowedInOrder
               : Integer.MAX_VALUE;
    }

    public void setMaxProductsAllowedInOrder(Integer maxProductsAllowedInOrder) {
        this.maxProductsAllowedInOrder = maxProductsAllowedInOrder;
    }

    public Integer getAddonsCategoryId() {
        return addonsCategoryId;
    }

    public void setAddonsCategoryId(Integer addonsCategoryId) {
        this.addonsCategoryId = addonsCategoryId;
    }

    /**
     * Builds a debug string of every field except addonsCategoryId and maxProductsAllowedInOrder.
     * The products list is labelled productOids, and subcategories print recursively through their
     * own toString.
     */
    @Override
    public String toString() {
        return "CategoryResponse{" +
                "subcategories=" + subcategories +
                ", s3image='" + s3image + '\'' +
                ", name='" + name + '\'' +
                ", order=" + order +
                ", productOids=" + products +
                ", color='" + color + '\'' +
                ", oid=" + oid +
                ", visible=" + visible +
                ", subname='" + subname + '\'' +
                ", productTypeOid=" + productTypeOid +
                ", keyname='" + keyname + '\'' +
                '}';
    }
}
