/*
 * Retrofit declarations for two GET calls to the menu service. Both send the API key in an
 * x-api-key header, ask for JSON, and fill the menu and isocode path segments.
 */
package es.welnonix.android.api.gps;

import es.welnonix.android.api.gps.response.LastUpdatedResponse;
import es.welnonix.android.api.gps.response.MenuDataResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface GPSRestInterface {

    /**
     * The path is relative, so the full URL depends on the base URL the Retrofit instance was
     * built with. For example, menu "lunch" with isocode "es" requests lunch/es.
     */
    @GET("{menu}/{isocode}")
    @Headers("Accept: application/json")
    Single<MenuDataResponse> getMenu(@Header("x-api-key") String apiKey,
                                     @Path("menu") String menu,
                                     @Path("isocode") String locale);

    /**
     * Takes the same parameters as getMenu, under a fixed getLastUpdate prefix.
     */
    @GET("getLastUpdate/{menu}/{isocode}")
    @Headers("Accept: application/json")
    Single<LastUpdatedResponse> getLastUpdate(@Header("x-api-key") String apiKey,
                                              @Path("menu") String menu,
                                              @Path("isocode") String locale);

}
