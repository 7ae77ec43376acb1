/*
 * Gson model of a geometry's coordinates, read under the coordinates key as a list of doubles.
 */
package es.welnonix.android.api.homeria.client_extras.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeometryResponse {

    @SerializedName("coordinates")
    List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }
}
