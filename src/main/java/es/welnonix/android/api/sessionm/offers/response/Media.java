/*
 * Gson target for one media entry. Each field maps to the JSON key named in its annotation, and a
 * key missing from the answer leaves its field null, so uri can be null.
 */
package es.welnonix.android.api.sessionm.offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A picture attached to a SessionM offer.
 */
public class Media {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("uri")
    private String uri;

    @Expose
    @SerializedName("content_type")
    private String contentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
