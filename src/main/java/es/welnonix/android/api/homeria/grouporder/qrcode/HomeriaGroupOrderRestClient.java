/*
 * Implements the group-order client over the Retrofit interface held by the base class. It adds
 * the API key from Constants to every request, so callers pass only user, order and store data.
 * Only the new-id call reshapes the reply; the other three return the server response unchanged.
 */
package es.welnonix.android.api.homeria.grouporder.qrcode;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Single;

public class HomeriaGroupOrderRestClient extends AbstractHomeriaRestClient<GroupOrderRestInterface> implements GroupOrderRestClient {

    public HomeriaGroupOrderRestClient(CookiePersistenceCallback cookiePersistenceCallback,
                                       AutoLoginUserBody autoLoginUserBody,
                                       String genericErrorMessage) {
        // Null is passed for the fourth argument. The callback, auto-login body and error message are
        // handed on as given.
        super(GroupOrderRestInterface.class, cookiePersistenceCallback, autoLoginUserBody, null, genericErrorMessage);
    }

    @Override
    public Single<String> getNewGroupOrderId(String userOid) {
        // Unwraps the reply's code as the new group order id. If the code is null, RxJava's map
        // fails the Single with a NullPointerException instead of emitting.
        return restInterface.getNewGroupOrderId(Constants.getHomeriaApikey(), userOid)
                .map(QRCodeResponse::getCode);
    }

    @Override
    public Single<BaseResponse> sendGuestOrder(String userOid, String groupOrderId, String bkCode, String products) {
        return restInterface.sendGuestOrder(Constants.getHomeriaApikey(), userOid, groupOrderId, bkCode, products);
    }

    @Override
    public Single<LockGroupOrderResponse> lockOrder(String userOid, String groupOrderId, String bkCode, String products) {
        // The products argument is sent as the order form field.
        return restInterface.lockOrder(Constants.getHomeriaApikey(), userOid, groupOrderId, bkCode, products);
    }

    @Override
    public Single<BaseResponse> cancelOrder(String userOid) {
        return restInterface.cancelOrder(Constants.getHomeriaApikey(), userOid);
    }
}
