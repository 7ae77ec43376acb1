/*
 * Holds one product decoded from JSON by Gson. Each field is bound to a JSON key through
 * @SerializedName, so the Java name can differ from the key, as percentdiscount does from
 * discountPercentage. List and object keys are decoded into further response types, so one product
 * carries its subproducts, groups, allergens, optionals and session ids as a tree. Every field is
 * a wrapper or reference type, so a key missing from the JSON leaves null rather than 0 or false,
 * and each getter hands that null straight back.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public class ProductResponse {
    /**
     * Integer rather than int, so an absent oid stays null. Compare ids with equals, since == on
     * Integer only matches by value within the cached range -128 to 127.
     */
    @SerializedName("oid")
    @Expose
    private Integer oid;
    @SerializedName("nutritional_values")
    @Expose
    private List<NutritionalValueOid> nutritionalValues;
    @SerializedName("s3image")
    @Expose
    private String s3image;
    @SerializedName("keyname")
    @Expose
    private String keyname;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("available")
    @Expose
    private Boolean available;
    /**
     * The explicit null equals the default. Because the class has a no-argument constructor, Gson
     * runs this initializer and keeps its value when ingredients is missing, so callers get null,
     * not an empty list, and must check before iterating.
     */
    @SerializedName("ingredients")
    @Expose
    private List<IngredientOid> ingredients = null;
    @SerializedName("onlysubproduct")
    @Expose
    private Boolean onlysubproduct;
    @SerializedName("size")
    @Expose
    private String size;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a number becomes
     * Double, a string String, an object a Map and an array a List, while JSON null leaves null.
     * For example, 3 in the JSON arrives as Double 3.0, so callers must test the type with
     * instanceof before casting.
     */
    @SerializedName("commonprice")
    @Expose
    private Object commonprice;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("subproducts")
    @Expose
    private List<SubproductResponse> subproducts;

    @SerializedName("producttag_oid")
    @Expose
    private Integer producttagOid;
    @SerializedName("allergens")
    @Expose
    private List<Oid> allergens;

    @SerializedName("s3imagegrid")
    @Expose
    private String s3imagegrid;

    @SerializedName("category_image")
    @Expose
    private String categoryImage;

    @SerializedName("maybe_allergen")
    @Expose
    private List<Oid> maybeAllergen;

    @SerializedName("subextraprice")
    @Expose
    private Boolean subextraprice;

    /**
     * Read from percentdiscount as a whole number. The Java name differs from the key, so renaming
     * the field or its accessors leaves the JSON key unchanged.
     */
    @SerializedName("percentdiscount")
    @Expose
    private Integer discountPercentage;

    /**
     * Bound to the maxinorder key, and null when that key is absent.
     */
    @SerializedName("maxinorder")
    @Expose
    private Integer maximumQuantity;

    /**
     * Decoded from the nested sessionmids object. ProductSessionMIdsResponse reads only its
     * sessionmCodeHD key, so other keys inside that object are dropped, and the whole field is
     * null when sessionmids is absent.
     */
    @SerializedName("sessionmids")
    @Expose
    private ProductSessionMIdsResponse sessionMIdsResponse;

    @SerializedName("groups")
    @Expose
    private List<GroupResponse> groups;

    /**
     * Bound to productids but reached through getProductIds and setProductIds, not pluIds-named
     * accessors. TaxResponse binds taxids to the same PluIds type.
     */
    @SerializedName("productids")
    @Expose
    private PluIds pluIds;

    @SerializedName("product_optionals")
    @Expose
    private List<ProductOptional> productOptionals = null;

    /**
     * The annotation only silences unused-member warnings. Gson sets the fields directly by
     * reflection, not through these setters, so a setter that changed or checked its value would
     * not affect deserialized objects.
     */
    @SuppressWarnings("unused")
    public String getS3image() {
        return s3image;
    }

    @SuppressWarnings("unused")
    public void setS3image(String s3image) {
        this.s3image = s3image;
    }

    @SuppressWarnings("unused")
    public String getSize() {
        return size;
    }

    @SuppressWarnings("unused")
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns Boolean, which may be null. Unboxing it in a condition such as if (getAvailable())
     * throws NullPointerException, while Boolean.TRUE.equals(getAvailable()) treats an absent
     * value as false.
     */
    @SuppressWarnings("unused")
    public Boolean getAvailable() {
        return available;
    }

    @SuppressWarnings("unused")
    public void setAvailable(Boolean available) {
        this.available = available;
    }

    @SuppressWarnings("unused")
    public String getDescription() {
        return description;
    }

    @SuppressWarnings("unused")
    public void setDescription(String description) {
        this.description = description;
    }

    @SuppressWarnings("unused")
    public List<Oid> getAllergens() {
        return allergens;
    }

    @SuppressWarnings("unused")
    public void setAllergens(List<Oid> allergens) {
        this.allergens = allergens;
    }

    @SuppressWarnings("unused")
    public Integer getOid() {
        return oid;
    }

    @SuppressWarnings("unused")
    public void setOid(Integer oid) {
        this.oid = oid;
    }

    @SuppressWarnings("unused")
    public List<SubproductResponse> getSubproducts() {
        return subproducts;
    }

    @SuppressWarnings("unused")
    public void setSubproducts(List<SubproductResponse> subproducts) {
        this.subproducts = subproducts;
    }

    @SuppressWarnings("unused")
    public String getType() {
        return type;
    }

    @SuppressWarnings("unused")
    public void setType(String type) {
        this.type = type;
    }

    @SuppressWarnings("unused")
    public String getS3imagegrid() {
        return s3imagegrid;
    }

    @SuppressWarnings("unused")
    public void setS3imagegrid(String s3imagegrid) {
        this.s3imagegrid = s3imagegrid;
    }

    @SuppressWarnings("unused")
    public List<IngredientOid> getIngredients() {
        return ingredients;
    }

    @SuppressWarnings("unused")
    public void setIngredients(List<IngredientOid> ingredients) {
        this.ingredients = ingredients;
    }

    @SuppressWarnings("unused")
    public Boolean getOnlysubproduct() {
        return onlysubproduct;
    }

    @SuppressWarnings("unused")
    public void setOnlysubproduct(Boolean onlysubproduct) {
        this.onlysubproduct = onlysubproduct;
    }

    @SuppressWarnings("unused")
    @Nullable
    public Boolean getSubextraprice() {
        return subextraprice;
    }

    @SuppressWarnings("unused")
    public void setSubextraprice(Boolean subextraprice) {
        this.subextraprice = subextraprice;
    }

    @SuppressWarnings("unused")
    public Integer getOrder() {
        return order;
    }

    @SuppressWarnings("unused")
    public void setOrder(Integer order) {
        this.order = order;
    }

    @SuppressWarnings("unused")
    public List<NutritionalValueOid> getNutritionalValues() {
        return nutritionalValues;
    }

    @SuppressWarnings("unused")
    public void setNutritionalValues(List<NutritionalValueOid> nutritionalValues) {
        this.nutritionalValues = nutritionalValues;
    }

    @SuppressWarnings("unused")
    public Object getCommonprice() {
        return commonprice;
    }

    @SuppressWarnings("unused")
    public void setCommonprice(Object commonprice) {
        this.commonprice = commonprice;
    }

    @SuppressWarnings("unused")
    public List<Oid> getMaybeAllergen() {
        return maybeAllergen;
    }

    @SuppressWarnings("unused")
    public void setMaybeAllergen(List<Oid> maybeAllergen) {
        this.maybeAllergen = maybeAllergen;
    }

    @SuppressWarnings("unused")
    public String getName() {
        return name;
    }

    @SuppressWarnings("unused")
    public void setName(String name) {
        this.name = name;
    }

    @SuppressWarnings("unused")
    public Integer getProducttagOid() {
        return producttagOid;
    }

    @SuppressWarnings("unused")
    public void setProducttagOid(Integer producttagOid) {
        this.producttagOid = producttagOid;
    }

    @SuppressWarnings("unused")
    public String getKeyname() {
        return keyname;
    }

    @SuppressWarnings("unused")
    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public ProductSessionMIdsResponse getSessionMIdsResponse() {
        return sessionMIdsResponse;
    }

    public void setSessionMIdsResponse(ProductSessionMIdsResponse sessionMIdsResponse) {
        this.sessionMIdsResponse = sessionMIdsResponse;
    }

    public Integer getMaximumQuantity() {
        return maximumQuantity;
    }

    public void setMaximumQuantity(Integer maximumQuantity) {
        this.maximumQuantity = maximumQuantity;
    }

    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public List<GroupResponse> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupResponse> groups) {
        this.groups = groups;
    }

    public List<ProductOptional> getProductOptionals() {
        return productOptionals;
    }

    public void setProductOptionals(List<ProductOptional> productOptionals) {
        this.productOptionals = productOptionals;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public PluIds getProductIds() {
        return pluIds;
    }

    public void setProductIds(PluIds pluIds) {
        this.pluIds = pluIds;
    }

    /**
     * Prints the fields from oid through maybeAllergen in declaration order, using the JSON
     * spellings category_name and category_image as two labels. A null string prints as 'null' in
     * quotes. subextraprice, discountPercentage, maximumQuantity, sessionMIdsResponse, groups,
     * pluIds and productOptionals are not included, so log lines will not show them.
     */
    @Override
    public String toString() {
        return "ProductResponse{" +
                "oid=" + oid +
                ", nutritionalValues=" + nutritionalValues +
                ", s3image='" + s3image + '\'' +
                ", keyname='" + keyname + '\'' +
                ", name='" + name + '\'' +
                ", category_name='" + categoryName + '\'' +
                ", order=" + order +
                ", available=" + available +
                ", ingredients=" + ingredients +
                ", onlysubproduct=" + onlysubproduct +
                ", size='" + size + '\'' +
                ", commonprice=" + commonprice +
                ", description='" + description + '\'' +
                ", type='" + type + '\'' +
                ", subproducts=" + subproducts +
                ", producttagOid=" + producttagOid +
                ", allergens=" + allergens +
                ", s3imagegrid='" + s3imagegrid + '\'' +
                ", category_image='" + categoryImage + '\'' +
                ", maybeAllergen=" + maybeAllergen +
                '}';
    }
}
