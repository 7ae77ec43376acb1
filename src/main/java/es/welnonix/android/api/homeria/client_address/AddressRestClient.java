/*
 * Implements the address operations by forwarding to the Retrofit interface. Most calls add the
 * API key from Constants, while newAddress and selectAddress take it from their body object. Those
 * two also choose their endpoint path at call time from the build locale. The timeout passed to
 * the base class is null, so OkHttp defaults apply.
 */
package es.welnonix.android.api.homeria.client_address;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_address.body.NewAddressBody;
import es.welnonix.android.api.homeria.client_address.body.SelectAddressBody;
import es.welnonix.android.api.homeria.client_address.response.AddressesListResponse;
import es.welnonix.android.api.homeria.client_address.response.AddressesNormalizedResponse;
import es.welnonix.android.api.homeria.client_address.response.CitiesOverview;
import es.welnonix.android.api.homeria.client_address.response.RestaurantOrderResponse;
import es.welnonix.android.api.homeria.client_address.response.SelectAddressResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Single;

public class AddressRestClient extends AbstractHomeriaRestClient<AddressRestInterface> implements IAddressRestClient {


    /**
     * A null cookie callback leaves Retrofit on its default client, without cookie persistence or
     * autologin.
     */
    public AddressRestClient(CookiePersistenceCallback cookiePersistenceCallback, AutoLoginUserBody autoLoginUserBody, String genericErrorMessage) {
        super(AddressRestInterface.class, cookiePersistenceCallback, autoLoginUserBody, null, genericErrorMessage);
    }

    @Override
    public Single<AddressesNormalizedResponse> newAddress(NewAddressBody body) {
        // For the PORTUGAL locale the new-address form is posted to getaddresses.do; every other
        // locale uses newaddress.do, with the same fields either way.
        String endpoint = Constants.BUILD_LOCALE.equals("PORTUGAL") ? "getaddresses.do" : "newaddress.do";
        return restInterface.newAddress(endpoint, body.getApikey(), body.getUserOid(), body.getCity(), body.getZipCode(), body.getAddress(), body.getStreetNumber(), body.getPortalDoor());
    }

    @Override
    public Single<SelectAddressResponse> selectAddress(SelectAddressBody body) {
        // For the PORTUGAL locale the form goes to checkaddress.do, otherwise to selectaddress.do;
        // latitude, longitude and tag are sent as strings.
        String endpoint = Constants.BUILD_LOCALE.equals("PORTUGAL") ? "checkaddress.do" : "selectaddress.do";
        return restInterface.selectAddress(endpoint, body.getApikey(), body.getUserOid(), body.getCity(), body.getZipCode(), body.getAddress(), body.getStreetNumber(), body.getPortalDoor(), body.getLatitude(), body.getLongitude(), body.getAddressTag());
    }

    @Override
    public Single<BaseResponse> editAddressTag(int userOid, int addressOid, String addressTag) {
        return restInterface.editAddressTag(Constants.getHomeriaApikey(), userOid, addressOid, addressTag);
    }

    @Override
    public Single<AddressesListResponse> listAddresses(int userOid) {
        // Nothing is sent until the returned Single is subscribed, which holds for every method
        // here.
        return restInterface.listAddresses(Constants.getHomeriaApikey(), userOid);
    }

    @Override
    public Single<BaseResponse> deleteAddress(int addressOid) {
        return restInterface.deleteAddress(Constants.getHomeriaApikey(), addressOid);
    }

    @Override
    public Single<BaseResponse> setDefaultAddress(int userOid, int addressOid) {
        return restInterface.setDefaultAddress(Constants.getHomeriaApikey(), userOid, addressOid);
    }

    @Override
    public Single<RestaurantOrderResponse> loadOrderAddress(int addressOid) {
        // Maps the interface method getAddressRestaurantInfo, posting to loadaddress.do.
        return restInterface.getAddressRestaurantInfo(Constants.getHomeriaApikey(), addressOid);
    }

    @Override
    public Single<CitiesOverview> getCities(int userOid) {
        return restInterface.getCities(Constants.getHomeriaApikey(), userOid);
    }

}
