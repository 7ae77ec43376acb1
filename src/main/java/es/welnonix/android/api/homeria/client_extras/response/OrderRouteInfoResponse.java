/*
 * Route holder whose RoutePoint list Gson matches to the JSON key features by the field's own
 * name.
 */
package es.welnonix.android.api.homeria.client_extras.response;

import java.util.List;

public class OrderRouteInfoResponse {

    private List<RoutePoint> features;

    public List<RoutePoint> getFeatures() {
        return features;
    }

}
