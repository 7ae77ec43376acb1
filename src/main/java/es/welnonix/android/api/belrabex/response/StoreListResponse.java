/*
 * Holds a list of StoreResponse rows together with an ok flag and a ts string. rows starts empty
 * and ts starts as "0", but ok starts null. The fields are public, so they can change without
 * going through the setters.
 */
package es.welnonix.android.api.belrabex.response;

import java.util.ArrayList;

public class StoreListResponse {

    public Boolean ok;

    public ArrayList<StoreResponse> rows = new ArrayList<>();

    public String ts = "0";

    public Boolean getOk() {
        return ok;
    }

    public void setOk(Boolean ok) {
        this.ok = ok;
    }

    public ArrayList<StoreResponse> getRows() {
        return rows;
    }

    public void setRows(ArrayList<StoreResponse> rows) {
        this.rows = rows;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

}
