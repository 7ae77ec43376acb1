/*
 * Holds one product from the CMS JSON as Gson decodes it, including nested lists of ingredients
 * and allergens and a single nutrition object, each of its own response type. Every field is
 * stored exactly as read, and the getters and setters copy nothing, so any list handed out or
 * taken in is shared with the caller.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.belrabex.response.inner.AllergenResponse;
import es.welnonix.android.api.belrabex.response.inner.IngredientResponse;
import es.welnonix.android.api.belrabex.response.inner.NutritionResponse;
import java.util.List;

/**
 * A product of the CMS menu (the menu shown before choosing a restaurant). index orders the
 * products inside their section; availableHd tells whether it can be ordered for delivery.
 */
public class ProductResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("index")
    private Integer index;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * keyname is a second name string next to name, and nothing in this class relates the two.
     */
    @Expose
    @SerializedName("keyname")
    private String keyname;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * availableHd is a boxed Boolean, so a product without the key reads null. Code that treats it
     * as a yes-or-no answer must decide what null means.
     */
    @Expose
    @SerializedName("availableHd")
    private Boolean availableHd;

    /**
     * ingredients and allergens have no default list, so either one is null, not empty, when its
     * key is missing. This differs from BelrabexBaseListResponse, whose data is never null.
     */
    @Expose
    @SerializedName("ingredients")
    private List<IngredientResponse> ingredients;

    @Expose
    @SerializedName("allergens")
    private List<AllergenResponse> allergens;

    /**
     * nutrition is a single nested object rather than a list, and it is null when the JSON has no
     * nutrition key.
     */
    @Expose
    @SerializedName("nutrition")
    private NutritionResponse nutrition;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getAvailableHd() {
        return availableHd;
    }

    public void setAvailableHd(Boolean availableHd) {
        this.availableHd = availableHd;
    }

    public List<IngredientResponse> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<IngredientResponse> ingredients) {
        this.ingredients = ingredients;
    }

    public List<AllergenResponse> getAllergens() {
        return allergens;
    }

    public void setAllergens(List<AllergenResponse> allergens) {
        this.allergens = allergens;
    }

    public NutritionResponse getNutrition() {
        return nutrition;
    }

    public void setNutrition(NutritionResponse nutrition) {
        this.nutrition = nutrition;
    }
}
