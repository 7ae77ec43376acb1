/*
 * Gson model of the whole menu payload. It holds flat lists of products, modifiers, taxes,
 * nutritional values, ingredients, allergens, categories, sessionm_ids entries, product groups and
 * integration modifiers, plus a status string. Entries refer to one another by oid, for example a
 * category's product references or an ingredient's allergen references, so resolving a reference
 * means matching its oid against these lists. Nothing here indexes or checks the data; every
 * getter returns the list Gson built, or null when that key is missing.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Clase con los datos devueltos como resultado de una petición de datos */
public class MenuDataResponse {

    /**
     * The null initialisers give the same value a missing key would leave, because Gson assigns
     * only the keys present in the JSON.
     */
    @SerializedName("products")
    @Expose
    private List<ProductResponse> products = null;
    @SerializedName("modifiers")
    @Expose
    private List<ModifierResponse> modifiers = null;
    @SerializedName("taxes")
    @Expose
    private List<TaxResponse> taxes = null;
    @SerializedName("nutritional_values")
    @Expose
    private List<NutritionalValueResponse> nutritionalValues = null;
    @SerializedName("ingredients")
    @Expose
    private List<IngredientResponse> ingredients = null;
    @SerializedName("allergens")
    @Expose
    private List<AllergenResponse> allergens = null;
    /**
     * Category roots as parsed from main_categories; nested levels are reached through each
     * entry's subcategories.
     */
    @SerializedName("main_categories")
    @Expose
    private List<CategoryResponse> mainCategories = null;
    /**
     * The raw status text from the payload; nothing in this class reads or interprets it.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("sessionm_ids")
    @Expose
    private List<SessionMIdResponse> sessionMIds = null;
    @SerializedName("products_group")
    @Expose
    private List<ProductGroupResponse> productGroups = null;
    /**
     * Entries that link ingredients and modifiers to codes, each parsed into an
     * IntegrationModifierResponse.
     */
    @SerializedName("integration_modifiers")
    @Expose
    private List<IntegrationModifierResponse> integrationModifiers = null;

    /**
     * Método que devuelve los productos
     * @return Los productos
     */
    public List<ProductResponse> getProducts() {
        return products;
    }

    public void setProducts(List<ProductResponse> products) {
        this.products = products;
    }

    /**
     * Método que devuelve los modificadores
     * @return Los modificadores
     */
    public List<ModifierResponse> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<ModifierResponse> modifiers) {
        this.modifiers = modifiers;
    }

    /**
     * Método que devuelve los impuestos
     * @return Los impuestos
     */
    public List<TaxResponse> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<TaxResponse> taxes) {
        this.taxes = taxes;
    }

    /**
     * Método que devuelve los valores nutricionales
     * @return Los valores nutricionales
     */
    public List<NutritionalValueResponse> getNutritionalValues() {
        return nutritionalValues;
    }

    public void setNutritionalValues(List<NutritionalValueResponse> nutritionalValues) {
        this.nutritionalValues = nutritionalValues;
    }

    /**
     * Método que devuelve los ingredientes
     * @return Los ingredientes
     */
    public List<IngredientResponse> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<IngredientResponse> ingredients) {
        this.ingredients = ingredients;
    }

    /**
     * Método que devuelve los alergenos
     * @return Los alergenos
     */
    public List<AllergenResponse> getAllergens() {
        return allergens;
    }

    public void setAllergens(List<AllergenResponse> allergens) {
        this.allergens = allergens;
    }

    /**
     * Método que devuelve las categorías principales
     * @return Las categorías principales
     */
    public List<CategoryResponse> getMainCategories() {
        return mainCategories;
    }

    public void setMainCategories(List<CategoryResponse> mainCategories) {
        this.mainCategories = mainCategories;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SessionMIdResponse> getSessionMIds() {
        return sessionMIds;
    }

    public void setSessionMIds(List<SessionMIdResponse> sessionMIds) {
        this.sessionMIds = sessionMIds;
    }

    public List<ProductGroupResponse> getProductGroups() {
        return productGroups;
    }

    public void setProductGroups(List<ProductGroupResponse> productGroups) {
        this.productGroups = productGroups;
    }

    /**
     * Método que devuelve los modificadores de integración
     * @return Los modificadores de integración
     */
    public List<IntegrationModifierResponse> getIntegrationModifiers() {
        return integrationModifiers;
    }

    public void setIntegrationModifiers(List<IntegrationModifierResponse> integrationModifiers) {
        this.integrationModifiers = integrationModifiers;
    }

    /**
     * The debug string covers the fields from products through status and leaves out sessionMIds,
     * productGroups and integrationModifiers.
     */
    @Override
    public String toString() {
        return "MenuDataResponse{" +
                "products=" + products +
                ", modifiers=" + modifiers +
                ", taxes=" + taxes +
                ", nutritionalValues=" + nutritionalValues +
                ", ingredients=" + ingredients +
                ", allergens=" + allergens +
                ", mainCategories=" + mainCategories +
                ", status='" + status + '\'' +
                '}';
    }
}
