/*
 * Sends a finished order to the server and yields the server's FinishOrderResponse as an RxJava
 * Single. Its one method prepends the API key and forwards every other argument in declaration
 * order, so nothing reaches the server until the Single is subscribed to.
 */
package es.welnonix.android.api.homeria.client_order;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.client_order.response.FinishOrderResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Single;

/**
 * Places the final order through finishorder.do, reusing OrderRestInterface. Unlike
 * OrderRestClient, it hands its constructor's timeout to the superclass.
 */
public class SendRegularOrderRestClient extends AbstractHomeriaRestClient<OrderRestInterface>
        implements ISendOrderRestInterface {

    /**
     * timeout is an Integer and may be null, which is the value OrderRestClient passes; how it is
     * applied is left to AbstractHomeriaRestClient.
     */
    public SendRegularOrderRestClient(CookiePersistenceCallback cookiePersistenceCallback,
                                      AutoLoginUserBody autoLoginUserBody, Integer timeout, String genericErrorMessage){
        super(OrderRestInterface.class, cookiePersistenceCallback, autoLoginUserBody, timeout, genericErrorMessage);
    }

    /**
     * orderOid is this implementation's name for the value sent as the merchantorder field. The 24
     * arguments go through in the order ISendOrderRestInterface declares them, matching the
     * 25-field finishorder.do method once the key is added.
     */
    @Override
    public Single<FinishOrderResponse> finishOrder(int addressOid, String comments, double deliveryCharge,
                                                   Boolean groupOrder, int orderWaitTime, int typePayment,
                                                   String phone, String products, double totalDiscount,
                                                   double totalPrice, String userNif, String userOid,
                                                   Integer payUserDataOid, Boolean userDataSave, String orderOid,
                                                   String promoCode, String smPromoCode, Integer smPromoType,
                                                   String smTicket, Double smPromoDiscount, Integer usersGroupOrder,
                                                   String rbiLoyaltyTransactionId, String rbiLoyaltyTicket,
                                                   String rbiLoyaltyCode) {
        // The API key is prepended as in OrderRestClient.
        return restInterface.finishOrder(Constants.getHomeriaApikey(), addressOid, comments, deliveryCharge,
                groupOrder, orderWaitTime, typePayment,
                phone, products, totalDiscount,
                totalPrice, userNif, userOid, payUserDataOid,
                userDataSave, orderOid, promoCode, smPromoCode,
                smPromoType, smTicket, smPromoDiscount, usersGroupOrder,
                rbiLoyaltyTransactionId, rbiLoyaltyTicket, rbiLoyaltyCode);
    }
}
