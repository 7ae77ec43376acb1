/*
 * Groups votable items under one category string, mapped by Gson through the category and items
 * keys. items starts as null, so an absent or null items key makes getItems() return null instead
 * of an empty list.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VotableItemCategoryResponse {

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("items")
    private List<VotableItemResponse> items = null;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<VotableItemResponse> getItems() {
        return items;
    }

    public void setItems(List<VotableItemResponse> items) {
        this.items = items;
    }

}
