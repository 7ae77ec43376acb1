/*
 * Implements the restaurant client by passing each call unchanged to restInterface, which it
 * inherits from AbstractRestClient. It adds no mapping, caching or error handling of its own.
 */
package es.welnonix.android.api.belrabex.client_restaurants;

import es.welnonix.android.api.belrabex.base.AbstractRestClient;
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.RestaurantResponse;
import es.welnonix.android.api.belrabex.response.ServiceResponse;

import io.reactivex.Single;

public class RestaurantsRestClient extends AbstractRestClient<RestaurantsRestInterface> implements IRestaurantsRestClient {

    /**
     * The class literal passed to the superclass must match the RestaurantsRestInterface type
     * argument that the forwarding methods depend on.
     */
    public RestaurantsRestClient() {
        super(RestaurantsRestInterface.class);
    }


    @Override
    public Single<BelrabexBaseListResponse<ServiceResponse>> getServices() {
        return restInterface.getServices();
    }

    @Override
    public Single<BelrabexBaseResponse<ServiceResponse>> getServicesById(int id) {
        return restInterface.getServicesById(id);
    }

    @Override
    public Single<BelrabexBaseListResponse<RestaurantResponse>> getRestaurants(Boolean debug) {
        // The debug value, null included, is passed straight through, and the interface annotation
        // decides how it reaches the request.
        return restInterface.getRestaurants(debug);
    }

    @Override
    public Single<BelrabexBaseResponse<RestaurantResponse>> getRestaurantsById(int id) {
        return restInterface.getRestaurantsById(id);
    }
}
