/*
 * Builds the order and payment requests for the Homeria back end from an OrderPayload and the
 * logged-in user held by UserSessionManager, and hands them to the injected REST clients as RxJava
 * Singles. Card payments use a hosted payment page: getNewCardPaymentUrl or getPayPalPaymentUrl
 * returns a URL and merchant code, and checkPaymentStatus or checkPayPalPaymentStatus is later
 * called with that merchant code. Saved cards are listed and deleted through the user client. Only
 * getFinishOrder and checkExistingOrder add schedulers here; the other Singles come back with
 * whatever threading their clients give them.
 */
package es.welnonix.android.bkcore.payment

import com.belrabex.mo.utils.GsonUtil

import es.welnonix.android.BKApplication
import es.welnonix.android.api.homeria.base.response.BaseResponse
import es.welnonix.android.api.homeria.client_order.IOrderRestClient
import es.welnonix.android.api.homeria.client_order.ISendOrderRestInterface
import es.welnonix.android.api.homeria.client_order.response.CheckCurrentOrderResponse
import es.welnonix.android.api.homeria.client_order.response.FinishOrderResponse
import es.welnonix.android.api.homeria.client_order.response.NewCardPaymentResponse
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.utils.ObjectHelper
import es.welnonix.android.business.paypal.PayPalHandler
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.OrderPayload
import es.welnonix.android.domain.model.homeria.toIntervalTimestampFormat
import es.welnonix.android.domain.model.homeria.PaymentDetails
import es.welnonix.android.domain.model.homeria.SendPaymentNoticePayload
import es.welnonix.android.util.toTimeStampFormat
import es.welnonix.android.util.mappers.offers.HomeDeliverySessionMItemMapper
import es.welnonix.android.util.mappers.order.CardMapper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Holds no state of its own. The user id and phone are read from the session manager on each call,
 * so a request always uses the session at call time.
 */
class HomeriaPaymentClient(
        private val orderRestInterface: IOrderRestClient,
        private val sendRegularOrderRestClient: ISendOrderRestInterface,
        private val userRestClient: IUserRestClient,
        private val userSessionManager: UserSessionManager,
) : HomeriaPayment {
    /**
     * Builds the call in one expression. The delivery charge falls back to 0.0 when the regular
     * charge or its addCharge is null. The total comes from HomeDeliverySessionMItemMapper instead
     * of totalPrice, and the session id is sent as a string. The optional ticket body is turned
     * into JSON only when present.
     */
    override fun getFinishOrder(orderPayload: OrderPayload): Single<FinishOrderResponse> =
            sendRegularOrderRestClient.finishOrder(
                    orderPayload.addressOid,
                    orderPayload.comment,
                    orderPayload.deliveryCharge.regularCharge?.addCharge?.toDouble() ?: 0.0,
                    orderPayload.groupOrder,
                    orderPayload.orderWaitTime,
                    orderPayload.paymentDetails.paymentMethodId,
                    userSessionManager.phone,
                    orderPayload.productsJson,
                    orderPayload.totalDiscount,
                    HomeDeliverySessionMItemMapper.getSmTotalPrice(orderPayload),
                    orderPayload.userNif, userSessionManager.id.toString(),
                    orderPayload.paymentDetails.cardId,
                    orderPayload.paymentDetails.shouldSaveCard,
                    orderPayload.paymentDetails.merchantCode,
                    orderPayload.promoCode,
                    orderPayload.smPromoCode,
                    orderPayload.smPromoType,
                    orderPayload.smTicketBody?.let { ObjectHelper.convertToJson(it) },
                    orderPayload.smPromoDiscount,
                    orderPayload.groupOrderUsersCount,
                    orderPayload.rbiDataBody?.rbiTransactionId,
                    GsonUtil.toJson(orderPayload.rbiDataBody?.rbiTicket),
                    orderPayload.rbiDataBody?.rbiRedeemedOfferCode
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Takes the user id as an argument instead of reading it from the session.
     */
    override fun checkExistingOrder(userId: Int): Single<CheckCurrentOrderResponse> =
            orderRestInterface.checkCurrentOrder(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())


    /**
     * Builds the PayPal URL request from the same payload fields as the Paycomet card branch, plus
     * the two PayPal return schemes and the schedule time and interval in timestamp form.
     */
    override fun getPayPalPaymentUrl(orderPayload: OrderPayload, language: String): Single<NewCardPaymentResponse> {
        val userId = userSessionManager.id

        // The language is sent unchanged except for English. For example, "en" matches
        // Locale.ENGLISH.toLanguageTag(), so "gb" is sent, which is Locale.UK's country
        // lowercased. "es" is sent as "es".
        return orderRestInterface.getPayPalPaymentUrl(
                userId,
                orderPayload.paymentDetails.storeCode,
                orderPayload.productsJson,
                orderPayload.totalDiscount,
                orderPayload.promoCode,
                if (language == Locale.ENGLISH.toLanguageTag())
                    Locale.UK.country.lowercase() else language,
                orderPayload.addressOid,
                orderPayload.deliveryCharge.regularCharge?.addCharge?.toDouble() ?: 0.0,
                orderPayload.groupOrder,
                orderPayload.orderWaitTime,
                HomeDeliverySessionMItemMapper.getSmTotalPrice(orderPayload),
                orderPayload.comment,
                userSessionManager.phone,
                orderPayload.paymentDetails.shouldSaveCard,
                orderPayload.paymentDetails.cardId,
                orderPayload.smPromoCode,
                orderPayload.smPromoType,
                orderPayload.smTicketBody?.let { ObjectHelper.convertToJson(it) },
                orderPayload.smPromoDiscount,
                PayPalHandler.PAYPAL_SCHEME_OK,
                PayPalHandler.PAYPAL_SCHEME_KO,
                orderPayload.groupOrderUsersCount,
                orderPayload.isScheduleOrder,
                orderPayload.scheduleTime?.toTimeStampFormat(),
                orderPayload.scheduleInterval?.toIntervalTimestampFormat(),
                orderPayload.rbiDataBody?.rbiTransactionId,
                GsonUtil.toJson(orderPayload.rbiDataBody?.rbiTicket),
                orderPayload.rbiDataBody?.rbiRedeemedOfferCode
        ).map {
            // Copies the reply field by field into NewCardPaymentResponse, so callers get the same
            // type that the card flow returns.
            NewCardPaymentResponse(it.url, it.merchantCode, it.ok, it.error)
        }
    }

    /**
     * Picks one of three request shapes from the market and the payment type. The schedule flag is
     * sent as 1 or 0 in every branch.
     */
    override fun getNewCardPaymentUrl(orderPayload: OrderPayload, language: String): Single<NewCardPaymentResponse> {
        // Formatted once and shared by all three branches. It is null when no schedule time is
        // set.
        val formattedTime = orderPayload.scheduleTime?.toTimeStampFormat()

        // In Portugal, the payment type decides the endpoint. Every other market always uses the
        // Paycomet endpoint with the promo fields filled.
        return if (BKApplication.isPortugal()) {
            // The UNIVERSAL branch sends totalPrice and the NIF, and it omits the save-card flag,
            // the card id and the promo fields.
            if (orderPayload.paymentDetails.getType() == PaymentDetails.PaymentType.UNIVERSAL) {
                // The Portugal-specific endpoint has its own argument order, with the NIF after
                // the phone and no ticket data.
                orderRestInterface.getNewCardPaymentUrlPortugal(userSessionManager.id,
                orderPayload.paymentDetails.storeCode,
                orderPayload.productsJson,
                orderPayload.totalDiscount,
                orderPayload.promoCode,
                language,
                orderPayload.addressOid,
                orderPayload.deliveryCharge.regularCharge?.addCharge?.toDouble() ?: 0.0,
                orderPayload.groupOrder,
                orderPayload.orderWaitTime,
                orderPayload.totalPrice,
                orderPayload.comment,
                userSessionManager.phone,
                orderPayload.userNif,
                orderPayload.groupOrderUsersCount,
                if (orderPayload.isScheduleOrder) 1 else 0,
                formattedTime,
                orderPayload.scheduleInterval?.toIntervalTimestampFormat()
                ).map {
                    // The reply's merchant code field is spelled in lower case, so it is renamed
                    // here into the shared response type.
                    NewCardPaymentResponse(it.url, it.merchantcode, it.ok, it.error)
                }
            } else {
                // In Portugal, a non-UNIVERSAL payment uses Paycomet but passes null for the four
                // promo fields (code, type, ticket body, discount) and sends the NIF.
                orderRestInterface.getNewCardPaymentUrlPaycomet(userSessionManager.id,
                        orderPayload.paymentDetails.storeCode,
                        orderPayload.productsJson,
                        orderPayload.totalDiscount,
                        orderPayload.promoCode,
                        language,
                        orderPayload.addressOid,
                        orderPayload.deliveryCharge.regularCharge?.addCharge?.toDouble() ?: 0.0,
                        orderPayload.groupOrder,
                        orderPayload.orderWaitTime,
                        HomeDeliverySessionMItemMapper.getSmTotalPrice(orderPayload),
                        orderPayload.comment,
                        userSessionManager.phone,
                        orderPayload.paymentDetails.shouldSaveCard,
                        orderPayload.paymentDetails.cardId,
                        null,
                        null,
                        null,
                        null,
                        orderPayload.groupOrderUsersCount,
                        if (orderPayload.isScheduleOrder) 1 else 0,
                        formattedTime,
                        orderPayload.scheduleInterval?.toIntervalTimestampFormat(),
                        orderPayload.userNif,
                        orderPayload.rbiDataBody?.rbiTransactionId,
                        GsonUtil.toJson(orderPayload.rbiDataBody?.rbiTicket),
                        orderPayload.rbiDataBody?.rbiRedeemedOfferCode
                        )
            }
        }
        else {
            // Outside Portugal, the promo fields are sent and the NIF slot is null. This is the
            // reverse of the Portugal Paycomet branch.
            orderRestInterface.getNewCardPaymentUrlPaycomet(userSessionManager.id,
                    orderPayload.paymentDetails.storeCode,
                    orderPayload.productsJson,
                    orderPayload.totalDiscount,
                    orderPayload.promoCode,
                    language,
                    orderPayload.addressOid,
                    orderPayload.deliveryCharge.regularCharge?.addCharge?.toDouble() ?: 0.0,
                    orderPayload.groupOrder,
                    orderPayload.orderWaitTime,
                    HomeDeliverySessionMItemMapper.getSmTotalPrice(orderPayload),
                    orderPayload.comment,
                    userSessionManager.phone,
                    orderPayload.paymentDetails.shouldSaveCard,
                    orderPayload.paymentDetails.cardId,
                    orderPayload.smPromoCode,
                    orderPayload.smPromoType,
                    orderPayload.smTicketBody?.let { ObjectHelper.convertToJson(it) },
                    orderPayload.smPromoDiscount,
                    orderPayload.groupOrderUsersCount,
                    if (orderPayload.isScheduleOrder) 1 else 0,
                    formattedTime,
                    orderPayload.scheduleInterval?.toIntervalTimestampFormat(),
                    null,
                    orderPayload.rbiDataBody?.rbiTransactionId,
                    GsonUtil.toJson(orderPayload.rbiDataBody?.rbiTicket),
                    orderPayload.rbiDataBody?.rbiRedeemedOfferCode
            )
        }
    }

    /**
     * Asks for the user's saved cards for one provider and turns a successful reply into
     * CreditCard models. A reply that is not ok becomes an error Single.
     */
    override fun getCardsEncrypted(isUniversalPayment: Boolean): Single<List<CreditCard>> =
            userRestClient.getUserCards(userSessionManager.id, isUniversalPayment).flatMap {
                // The reply's ok flag, not the HTTP result, decides between the card list and an
                // error.
                if (it.ok) {
                    // If the reply has no cards array, the result is an empty list and not an
                    // error.
                    val cards = ArrayList<CreditCard>()
                    // Drops each card that lacks an id, number or expiry, so a partial record
                    // leaves the list without failing it. With three cards where one has no
                    // expiry, two come back.
                    it.cards?.forEach { c ->
                        if (c.id != null && c.cardNumber != null && c.cardExpiry != null) {
                            // Every card built here has its boolean argument set to false and its
                            // icon taken from the brand through CardMapper.
                            cards.add(CreditCard(
                                    c.id.toInt(),
                                    c.cardNumber,
                                    c.cardExpiry,
                                    c.cardBrand,
                                    c.cardType,
                                    c.cardCountry,
                                    false,
                                    CardMapper.getBrandIcon(c.cardBrand),
                                    paymentType = if (isUniversalPayment)
                                        PaymentDetails.PaymentType.UNIVERSAL
                                    else PaymentDetails.PaymentType.PAYCOMET
                            ))
                        }
                    }
                    // Wraps the filtered list so flatMap can return it as a Single.
                    Single.just(cards)
                } else {
                    // Surfaces the server's error message as the Throwable's message for
                    // subscribers.
                    Single.error(Throwable(it.error.message))
                }
            }

    /**
     * Forwards the notice fields with the session user id appended.
     */
    @Deprecated("`orderpaycontrol.do` is no longer used.")
    override fun sendPaymentNotice(payload: SendPaymentNoticePayload): Single<BaseResponse> =
            orderRestInterface.sendPaymentNotice(payload.merchantOrder,
                    payload.cardId, payload.cardToken, payload.storeCode, userSessionManager.id)

    /**
     * Builds a merchant order string from the current local time and the session user id.
     */
    @Deprecated("This is no longer used on the client side.")
    override fun getUniqueMerchantOrder(): String {
        val userId = userSessionManager.id
        // The "yyMMddHHmm" pattern always gives 10 digits down to the minute. No locale is passed,
        // so the default locale formats the digits.
        val date = SimpleDateFormat("yyMMddHHmm").format(Calendar.getInstance().time)

        // The "%09d" format zero-pads the id to nine digits. For example, id 42 gives the 10-digit
        // stamp followed by 000000042, which is 19 characters in all. Two calls for the same user
        // within the same minute give the same string.
        return date + String.format("%09d", userId)
    }

    /**
     * Deletes by card id alone; no user id is sent with this call.
     */
    override fun deleteEncryptedCard(id: Int): Single<BaseResponse> =
            userRestClient.deleteUserCard(id)

    /**
     * Checks a card payment, using the merchant code from getNewCardPaymentUrl, the store code and
     * the session user id.
     */
    override fun checkPaymentStatus(merchantOrder: String, storeCode: String): Single<FinishOrderResponse> =
            orderRestInterface.checkOrderPayStatus(merchantOrder, storeCode, userSessionManager.id)

    /**
     * Same check as checkPaymentStatus, but it goes to the PayPal status endpoint and should be
     * used for orders started through getPayPalPaymentUrl.
     */
    override fun checkPayPalPaymentStatus(merchantOrder: String, storeCode: String): Single<FinishOrderResponse> =
            orderRestInterface.checkOrderPayPalPayStatus(merchantOrder, storeCode, userSessionManager.id)
}
