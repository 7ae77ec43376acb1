/*
 * Describes each POST endpoint of the order service for Retrofit. Every method sends an
 * application/x-www-form-urlencoded body whose first field is apikey and returns an RxJava Single
 * of the typed response. Paths are relative and resolve against the Retrofit base URL.
 * OrderRestClient and SendRegularOrderRestClient call these methods through restInterface and fill
 * apikey themselves. The names inside @Field are what the server receives, so a Java parameter
 * name can differ from its field, as with orderOid sent as merchantOrder.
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderRestInterface {

    //--------------------------------
    //    Order service
    //--------------------------------

    @FormUrlEncoded
    @POST("smtransactions.do")
    Single<ProcessingTransactionsResponse> getProcessingTransactions(@Field("apikey") String apikey,
                                                                     @Field("userOid") Integer userOid);

    /**
     * Sends only apikey and userOid.
     */
    @FormUrlEncoded
    @POST("checkCurrentOrder.do")
    Single<CheckCurrentOrderResponse> checkCurrentOrder(@Field("apikey") String apikey,
                                                        @Field("userOid") Integer userOid);

    /**
     * The Java parameter storeCode is sent as storeBKCode. userOid is an Integer here, while
     * OrderRestClient passes it an int.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("orderpaycontrol.do")
    Single<BaseResponse> sendPaymentNotice(@Field("apikey") String apikey,
                                           @Field("merchantOrder") String merchantOrder,
                                           @Field("userId") String userId,
                                           @Field("userToken") String userToken,
                                           @Field("storeBKCode") String storeCode,
                                           @Field("userOid") Integer userOid);

    /**
     * Reached through getNewCardPaymentUrlPaycomet and carries 28 fields including apikey.
     * scheduledOrder is an Integer here, so the server receives a number where the PayPal endpoint
     * receives true or false.
     */
    @FormUrlEncoded
    @POST("iframepayonline.do")
    Single<NewCardPaymentResponse> getNewCardPaymentResponseSpain(
            @Field("apikey") String apikey,
            @Field("userOid") Integer userOid,
            @Field("storeBKCode") String storeBKCode,
            @Field("products") String products,
            @Field("amount") double amount,
            @Field("promoCode") String promoCode,
            @Field("lang") String lang,
            @Field("addressOid") int addressOid,
            @Field("deliveryCharge") double deliveryCharge,
            @Field("groupOrder") Boolean groupOrder,
            @Field("orderWaitTime") int orderWaitTime,
            @Field("totalPrice") double totalPrice,
            @Field("comments") String comments,
            @Field("phone") String phone,
            @Field("userDataSave") Boolean userDataSave,
            @Field("payUserDataOid") Integer payUserDataOid,
            @Field("smPromoCode") String smPromoCode,
            @Field("smPromoType") Integer smPromoType,
            @Field("smTicket") String smTicket,
            @Field("smPromoDiscount") Double smPromoDiscount,
            @Field("usersGroupOrder") Integer usersGroupOrder,
            @Field("scheduledOrder") Integer scheduledOrder,
            @Field("scheduledTime") String scheduledTime,
            @Field("scheduledRange") String scheduledRange,
            @Field("userNif") String userNif,
            @Field("rbiLoyaltyTransactionId") String rbiLoyaltyTransactionId,
            @Field("rbiLoyaltyTicket") String rbiLoyaltyTicket,
            @Field("rbiLoyaltyCode") String rbiLoyaltyCode
    );

    /**
     * Carries 19 fields: the iframepayonline.do set minus userDataSave, payUserDataOid, the four
     * sm fields and the three rbiLoyalty fields. userNif moves up to follow phone.
     */
    @FormUrlEncoded
    @POST("coiframepayonline.do")
    Single<NewCardPaymentResponsePortugal> getNewCardPaymentResponsePortugal(
            @Field("apikey") String apikey,
            @Field("userOid") Integer userOid,
            @Field("storeBKCode") String storeBKCode,
            @Field("products") String products,
            @Field("amount") double amount,
            @Field("promoCode") String promoCode,
            @Field("lang") String lang,
            @Field("addressOid") int addressOid,
            @Field("deliveryCharge") double deliveryCharge,
            @Field("groupOrder") Boolean groupOrder,
            @Field("orderWaitTime") int orderWaitTime,
            @Field("totalPrice") double totalPrice,
            @Field("comments") String comments,
            @Field("phone") String phone,
            @Field("userNif") String userNif,
            @Field("usersGroupOrder") Integer usersGroupOrder,
            @Field("scheduledOrder") Integer scheduledOrder,
            @Field("scheduledTime") String scheduledTime,
            @Field("scheduledRange") String scheduledRange);

    /**
     * Carries 29 fields: the iframepayonline.do set minus userNif, plus payPalUrlOK and
     * payPalUrlKO placed before usersGroupOrder. scheduledOrder is a Boolean here, so it is sent
     * as true or false.
     */
    @FormUrlEncoded
    @POST("paypalpayonline.do")
    Single<PayPalPaymentResponse> getPayPalPaymentUrl(@Field("apikey") String apikey,
                                                      @Field("userOid") Integer userOid,
                                                      @Field("storeBKCode") String storeBKCode,
                                                      @Field("products") String products,
                                                      @Field("amount") double amount,
                                                      @Field("promoCode") String promoCode,
                                                      @Field("lang") String lang, @Field("addressOid") int addressOid,
                                                      @Field("deliveryCharge") double deliveryCharge,
                                                      @Field("groupOrder") Boolean groupOrder,
                                                      @Field("orderWaitTime") int orderWaitTime,
                                                      @Field("totalPrice") double totalPrice,
                                                      @Field("comments") String comments,
                                                      @Field("phone") String phone,
                                                      @Field("userDataSave") Boolean userDataSave,
                                                      @Field("payUserDataOid") Integer payUserDataOid,
                                                      @Field("smPromoCode") String smPromoCode,
                                                      @Field("smPromoType") Integer smPromoType,
                                                      @Field("smTicket") String smTicket,
                                                      @Field("smPromoDiscount") Double smPromoDiscount,
                                                      @Field("payPalUrlOK") String payPalUrlOK,
                                                      @Field("payPalUrlKO") String payPalUrlKO,
                                                      @Field("usersGroupOrder") Integer usersGroupOrder,
                                                      @Field("scheduledOrder") Boolean scheduledOrder,
                                                      @Field("scheduledTime") String scheduledTime,
                                                      @Field("scheduledRange") String scheduledRange,
                                                      @Field("rbiLoyaltyTransactionId") String rbiLoyaltyTransactionId,
                                                      @Field("rbiLoyaltyTicket") String rbiLoyaltyTicket,
                                                      @Field("rbiLoyaltyCode") String rbiLoyaltyCode);

    /**
     * userOid is an int, so it is always present in the form.
     */
    @FormUrlEncoded
    @POST("cancelscheduledorder.do")
    Single<BaseResponse> cancelScheduledOrder(@Field("apikey") String apikey, @Field("userOid") int userOid,
                                              @Field("orderNumber") String orderNumber);

    /**
     * isOrderNow sits between orderNumber and scheduledTime, and OrderRestClient reorders its
     * arguments to fit. userOid is an int, so the client unboxes its Integer to call this.
     */
    @FormUrlEncoded
    @POST("editscheduleorder.do")
    Single<BaseResponse> editScheduledOrder(@Field("apikey") String apikey, @Field("userOid") int userOid,
                                            @Field("orderNumber") String orderNumber, @Field("isOrderNow") Boolean isOrderNow,
                                            @Field("scheduledTime") String scheduledTime,
                                            @Field("scheduledRange") String scheduledRange);

    /**
     * Sends only apikey and orderOid.
     */
    @FormUrlEncoded
    @POST("currentorder.do")
    Single<CurrentOrderResponse> getCurrentOrder(@Field("apikey") String apikey, @Field("orderOid") String orderOid);

    /**
     * Same body as currentorder.do but returns CurrentOrderStatusResponse.
     */
    @FormUrlEncoded
    @POST("currentstatusorder.do")
    Single<CurrentOrderStatusResponse> getCurrentOrderStatus(@Field("apikey") String apikey,
                                                             @Field("orderOid") String orderOid);

    //--------------------------------
    //    Control services
    //--------------------------------
    @FormUrlEncoded
    @POST("checkpayorder.do")
    Single<FinishOrderResponse> checkOrderPayStatus(@Field("apikey") String apikey,
                                                    @Field("merchantOrder") String orderOid,
                                                    @Field("storeBKCode") String storeKey,
                                                    @Field("userOid") Integer userOid);

    /**
     * Mirrors checkpayorder.do just above: the Java orderOid is sent as merchantOrder and storeKey
     * as storeBKCode. Both return FinishOrderResponse, the same type as finishorder.do.
     */
    @FormUrlEncoded
    @POST("checkpaypalorder.do")
    Single<FinishOrderResponse> checkPayPalOrderPayStatus(@Field("apikey") String apikey,
                                                          @Field("merchantOrder") String orderOid,
                                                          @Field("storeBKCode") String storeKey,
                                                          @Field("userOid") Integer userOid);

    /**
     * Called by SendRegularOrderRestClient rather than OrderRestClient. typePayment goes out as
     * paymentMethodOid, orderOid as merchantorder in lower case, and userOid as a String field.
     * The primitives addressOid, deliveryCharge, orderWaitTime, typePayment, totalDiscount and
     * totalPrice are always sent, while null wrappers are omitted.
     */
    @FormUrlEncoded
    @POST("finishorder.do")
    Single<FinishOrderResponse> finishOrder(@Field("apikey") String apikey,
                                            @Field("addressOid") int addressOid,
                                            @Field("comments") String comments,
                                            @Field("deliveryCharge") double deliveryCharge,
                                            @Field("groupOrder") Boolean groupOrder,
                                            @Field("orderWaitTime") int orderWaitTime,
                                            @Field("paymentMethodOid") int typePayment,
                                            @Field("phone") String phone,
                                            @Field("products") String products,
                                            @Field("totalDiscount") double totalDiscount,
                                            @Field("totalPrice") double totalPrice,
                                            @Field("userNif") String userNif,
                                            @Field("userOid") String userOid,
                                            @Field("payUserDataOid") Integer payUserDataOid,
                                            @Field("userDataSave") Boolean userDataSave,
                                            @Field("merchantorder") String orderOid,
                                            @Field("promoCode") String promoCode,
                                            @Field("smPromoCode") String smPromoCode,
                                            @Field("smPromoType") Integer smPromoType,
                                            @Field("smTicket") String smTicket,
                                            @Field("smPromoDiscount") Double smPromoDiscount,
                                            @Field("usersGroupOrder") Integer usersGroupOrder,
                                            @Field("rbiLoyaltyTransactionId") String rbiLoyaltyTransactionId,
                                            @Field("rbiLoyaltyTicket") String rbiLoyaltyTicket,
                                            @Field("rbiLoyaltyCode") String rbiLoyaltyCode);

    /**
     * The parameter named orderOid here receives promoId from OrderRestClient.trackPromoCode; on
     * the wire it is the orderOid field.
     */
    @FormUrlEncoded
    @POST("usertrackcode.do")
    Single<BaseResponse> trackPromoCode(@Field("apikey") String apikey, @Field("orderOid") String orderOid,
                                        @Field("userOid") Integer userOid);
}
