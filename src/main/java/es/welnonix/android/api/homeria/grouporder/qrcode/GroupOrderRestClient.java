/*
 * Declares the group-order calls that callers make without an API key: get a new group order id,
 * send a guest's products, lock the order and cancel it. Each returns a single-value Rx result.
 */
package es.welnonix.android.api.homeria.grouporder.qrcode;

import es.welnonix.android.api.homeria.base.HomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;

import io.reactivex.Single;

public interface GroupOrderRestClient extends HomeriaRestClient {

    Single<String> getNewGroupOrderId(String userOid);

    Single<BaseResponse> sendGuestOrder(String userOid, String groupOrderId,
                                        String bkCode, String products);

    Single<LockGroupOrderResponse> lockOrder(String userOid, String groupOrderId,
                                             String bkCode, String products);

    Single<BaseResponse> cancelOrder(String userOid);
}
