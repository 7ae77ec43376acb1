/*
 * Wraps one payload of type T under the key data. Unlike the list envelope, data has no default,
 * so a missing key leaves getData returning null.
 */
package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a Belrabex CMS answer carrying one object: {"data": {...}}.
 */
public class BelrabexBaseResponse<T> {

    @Expose
    @SerializedName("data")
    private T data;

    public BelrabexBaseResponse() {
    }

    public BelrabexBaseResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
