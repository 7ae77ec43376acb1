/*
 * Declares the one call that places an order and yields the server's FinishOrderResponse as an
 * RxJava Single; SendRegularOrderRestClient implements it on top of
 * OrderRestInterface.finishOrder.
 */
package es.welnonix.android.api.homeria.client_order;

import es.welnonix.android.api.homeria.client_order.response.FinishOrderResponse;

import io.reactivex.Single;

 public interface ISendOrderRestInterface {
     /**
      * typePayment is sent as paymentMethodOid and merchantOrder as merchantorder. userOid is a
      * String here, unlike the Integer ids of IOrderRestClient, and totalDiscount is passed as its
      * own amount next to totalPrice.
      */
     Single<FinishOrderResponse> finishOrder(int addressOid, String comments, double deliveryCharge,
                                                            Boolean groupOrder, int orderWaitTime, int typePayment,
                                                            String phone, String products,
                                                            double totalDiscount, double totalPrice, String userNif,
                                                            String userOid, Integer payUserDataOid, Boolean userDataSave,
                                                            String merchantOrder, String promoCode, String smPromoCode,
                                                            Integer smPromoType, String smTicket,
                                                            Double smPromoDiscount, Integer usersGroupOrder,
                                                            String rbiLoyaltyTransactionId,
                                                            String rbiLoyaltyTicket, String rbiLoyaltyCode);
}
