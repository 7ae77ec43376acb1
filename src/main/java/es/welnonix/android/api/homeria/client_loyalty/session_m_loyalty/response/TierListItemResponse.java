/*
 * Holds one tier entry that Gson decodes from a JSON object. Each @SerializedName gives the
 * snake_case key that fills the camelCase field, and @Expose keeps the field when the Gson
 * instance handles only exposed fields. Every value is a boxed type or a String, so a missing or
 * JSON null key leaves the field null instead of zero or false. The getters and setters only read
 * and write the fields, with no checks or conversion.
 */
package es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TierListItemResponse {

    /**
     * Ids are kept as Strings, so Gson reads a numeric JSON id such as 42 as the text "42" and
     * does not reject it.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("retailer_id")
    @Expose
    private String retailerId;
    @SerializedName("tier_system_id")
    @Expose
    private String tierSystemId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A JSON number with a fraction, such as 2.5, or one outside the int range makes Gson fail the
     * whole parse with an exception instead of rounding.
     */
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("joining_outcome_frequency_value")
    @Expose
    private Integer joiningOutcomeFrequencyValue;
    @SerializedName("joining_outcome_frequency_uom")
    @Expose
    private Integer joiningOutcomeFrequencyUom;
    @SerializedName("maintenance_frequency_uom")
    @Expose
    private Integer maintenanceFrequencyUom;
    /**
     * Gson passes a JSON string here through Boolean.parseBoolean, so "true" in any letter case
     * gives true and any other text gives false.
     */
    @SerializedName("maintenance_frequency_is_relative")
    @Expose
    private Boolean maintenanceFrequencyIsRelative;
    @SerializedName("maintenance_age_uom")
    @Expose
    private Integer maintenanceAgeUom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getJoiningOutcomeFrequencyUom() {
        return joiningOutcomeFrequencyUom;
    }

    public void setJoiningOutcomeFrequencyUom(Integer joiningOutcomeFrequencyUom) {
        this.joiningOutcomeFrequencyUom = joiningOutcomeFrequencyUom;
    }

    public Integer getJoiningOutcomeFrequencyValue() {
        return joiningOutcomeFrequencyValue;
    }

    public void setJoiningOutcomeFrequencyValue(Integer joiningOutcomeFrequencyValue) {
        this.joiningOutcomeFrequencyValue = joiningOutcomeFrequencyValue;
    }

    public Integer getMaintenanceAgeUom() {
        return maintenanceAgeUom;
    }

    public void setMaintenanceAgeUom(Integer maintenanceAgeUom) {
        this.maintenanceAgeUom = maintenanceAgeUom;
    }

    public Boolean getMaintenanceFrequencyIsRelative() {
        return maintenanceFrequencyIsRelative;
    }

    public void setMaintenanceFrequencyIsRelative(Boolean maintenanceFrequencyIsRelative) {
        this.maintenanceFrequencyIsRelative = maintenanceFrequencyIsRelative;
    }

    public Integer getMaintenanceFrequencyUom() {
        return maintenanceFrequencyUom;
    }

    public void setMaintenanceFrequencyUom(Integer maintenanceFrequencyUom) {
        this.maintenanceFrequencyUom = maintenanceFrequencyUom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null when rank was absent, so auto-unboxing it, as in int r = getRank(), throws
     * NullPointerException.
     */
    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTierSystemId() {
        return tierSystemId;
    }

    public void setTierSystemId(String tierSystemId) {
        this.tierSystemId = tierSystemId;
    }

}
