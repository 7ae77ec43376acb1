/*
 * Declares the order and payment operations the app calls, each returning an RxJava Single that
 * yields one typed response. OrderRestClient implements every method by forwarding to
 * OrderRestInterface with an API key added in front, so callers do not pass the key themselves.
 * The methods cover three areas: requesting a card or PayPal payment page, checking an order and
 * its payment state, and changing or cancelling a scheduled order. Placing the final order is
 * declared separately in ISendOrderRestInterface.
 */
package es.welnonix.android.api.homeria.client_order;

import es.welnonix.android.api.homeria.base.response.BaseResponse;
import es.welnonix.android.api.homeria.client_order.response.CheckCurrentOrderResponse;
import es.welnonix.android.api.homeria.client_order.response.CurrentOrderResponse;
import es.welnonix.android.api.homeria.client_order.response.CurrentOrderStatusResponse;
import es.welnonix.android.api.homeria.client_order.response.FinishOrderResponse;
import es.welnonix.android.api.homeria.client_order.response.NewCardPaymentResponse;
import es.welnonix.android.api.homeria.client_order.response.NewCardPaymentResponsePortugal;
import es.welnonix.android.api.homeria.client_order.response.PayPalPaymentResponse;
import es.welnonix.android.api.homeria.client_order.response.ProcessingTransactionsResponse;

import io.reactivex.Single;

/**
 * Each method maps to one endpoint of OrderRestInterface. The argument order here is not always
 * the order of the underlying form fields, so both places must be kept in step when a parameter is
 * added.
 */
public interface IOrderRestClient {
    /**
     * Asks smtransactions.do for the user's transactions. Only userOid is sent besides the key.
     */
    Single<ProcessingTransactionsResponse> getProcessingTransactions(Integer userOid);
    Single<CheckCurrentOrderResponse> checkCurrentOrder(Integer userOid);
    /**
     * Still implemented and forwarded to orderpaycontrol.do. userOid is a primitive here, so it
     * always reaches the form once boxed to Integer.
     */
    @Deprecated
    Single<BaseResponse> sendPaymentNotice(String merchantOrder, String userId, String userToken, String storeBKCode, int userOid);
    /**
     * Served by iframepayonline.do through OrderRestInterface.getNewCardPaymentResponseSpain.
     * scheduledOrder is an Integer here, while the PayPal variant takes a Boolean. Wrapper
     * parameters left null are dropped from the request rather than sent as text.
     */
    Single<NewCardPaymentResponse> getNewCardPaymentUrlPaycomet(Integer userOid, String storeBKCode, String products,
                                                                double amount, String promoCode, String lang,
                                                                int addressOid, double deliveryCharge, Boolean groupOrder,
                                                                int orderWaitTime, double totalPrice, String comments,
                                                                String phone, Boolean userDataSave, Integer payUserDataOid,
                                                                String smPromoCode, Integer smPromoType, String smTicket,
                                                                Double smPromoDiscount, Integer usersGroupOrder,
                                                                Integer scheduledOrder, String scheduledTime,
                                                                String scheduledRange, String userNif,
                                                                String rbiLoyaltyTransactionId, String rbiLoyaltyTicket,
                                                                String rbiLoyaltyCode);
    /**
     * Posts to coiframepayonline.do. It takes no userDataSave, payUserDataOid, sm promotion or
     * rbiLoyalty parameters, and userNif comes right after phone instead of near the end.
     */
    Single<NewCardPaymentResponsePortugal> getNewCardPaymentUrlPortugal(Integer userOid, String storeBKCode, String products,
                                                                        double amount, String promoCode, String lang,
                                                                        int addressOid, double deliveryCharge, Boolean groupOrder,
                                                                        int orderWaitTime, double totalPrice, String comments,
                                                                        String phone,String userNif,
                                                                        Integer usersGroupOrder, Integer scheduledOrder,
                                                                        String scheduledTime, String scheduledRange);

    /**
     * payPalUrlOK and payPalUrlKO are forwarded unchanged as form fields of the same names. This
     * variant has no userNif parameter.
     */
    Single<PayPalPaymentResponse> getPayPalPaymentUrl(Integer userOid, String storeBKCode, String products,
                                                      double amount, String promoCode, String lang, int addressOid,
                                                      double deliveryCharge, Boolean groupOrder, int orderWaitTime,
                                                      double totalPrice, String comments, String phone,
                                                      Boolean userDataSave, Integer payUserDataOid,
                                                      String smPromoCode, Integer smPromoType, String smTicket,
                                                      Double smPromoDiscount, String payPalUrlOK, String payPalUrlKO,
                                                      Integer usersGroupOrder, Boolean scheduledOrder,
                                                      String scheduledTime,String scheduledRange,
                                                      String rbiLoyaltyTransactionId, String rbiLoyaltyTicket,
                                                      String rbiLoyaltyCode);
    Single<BaseResponse> cancelScheduledOrder(int user_oid, String orderNumber);
    /**
     * isOrderNow is last here, but OrderRestClient moves it before scheduledTime to match
     * OrderRestInterface. userOid is unboxed to int on the way, so a null value throws
     * NullPointerException as soon as the method is called.
     */
    Single<BaseResponse> editScheduledOrder(Integer userOid, String orderNumber, String scheduledTime,
                                            String scheduledRange, Boolean isOrderNow);

    /**
     * Both order lookups take the order id as a String, unlike the Integer user ids used
     * elsewhere.
     */
    Single<CurrentOrderResponse> getCurrentOrder(String orderOid);
    Single<CurrentOrderStatusResponse> getCurrentOrderStatus(String orderOid);
    /**
     * orderOid is sent to the server as the merchantOrder field and storeKey as storeBKCode.
     */
    Single<FinishOrderResponse> checkOrderPayStatus(String orderOid, String storeKey, Integer userOid);
    /**
     * Same arguments and field mapping as checkOrderPayStatus, posted to checkpaypalorder.do
     * instead.
     */
    Single<FinishOrderResponse> checkOrderPayPalPayStatus(String orderOid, String storeKey, Integer userOid);
    /**
     * promoId is posted under the form field name orderOid.
     */
    Single<BaseResponse> trackPromoCode(String promoId, Integer userOid);
}
