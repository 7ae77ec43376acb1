package es.welnonix.android.api.homeria.client_extras.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The courier-tracking node of an order in the tracking database: the route travelled so far
 * (its last point is the courier) and the target, both as [longitude, latitude]. Read with
 * DataSnapshot.getValue, so it keeps a no-argument constructor and setters.
 */
public class OrderNodeResponse {

    @Expose
    @SerializedName("route")
    private OrderRouteInfoResponse route;

    @Expose
    @SerializedName("target")
    private List<Double> target;

    public OrderRouteInfoResponse getRoute() {
        return route;
    }

    public void setRoute(OrderRouteInfoResponse route) {
        this.route = route;
    }

    public List<Double> getTarget() {
        return target;
    }

    public void setTarget(List<Double> target) {
        this.target = target;
    }
}
