/*
 * Holds the list of child offers that Gson reads from the "child_offers" key, alongside whatever
 * fields BaseResponse carries.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

import java.util.List;

public class OfferChildrenResponse extends BaseResponse {

    //region Variables

    @SerializedName("child_offers")
    @Expose
    private List<ChildOfferResponse> children;

    //endregion

    //region Getters & Setters

    public List<ChildOfferResponse> getChildren() {
        // Returns the stored list itself, not a copy, so changes made by the caller show through
        // this object; it is null when the key was absent.
        return children;
    }

    public void setChildren(List<ChildOfferResponse> children) {
        this.children = children;
    }

    //endregion
}
