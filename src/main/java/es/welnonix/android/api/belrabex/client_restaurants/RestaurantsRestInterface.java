/*
 * Maps the service and restaurant calls onto relative GET paths that Retrofit turns into a
 * generated implementation. The by-id calls fill the {id} segment from an int, so id 3 gives
 * api/v1/services/3.
 */
package es.welnonix.android.api.belrabex.client_restaurants;

import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse;
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse;
import es.welnonix.android.api.belrabex.response.RestaurantResponse;
import es.welnonix.android.api.belrabex.response.ServiceResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestaurantsRestInterface {

    @GET("api/v1/services")
    Single<BelrabexBaseListResponse<ServiceResponse>> getServices();

    @GET("api/v1/services/{id}")
    Single<BelrabexBaseResponse<ServiceResponse>> getServicesById(@Path("id") int id);

    @GET("api/v1/restaurants")
    Single<BelrabexBaseListResponse<RestaurantResponse>> getRestaurants(@Query("debug") Boolean debug);

    @GET("api/v1/restaurants/{id}")
    Single<BelrabexBaseResponse<RestaurantResponse>> getRestaurantsById(@Path("id") int id);
}
