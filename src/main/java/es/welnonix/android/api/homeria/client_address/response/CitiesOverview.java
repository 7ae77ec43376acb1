/*
 * Decodes the list of served cities. The field starts as an empty list, and getCities falls back
 * to an empty list when Gson or setCities has stored null there.
 */
package es.welnonix.android.api.homeria.client_address.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import es.welnonix.android.api.homeria.base.response.BaseResponse;

/**
 * Answer of cities.do: the cities home delivery serves. cities is never null.
 */
public class CitiesOverview extends BaseResponse {

    @Expose
    @SerializedName("cities")
    private List<CityItem> cities = new ArrayList<>();

    public List<CityItem> getCities() {
        // A null field yields a new empty list on each call, so anything added to that result is
        // not kept; otherwise the stored list itself is returned.
        return cities == null ? new ArrayList<>() : cities;
    }

    public void setCities(List<CityItem> cities) {
        this.cities = cities;
    }

    public static class CityItem {
        @Expose
        @SerializedName("cityOid")
        private Integer cityOid;

        @Expose
        @SerializedName("name")
        private String name;

        public Integer getCityOid() {
            return cityOid;
        }

        public String getName() {
            return name;
        }
    }
}
