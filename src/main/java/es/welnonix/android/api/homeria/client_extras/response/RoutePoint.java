/*
 * Gson model of one route point, holding its geometry read under the geometry key; null when that
 * key is missing.
 */
package es.welnonix.android.api.homeria.client_extras.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoutePoint {

    @Expose
    @SerializedName("geometry")
    private GeometryResponse geometry;

    public GeometryResponse getGeometry() {
        return geometry;
    }
}
