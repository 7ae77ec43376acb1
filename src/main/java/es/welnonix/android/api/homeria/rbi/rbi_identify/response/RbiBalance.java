/*
 * Gson maps the type and amount keys straight into the two fields; amount is a boxed Integer, so a
 * balance without it reads as null rather than 0.
 */
package es.welnonix.android.api.homeria.rbi.rbi_identify.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's point balances in the loyalty platform.
 */
public class RbiBalance {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("amount")
    private Integer amount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
