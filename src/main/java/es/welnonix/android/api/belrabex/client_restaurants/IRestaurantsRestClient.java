/*
 * Declares the restaurant and service calls as RxJava Singles. List calls wrap their results in
 * BelrabexBaseListResponse, and by-id calls wrap theirs in BelrabexBaseResponse.
 */
package es.welnonix.android.api.belrabex.client_restaurants;

import es.welnonix.android.api.belrabex.base.BelraBexRestClient;
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.RestaurantResponse;
import es.welnonix.android.api.belrabex.response.ServiceResponse;

import io.reactivex.Single;

public interface IRestaurantsRestClient extends BelraBexRestClient {

    Single<BelrabexBaseListResponse<ServiceResponse>> getServices();
    Single<BelrabexBaseResponse<ServiceResponse>> getServicesById(int id);
    /**
     * debug is a boxed Boolean, so callers may pass null as well as true or false.
     */
    Single<BelrabexBaseListResponse<RestaurantResponse>> getRestaurants(Boolean debug);
    Single<BelrabexBaseResponse<RestaurantResponse>> getRestaurantsById(int id);
}
