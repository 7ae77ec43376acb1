/*
 * Holds one tax entry decoded by Gson: a taxname and keyname, a taxprice, a taxorder flag, the
 * product oids under the products key, and a nested taxids object read into PluIds. A key missing
 * from the JSON leaves its field null, and toString prints every field except taxIds.
 */
package es.welnonix.android.api.gps.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxResponse {

    @Expose
    @SerializedName("taxorder")
    private Boolean taxorder;
    /**
     * Double, so an absent taxprice is null, and unboxing it into a double throws
     * NullPointerException. As binary floating point it cannot hold decimals such as 0.1 exactly,
     * so sums of prices may carry rounding error.
     */
    @Expose
    @SerializedName("taxprice")
    private Double taxprice;
    @Expose
    @SerializedName("taxname")
    private String taxname;
    /**
     * Bound to the products key. The explicit null is kept when that key is absent, giving null
     * rather than an empty list.
     */
    @Expose
    @SerializedName("products")
    private List<Oid> productOids = null;
    @Expose
    @SerializedName("keyname")
    private String keyname;

    @Expose
    @SerializedName("taxids")
    private PluIds taxIds;

    @SuppressWarnings("unused")
    public Boolean getTaxorder() {
        return taxorder;
    }

    @SuppressWarnings("unused")
    public void setTaxorder(Boolean taxorder) {
        this.taxorder = taxorder;
    }

    @SuppressWarnings("unused")
    public Double getTaxprice() {
        return taxprice;
    }

    @SuppressWarnings("unused")
    public void setTaxprice(Double taxprice) {
        this.taxprice = taxprice;
    }

    @SuppressWarnings("unused")
    public String getTaxname() {
        return taxname;
    }

    @SuppressWarnings("unused")
    public void setTaxname(String taxname) {
        this.taxname = taxname;
    }

    @SuppressWarnings("unused")
    public List<Oid> getProductOids() {
        return productOids;
    }

    @SuppressWarnings("unused")
    public void setProductOids(List<Oid> productOids) {
        this.productOids = productOids;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public PluIds getTaxIds() {
        return taxIds;
    }

    public void setTaxIds(PluIds taxIds) {
        this.taxIds = taxIds;
    }

    @Override
    public String toString() {
        return "TaxResponse{" +
                "taxorder=" + taxorder +
                ", taxprice=" + taxprice +
                ", taxname='" + taxname + '\'' +
                ", productOids=" + productOids +
                ", keyname='" + keyname + '\'' +
                '}';
    }
}
