/*
 * Models a store catalogue as Gson reads it: a top-level object with status flags, payment
 * terminal settings, product categories, modifiers and tax rules. Categories (ProductsType) hold
 * their Product entries, while StoreTax refers to products and categories only through id and key
 * lists and may carry an IntegrationIDs object. The nested types are non-static inner classes.
 * Every accessor just reads or replaces a field without copying. Lists declared with = null stay
 * null when their key is missing, so callers must test them before iterating.
 */
package es.welnonix.android.api.homeria.deprecated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class StoreProductsResponse {

    /**
     * tpvSecure and active arrive as Integer codes, not booleans, and neither is interpreted here.
     */
    @SerializedName("tpvSecure")
    @Expose
    private Integer tpvSecure;
    @SerializedName("tpvErrorMessage")
    @Expose
    private String tpvErrorMessage;
    @SerializedName("active")
    @Expose
    private Integer active;
    @SerializedName("productsType")
    @Expose
    private List<ProductsType> productsType = null;
    /**
     * Typed as List<Object>, so Gson fills it with generic values: JSON objects become maps,
     * arrays become lists, and every number becomes a Double, so 3 reads back as 3.0.
     */
    @SerializedName("sheduleproducts")
    @Expose
    private List<Object> sheduleproducts = null;
    /**
     * Boolean wrapper; a missing key leaves null, so test it with Boolean.TRUE.equals rather than
     * unboxing it.
     */
    @SerializedName("ok")
    @Expose
    private Boolean ok;
    @SerializedName("modifiers")
    @Expose
    private List<Modifier> modifiers = null;
    /**
     * Tax rules for the store as StoreTax items; null when the key is absent.
     */
    @SerializedName("storeTax")
    @Expose
    private List<StoreTax> storeTax = null;

    /**
     * The tpv strings are copied as sent; this class neither checks nor transforms them.
     */
    @SerializedName("tpvlegal")
    @Expose
    private String tpvlegal;
    @SerializedName("tpvuser")
    @Expose
    private String tpvuser;
    @SerializedName("tpvpass")
    @Expose
    private String tpvpass;
    @SerializedName("tpvterminal")
    @Expose
    private String tpvterminal;

    public String getTpvlegal() {
        return tpvlegal;
    }

    public void setTpvlegal(String tpvlegal) {
        this.tpvlegal = tpvlegal;
    }

    public String getTpvuser() {
        return tpvuser;
    }

    public void setTpvuser(String tpvuser) {
        this.tpvuser = tpvuser;
    }

    public String getTpvterminal() {
        return tpvterminal;
    }

    public void setTpvterminal(String tpvterminal) {
        this.tpvterminal = tpvterminal;
    }

    public List<StoreTax> getStoreTax() {
        return storeTax;
    }

    public void setStoreTax(List<StoreTax> storeTax) {
        this.storeTax = storeTax;
    }

    public List<Object> getSheduleproducts() {
        return sheduleproducts;
    }

    public void setSheduleproducts(List<Object> sheduleproducts) {
        this.sheduleproducts = sheduleproducts;
    }

    public Integer getTpvSecure() {
        return tpvSecure;
    }

    public void setTpvSecure(Integer tpvSecure) {
        this.tpvSecure = tpvSecure;
    }

    public String getTpvErrorMessage() {
        return tpvErrorMessage;
    }

    public void setTpvErrorMessage(String tpvErrorMessage) {
        this.tpvErrorMessage = tpvErrorMessage;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public List<ProductsType> getProductsType() {
        return productsType;
    }

    public void setProductsType(List<ProductsType> productsType) {
        this.productsType = productsType;
    }

    public Boolean getOk() {
        return ok;
    }

    public void setOk(Boolean ok) {
        this.ok = ok;
    }

    public List<Modifier> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<Modifier> modifiers) {
        this.modifiers = modifiers;
    }

    public String getTpvpass() {
        return tpvpass;
    }

    public void setTpvpass(String tpvpass) {
        this.tpvpass = tpvpass;
    }

    /**
     * One tax rule, linked to catalogue entries only through the id and key lists it holds.
     * Because it is a non-static inner class, code outside StoreProductsResponse needs an
     * enclosing instance to create one, as in outer.new StoreTax().
     */
    public class StoreTax {

        /**
         * Typed Object, unlike the typed lists below: Gson stores whatever JSON value arrives, so
         * a number comes back as a Double, an array as a List and an object as a Map. Callers must
         * check the runtime type before casting.
         */
        @SerializedName("productOidExcluded")
        @Expose
        private Object productOidExcluded;

        @SerializedName("taxKey")
        @Expose
        private String taxKey;
        /**
         * Same Object typing as productOidExcluded, so a value sent as 42 reads back as 42.0.
         */
        @SerializedName("productPriceOid")
        @Expose
        private Object productPriceOid;
        /**
         * Rate held as a Double with no range check; this class does not apply it or interpret
         * taxType.
         */
        @SerializedName("tax")
        @Expose
        private Double tax;
        @SerializedName("productTypeOid")
        @Expose
        private List<Integer> productTypeOid = null;
        @SerializedName("taxName")
        @Expose
        private String taxName;
        @SerializedName("taxType")
        @Expose
        private Integer taxType;
        /**
         * Nested object read into IntegrationIDs; null when the key is absent.
         */
        @SerializedName("integrationIDs")
        @Expose
        private IntegrationIDs integrationIDs;
        @SerializedName("productPriceOidExcluded")
        @Expose
        private List<Integer> productPriceOidExcluded = null;
        @SerializedName("productTypeKeyHD")
        @Expose
        private List<String> productTypeKeyHD = null;

        public Object getProductOidExcluded() {
            return productOidExcluded;
        }

        public void setProductOidExcluded(Object productOidExcluded) {
            this.productOidExcluded = productOidExcluded;
        }

        public String getTaxKey() {
            return taxKey;
        }

        public void setTaxKey(String taxKey) {
            this.taxKey = taxKey;
        }

        public Object getProductPriceOid() {
            return productPriceOid;
        }

        public void setProductPriceOid(Object productPriceOid) {
            this.productPriceOid = productPriceOid;
        }

        public Double getTax() {
            return tax;
        }

        public void setTax(Double tax) {
            this.tax = tax;
        }

        public List<Integer> getProductTypeOid() {
            return productTypeOid;
        }

        public void setProductTypeOid(List<Integer> productTypeOid) {
            this.productTypeOid = productTypeOid;
        }

        public String getTaxName() {
            return taxName;
        }

        public void setTaxName(String taxName) {
            this.taxName = taxName;
        }

        public Integer getTaxType() {
            return taxType;
        }

        public void setTaxType(Integer taxType) {
            this.taxType = taxType;
        }

        public IntegrationIDs getIntegrationIDs() {
            return integrationIDs;
        }

        public void setIntegrationIDs(IntegrationIDs integrationIDs) {
            this.integrationIDs = integrationIDs;
        }

        public List<Integer> getProductPriceOidExcluded() {
            return productPriceOidExcluded;
        }

        public void setProductPriceOidExcluded(List<Integer> productPriceOidExcluded) {
            this.productPriceOidExcluded = productPriceOidExcluded;
        }

        public List<String> getProductTypeKeyHD() {
            return productTypeKeyHD;
        }

        public void setProductTypeKeyHD(List<String> productTypeKeyHD) {
            this.productTypeKeyHD = productTypeKeyHD;
        }
    }

    /**
     * One product category with its display data and its products. visible is a Boolean wrapper,
     * so a missing key yields null, and unboxing that null throws.
     */
    public class ProductsType {

        @SerializedName("typeOid")
        @Expose
        private Integer typeOid;
        @SerializedName("visible")
        @Expose
        private Boolean visible;
        @SerializedName("keyName")
        @Expose
        private String keyName;
        @SerializedName("typeName")
        @Expose
        private String typeName;
        @SerializedName("typeImage")
        @Expose
        private String typeImage;
        /**
         * Position supplied by the server; nothing in this class sorts categories or products by
         * it.
         */
        @SerializedName("order")
        @Expose
        private Integer order;
        /**
         * Products of this category in the order the JSON array lists them; null when the key is
         * missing.
         */
        @SerializedName("products")
        @Expose
        private List<Product> products = null;

        public Boolean getVisible() { return visible; }

        public void setVisible(Boolean visible) { this.visible = visible; }

        public Integer getTypeOid() {
            return typeOid;
        }

        public void setTypeOid(Integer typeOid) {
            this.typeOid = typeOid;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeImage() {
            return typeImage;
        }

        public void setTypeImage(String typeImage) {
            this.typeImage = typeImage;
        }

        public Integer getOrder() {
            return order;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public List<Product> getProducts() {
            return products;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }
    }

    /**
     * One product entry. Its prices use two types: price is an Integer and priceOriginal a Double.
     */
    public class Product {

        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("noMinOrder")
        @Expose
        private Boolean noMinOrder;
        /**
         * Integer field: Gson accepts a JSON value such as 12 or 12.0 here, but a fractional value
         * such as 12.5 makes the whole parse fail with a JsonSyntaxException. subProductExtraPrice
         * below follows the same rule.
         */
        @SerializedName("price")
        @Expose
        private Integer price;
        /**
         * Typed Object, like subProducts below, so nested JSON arrives as generic lists and maps
         * rather than Modifier objects; only the top-level modifiers list is typed.
         */
        @SerializedName("modifiers")
        @Expose
        private Object modifiers;
        @SerializedName("subProductExtraPrice")
        @Expose
        private Integer subProductExtraPrice;
        @SerializedName("priceOriginal")
        @Expose
        private Double priceOriginal;
        @SerializedName("keyName")
        @Expose
        private String keyName;
        @SerializedName("productPriceOid")
        @Expose
        private Integer productPriceOid;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Held as a String: comparing two positions as text puts "10" before "9", so parse them to
         * numbers before ordering.
         */
        @SerializedName("orderPosition")
        @Expose
        private String orderPosition;
        @SerializedName("onlySubproduct")
        @Expose
        private Boolean onlySubproduct;
        @SerializedName("subProducts")
        @Expose
        private Object subProducts;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Object getSubProducts() {
            return subProducts;
        }

        public void setSubProducts(Object subProducts) {
            this.subProducts = subProducts;
        }


        public Boolean getOnlySubproduct() {
            return onlySubproduct;
        }

        public void setOnlySubproduct(Boolean onlySubproduct) {
            this.onlySubproduct = onlySubproduct;
        }

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public String getOrderPosition() {
            return orderPosition;
        }

        public void setOrderPosition(String orderPosition) {
            this.orderPosition = orderPosition;
        }

        public Integer getProductPriceOid() {
            return productPriceOid;
        }

        public void setProductPriceOid(Integer productPriceOid) {
            this.productPriceOid = productPriceOid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public Integer getSubProductExtraPrice() {
            return subProductExtraPrice;
        }

        public void setSubProductExtraPrice(Integer subProductExtraPrice) {
            this.subProductExtraPrice = subProductExtraPrice;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Boolean getNoMinOrder() {
            return noMinOrder;
        }

        public void setNoMinOrder(Boolean noMinOrder) {
            this.noMinOrder = noMinOrder;
        }

        public Object getModifiers() {
            return modifiers;
        }

        public void setModifiers(Object modifiers) {
            this.modifiers = modifiers;
        }

        public Double getPriceOriginal() {
            return priceOriginal;
        }

        public void setPriceOriginal(Double priceOriginal) {
            this.priceOriginal = priceOriginal;
        }

    }


    /**
     * One entry of the top-level modifiers list. Its image field and accessors come before the
     * other fields, but Gson matches keys by annotation, not by declaration order, so that
     * placement does not change which keys are read.
     */
    public class Modifier {
        @SerializedName("image")
        @Expose
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
        /**
         * Boolean here, while Product.subProductExtraPrice is an Integer; this class does not link
         * the two.
         */
        @SerializedName("extraPrice")
        @Expose
        private Boolean extraPrice;
        /**
         * Ties a modifier to a product only through this numeric id; no lookup happens here.
         */
        @SerializedName("productOid")
        @Expose
        private Integer productOid;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("available")
        @Expose
        private Boolean available;

        public Boolean getExtraPrice() {
            return extraPrice;
        }

        public void setExtraPrice(Boolean extraPrice) {
            this.extraPrice = extraPrice;
        }

        public Integer getProductOid() {
            return productOid;
        }

        public void setProductOid(Integer productOid) {
            this.productOid = productOid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getAvailable() {
            return available;
        }

        public void setAvailable(Boolean available) {
            this.available = available;
        }

    }

    /**
     * Two code strings carried by a StoreTax; each stays null when its key is absent.
     */
    public class IntegrationIDs {

        @SerializedName("toshibaCode")
        @Expose
        private String toshibaCode;

        /**
         * The wire key and the field differ only in the case of their first letter, so keep the
         * annotation value exactly as written when renaming the field or its accessors.
         */
        @SerializedName("NCRCode")
        @Expose
        private String nCRCode;

        public String getToshibaCode() {
            return toshibaCode;
        }

        public void setToshibaCode(String toshibaCode) {
            this.toshibaCode = toshibaCode;
        }

        public String getNCRCode() {
            return nCRCode;
        }

        public void setNCRCode(String nCRCode) {
            this.nCRCode = nCRCode;
        }

    }
}
