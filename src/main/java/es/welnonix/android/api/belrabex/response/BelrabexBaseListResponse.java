package es.welnonix.android.api.belrabex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of a Belrabex CMS answer carrying a list: {"data": [...]}. data is never null: a
 * missing key reads as an empty list.
 */
public class BelrabexBaseListResponse<T> {

    @Expose
    @SerializedName("data")
    private ArrayList<T> data = new ArrayList<>();

    public BelrabexBaseListResponse() {
    }

    public BelrabexBaseListResponse(List<T> data) {
        setData(data);
    }

    public ArrayList<T> getData() {
        if (data == null) data = new ArrayList<>();
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }
}
