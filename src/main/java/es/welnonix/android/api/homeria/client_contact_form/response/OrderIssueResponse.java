package es.welnonix.android.api.homeria.client_contact_form.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import java.util.List;

/**
 * Answer of issuesorder.do: the categories a home-delivery issue can be filed under.
 */
public class OrderIssueResponse extends BaseResponse {

    @Expose
    @SerializedName("issues")
    private List<IssueResponse> issues;

    public List<IssueResponse> getIssues() {
        return issues;
    }

    public void setIssues(List<IssueResponse> issues) {
        this.issues = issues;
    }
}
