/*
 * Gson model of one issue category that pairs the numeric categoryOid with its category text; a
 * missing JSON key leaves that field null, and the setters allow filling it by hand.
 */
package es.welnonix.android.api.homeria.client_contact_form.response;

import com.google.gson.annotations.SerializedName;

public class IssueResponse {

    @SerializedName("categoryOid")
    Integer categoryOid;

    @SerializedName("category")
    String category;

    public Integer getCategoryOid() {
        return categoryOid;
    }

    public void setCategoryOid(Integer categoryOid) {
        this.categoryOid = categoryOid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
