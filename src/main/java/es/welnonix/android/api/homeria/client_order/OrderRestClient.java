/*
 * Implements IOrderRestClient as a thin adapter over the Retrofit interface OrderRestInterface,
 * reached through the inherited restInterface. Each method fetches the API key from Constants at
 * call time, puts it first, and passes the caller's arguments through without changing them,
 * returning the Single that Retrofit builds. No request is made until that Single is subscribed
 * to. The class declares no fields, so every piece of shared setup lives in
 * AbstractHomeriaRestClient.
 */
package es.welnonix.android.api.homeria.client_order;

import es.welnonix.android.api.Constants;
import es.welnonix.android.api.homeria.base.AbstractHomeriaRestClient;
import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_order.response.CheckCurrentOrderResponse;
import es.welnonix.android.api.homeria.client_order.response.CurrentOrderResponse;
import es.welnonix.android.api.homeria.client_order.response.CurrentOrderStatusResponse;
import es.welnonix.android.api.homeria.client_order.response.FinishOrderResponse;
import es.welnonix.android.api.homeria.client_order.response.NewCardPaymentResponse;
import es.welnonix.android.api.homeria.client_order.response.NewCardPaymentResponsePortugal;
import es.welnonix.android.api.homeria.client_order.response.PayPalPaymentResponse;
import es.welnonix.android.api.homeria.client_order.response.ProcessingTransactionsResponse;
import es.welnonix.android.api.homeria.client_user.body.AutoLoginUserBody;

import io.reactivex.Single;

/**
 * OrderRestInterface.class is handed to the superclass constructor, and restInterface is called as
 * that interface in every method below. SendRegularOrderRestClient builds on the same interface
 * for finishorder.do, which this class does not call.
 */
public class OrderRestClient extends AbstractHomeriaRestClient<OrderRestInterface> implements IOrderRestClient {

    /**
     * The cookie callback, auto-login body and error message are handed to the superclass
     * untouched; this constructor does nothing else.
     */
    public OrderRestClient(CookiePersistenceCallback cookiePersistenceCallback,
                           AutoLoginUserBody autoLoginUserBody, String genericErrorMessage){
        // Passes null where SendRegularOrderRestClient passes its timeout, so this client keeps
        // OkHttp's default timeouts.
        super(OrderRestInterface.class, cookiePersistenceCallback, autoLoginUserBody, null, genericErrorMessage);
    }

    /**
     * Arguments keep the IOrderRestClient order and land in paypalpayonline.do fields of the same
     * names. Null wrapper values such as smPromoDiscount or scheduledOrder are omitted from the
     * form by Retrofit rather than sent.
     */
    @Override
    public Single<PayPalPaymentResponse> getPayPalPaymentUrl(Integer userOid, String storeBKCode, String products,
                                                             double amount, String promoCode, String lang,
                                                             int addressOid, double deliveryCharge, Boolean groupOrder,
                                                             int orderWaitTime, double totalPrice, String comments,
                                                             String phone, Boolean userDataSave, Integer payUserDataOid,
                                                             String smPromoCode, Integer smPromoType, String smTicket,
                                                             Double smPromoDiscount, String payPalUrlOK,
                                                             String payPalUrlKO, Integer usersGroupOrder,
                                                             Boolean scheduledOrder, String scheduledTime,
                                                             String scheduledRange, String rbiLoyaltyTransactionId,
                                                             String rbiLoyaltyTicket, String rbiLoyaltyCode) {
        // The key is looked up on each call instead of being stored in this client.
        return restInterface.getPayPalPaymentUrl(Constants.getHomeriaApikey(), userOid, storeBKCode, products, amount,
                promoCode, lang, addressOid, deliveryCharge, groupOrder, orderWaitTime, totalPrice,
                comments, phone, userDataSave, payUserDataOid, smPromoCode, smPromoType, smTicket, smPromoDiscount,
                payPalUrlOK, payPalUrlKO, usersGroupOrder, scheduledOrder, scheduledTime,
                scheduledRange, rbiLoyaltyTransactionId, rbiLoyaltyTicket, rbiLoyaltyCode);
    }

    /**
     * userNif follows phone both in this signature and in the coiframepayonline.do method, so the
     * arguments pass straight through.
     */
    @Override
    public Single<NewCardPaymentResponsePortugal> getNewCardPaymentUrlPortugal(Integer userOid, String storeBKCode,
                                                                               String products, double amount,
                                                                               String promoCode, String lang,
                                                                               int addressOid, double deliveryCharge,
                                                                               Boolean groupOrder, int orderWaitTime,
                                                                               double totalPrice, String comments,
                                                                               String phone,String userNif,
                                                                               Integer usersGroupOrder,
                                                                               Integer scheduledOrder,
                                                                               String scheduledTime,
                                                                               String scheduledRange) {
        // Nineteen values go to Retrofit: the key plus the eighteen parameters, in declaration
        // order.
        return restInterface.getNewCardPaymentResponsePortugal(Constants.getHomeriaApikey(), userOid, storeBKCode,
                products, amount, promoCode, lang, addressOid, deliveryCharge, groupOrder, orderWaitTime,
                totalPrice, comments, phone, userNif, usersGroupOrder,
                scheduledOrder, scheduledTime, scheduledRange);
    }

    /**
     * user_oid is a primitive, so every cancel request carries a userOid field.
     */
    @Override
    public Single<BaseResponse> cancelScheduledOrder(int user_oid, String orderNumber) {
        return restInterface.cancelScheduledOrder(Constants.getHomeriaApikey(), user_oid, orderNumber);
    }

    @Override
    public Single<BaseResponse> editScheduledOrder(Integer userOid, String orderNumber, String scheduledTime,
                                                   String scheduledRange, Boolean isOrderNow) {
        // isOrderNow moves from last place to fourth, right after orderNumber, because that is
        // where OrderRestInterface declares it. Mixing it up with scheduledTime would not compile,
        // since one is Boolean and the other String. userOid is unboxed to the interface's int
        // here, so a null userOid throws NullPointerException before any Single exists.
        return restInterface.editScheduledOrder(Constants.getHomeriaApikey(), userOid, orderNumber, isOrderNow,
                scheduledTime, scheduledRange);
    }

    @Override
    public Single<ProcessingTransactionsResponse> getProcessingTransactions(Integer userOid) {
        // Sends only the key and userOid to smtransactions.do.
        return restInterface.getProcessingTransactions(Constants.getHomeriaApikey(), userOid);
    }

    /**
     * The Paycomet method maps to getNewCardPaymentResponseSpain, which posts to
     * iframepayonline.do. Its parameter order matches that method exactly, including userNif after
     * scheduledRange.
     */
    @Override
    public Single<NewCardPaymentResponse> getNewCardPaymentUrlPaycomet(Integer userOid, String storeBKCode, String products,
                                                                       double amount, String promoCode, String lang,
                                                                       int addressOid, double deliveryCharge, Boolean groupOrder,
                                                                       int orderWaitTime, double totalPrice, String comments,
                                                                       String phone, Boolean userDataSave, Integer payUserDataOid,
                                                                       String smPromoCode, Integer smPromoType, String smTicket,
                                                                       Double smPromoDiscount, Integer usersGroupOrder,
                                                                       Integer scheduledOrder, String scheduledTime,
                                                                       String scheduledRange, String userNif,
                                                                       String rbiLoyaltyTransactionId, String rbiLoyaltyTicket,
                                                                       String rbiLoyaltyCode) {
        // Twenty-eight values go to Retrofit: the key plus the twenty-seven parameters, in
        // declaration order.
        return restInterface.getNewCardPaymentResponseSpain(Constants.getHomeriaApikey(), userOid, storeBKCode,
                products, amount, promoCode, lang, addressOid, deliveryCharge, groupOrder, orderWaitTime,
                totalPrice, comments, phone, userDataSave, payUserDataOid, smPromoCode,
                smPromoType, smTicket, smPromoDiscount, usersGroupOrder, scheduledOrder, scheduledTime, scheduledRange,
                userNif, rbiLoyaltyTransactionId, rbiLoyaltyTicket, rbiLoyaltyCode);
    }

    @Override
    @Deprecated
    public Single<BaseResponse> sendPaymentNotice(String merchantOrder, String userId, String userToken, String storeBKCode, int userOid) {
        // userOid is boxed from int to Integer here, so it is never left out of the form.
        return restInterface.sendPaymentNotice(Constants.getHomeriaApikey(), merchantOrder, userId, userToken, storeBKCode, userOid);
    }

    @Override
    public Single<CheckCurrentOrderResponse> checkCurrentOrder(Integer userOid) {
        // The key and userOid are the whole request body for checkCurrentOrder.do.
        return restInterface.checkCurrentOrder(Constants.getHomeriaApikey(), userOid);
    }

    @Override
    public Single<CurrentOrderResponse> getCurrentOrder(String orderOid) {
        // orderOid is passed as a String exactly as given; a null id is dropped from the form.
        return restInterface.getCurrentOrder(Constants.getHomeriaApikey(), orderOid);
    }

    @Override
    public Single<CurrentOrderStatusResponse> getCurrentOrderStatus(String orderOid) {
        // Same request shape as getCurrentOrder, posted to currentstatusorder.do.
        return restInterface.getCurrentOrderStatus(Constants.getHomeriaApikey(), orderOid);
    }

    @Override
    public Single<FinishOrderResponse> checkOrderPayStatus(String orderOid, String storeKey, Integer userOid) {
        // orderOid fills the position of the merchantOrder field and storeKey that of storeBKCode.
        // The result is the same FinishOrderResponse type that finishOrder returns.
        return restInterface.checkOrderPayStatus(Constants.getHomeriaApikey(), orderOid, storeKey, userOid);
    }

    @Override
    public Single<FinishOrderResponse> checkOrderPayPalPayStatus(String orderOid, String storeKey, Integer userOid) {
        // Differs from checkOrderPayStatus only in the endpoint. The interface method puts PayPal
        // before Order in its name, which is why the names do not match.
        return restInterface.checkPayPalOrderPayStatus(Constants.getHomeriaApikey(), orderOid, storeKey, userOid);
    }

    @Override
    public Single<BaseResponse> trackPromoCode(String promoId, Integer userOid) {
        // promoId lands in the orderOid form field of usertrackcode.do.
        return restInterface.trackPromoCode(Constants.getHomeriaApikey(), promoId, userOid);
    }
}
