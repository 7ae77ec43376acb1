/*
 * Contract for address operations implemented by AddressRestClient; each method returns a Single
 * that emits the parsed server response.
 */
package es.welnonix.android.api.homeria.client_address;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_address.body.NewAddressBody;
import es.welnonix.android.api.homeria.client_address.body.SelectAddressBody;
import es.welnonix.android.api.homeria.client_address.response.AddressesListResponse;
import es.welnonix.android.api.homeria.client_address.response.AddressesNormalizedResponse;
import es.welnonix.android.api.homeria.client_address.response.CitiesOverview;
import es.welnonix.android.api.homeria.client_address.response.RestaurantOrderResponse;
import es.welnonix.android.api.homeria.client_address.response.SelectAddressResponse;

import io.reactivex.Single;

public interface IAddressRestClient {

    /**
     * The body supplies the API key along with the address fields.
     */
    Single<AddressesNormalizedResponse> newAddress(NewAddressBody body);

    Single<SelectAddressResponse> selectAddress(SelectAddressBody body);

    Single<BaseResponse> editAddressTag(int userOid, int addressOid, String addressTag);

    Single<AddressesListResponse> listAddresses(int userOid);

    Single<BaseResponse> deleteAddress(int addressOid);

    Single<BaseResponse> setDefaultAddress(int userOid, int addressOid);

    /**
     * Takes an address id and returns a RestaurantOrderResponse for it.
     */
    Single<RestaurantOrderResponse> loadOrderAddress(int addressOid);

    Single<CitiesOverview> getCities(int userOid);

}
