package es.welnonix.android.api.homeria.client_extras.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * Answer of orderlocation.do: a custom token to sign in to the tracking database and the node
 * under "coordinates" where the order's courier route is published.
 */
public class TokenResponse extends BaseResponse {

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("node")
    private String node;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }
}
