package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One external identifier of a loyalty user (e.g. the ticket id or the QR id), by type.
 */
public class IdentifierResponse {

    @Expose
    @SerializedName("external_id")
    private String externalId;

    @Expose
    @SerializedName("external_id_type")
    private String externalIdType;

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalIdType() {
        return externalIdType;
    }

    public void setExternalIdType(String externalIdType) {
        this.externalIdType = externalIdType;
    }
}
