/*
 * Declares the Retrofit form POST endpoints for addresses; each parameter is sent as a
 * form-urlencoded pair named by its @Field. Paths resolve against the base URL set in the client
 * constructor. The first two methods instead take their path as an @Url argument, so the caller
 * can pick it per locale.
 */
package es.welnonix.android.api.homeria.client_address;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_address.response.AddressesListResponse;
import es.welnonix.android.api.homeria.client_address.response.AddressesNormalizedResponse;
import es.welnonix.android.api.homeria.client_address.response.CitiesOverview;
import es.welnonix.android.api.homeria.client_address.response.RestaurantOrderResponse;
import es.welnonix.android.api.homeria.client_address.response.SelectAddressResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AddressRestInterface {

    @FormUrlEncoded
    @POST
    Single<AddressesNormalizedResponse> newAddress(@Url String endpoint, @Field("apikey") String apikey, @Field("userOid") int userOid, @Field("city") String city, @Field("zipCode") String zipCode, @Field("address") String address, @Field("streetNumber") String streetNumber, @Field("portalDoor") String portalDoor);

    @FormUrlEncoded
    @POST
    Single<SelectAddressResponse> selectAddress(@Url String endpoint, @Field("apikey") String apikey, @Field("userOid") int userOid, @Field("city") String city, @Field("zipCode") String zipCode, @Field("address") String address, @Field("streetNumber") String streetNumber, @Field("portalDoor") String portalDoor, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("addressTag") String addressTag);

    /**
     * Returns only the generic ok and error envelope, like the delete and set-default calls.
     */
    @FormUrlEncoded
    @POST("tagaddress.do")
    Single<BaseResponse> editAddressTag(@Field("apikey") String apikey, @Field("userOid") int userOid,
                                                    @Field("addressOid") int addressOid, @Field("addressTag") String addressTag);

    @FormUrlEncoded
    @POST("listaddress.do")
    Single<AddressesListResponse> listAddresses(@Field("apikey") String apikey, @Field("userOid") int userOid);

    @FormUrlEncoded
    @POST("deleteaddress.do")
    Single<BaseResponse> deleteAddress(@Field("apikey") String apikey,
                                               @Field("addressOid") int addressOid);

    @FormUrlEncoded
    @POST("setdefaultaddress.do")
    Single<BaseResponse> setDefaultAddress(@Field("apikey") String apikey,
                                                           @Field("userOid") int userOid, @Field("addressOid") int addressOid);

    @FormUrlEncoded
    @POST("loadaddress.do")
    Single<RestaurantOrderResponse> getAddressRestaurantInfo(@Field("apikey") String apikey,
                                                       @Field("addressOid") int addressOid);

    @FormUrlEncoded
    @POST("cities.do")
    Single<CitiesOverview> getCities(@Field("apikey") String apikey,
                                   @Field("userOid") int userOid);

}
