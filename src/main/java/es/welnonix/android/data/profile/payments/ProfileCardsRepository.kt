/*
 * Merges a user's saved credit cards from the home-delivery and mobile-ordering backends into one
 * list, and deletes a card through the backend that owns it. getCards requests up to three card
 * lists for the session user id, zips them, and maps each result into CreditCard objects.
 * deleteCard calls the matching delete endpoint and, on success, runs getCards again so callers
 * get the updated list. A lazily built singleton gives the home-delivery clients a shared cookie
 * store and auto-login body.
 */
package es.welnonix.android.data.profile.payments

import com.belrabex.mo.api.extras.MobileOrderExtrasClient
import com.belrabex.mo.api.extras.MobileOrderExtrasContract
import com.belrabex.mo.api.order.MobileOrderRestClient
import com.belrabex.mo.api.order.MobileOrderRestContract
import com.belrabex.mo.api.response.MobileOrderCard
import com.belrabex.mo.api.response.MobileOrderCardsResult

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.base.response.BaseResponse
import es.welnonix.android.api.homeria.client_order.OrderRestClient
import es.welnonix.android.api.homeria.client_order.SendRegularOrderRestClient
import es.welnonix.android.api.homeria.client_user.IUserRestClient
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.api.homeria.client_user.response.CardListResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.bkcore.payment.HomeriaPayment
import es.welnonix.android.bkcore.payment.HomeriaPaymentClient
import es.welnonix.android.data.orders.main.OrderMainRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.CreditCardSource
import es.welnonix.android.domain.model.homeria.PaymentDetails
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.order.CardMapper

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3

class ProfileCardsRepository constructor(
    private val homeDeliveryPaymentClient: HomeriaPayment,
    private val homeDeliveryUserRestClient: IUserRestClient,
    private val mobileOrderRestClient: MobileOrderRestContract,
    private val mobileOrderExtrasClient: MobileOrderExtrasContract,
    private val userSessionManager: UserSessionManager
) : AbstractRepository(), IProfileCardsRepository {

  companion object {

    /**
     * Volatile makes an instance assigned inside the lock visible to threads doing the unlocked
     * first check.
     */
    @Volatile
    private var instance: ProfileCardsRepository? = null

    /**
     * Uses double-checked locking. Dependencies are built inside the lock before the second null
     * check, and only a thread that still finds instance null assigns it.
     */
    fun getInstance(): ProfileCardsRepository {
      if (instance == null) {
        synchronized(this) {
          val persistentCookieStore = BKPersistentCookieStore()
          val preferences = BKApplication.getBKPreferences()

          val autoLoginBody = AutoLoginManager.getAutoLoginBody()
          val userSessionManager = UserSessionManager(preferences)
          val genericMessage = BKApplication.getStringResource(R.string.generic_error_message)

          // One UserRestClient is shared by the payment client and this repository.
          val homeDeliveryUserRestClient =
              UserRestClient(persistentCookieStore, autoLoginBody, genericMessage)

          if (instance == null) {
            instance = ProfileCardsRepository(
                HomeriaPaymentClient(OrderRestClient(persistentCookieStore, autoLoginBody, genericMessage),
                    SendRegularOrderRestClient(persistentCookieStore, autoLoginBody,
                        OrderMainRepository.FINISH_ORDER_TIMEOUT_VALUE, genericMessage),
                    homeDeliveryUserRestClient,
                    userSessionManager),
                homeDeliveryUserRestClient,
                MobileOrderRestClient(),
                MobileOrderExtrasClient(),
                userSessionManager
            )
          }
        }
      }
      // This is non-null here because instance was either set before or assigned under the lock.
      return instance!!
    }
  }

  override fun getCards(): Observable<List<CreditCard>> {
    val userId = userSessionManager.id

    // The boolean chooses which home-delivery card list to fetch. Results for true are tagged
    // UNIVERSAL further down.
    val homeDeliveryCardsObs = homeDeliveryUserRestClient.getUserCards(userId, false)

    // Outside Portugal an empty CardListResponse is emitted at once, so the zip still gets three
    // values.
    val homeDeliveryUniversiaCardsObs = if (BKApplication.isPortugal()) {
      homeDeliveryUserRestClient.getUserCards(userId, true)
    } else {
      Single.just(CardListResponse())
    }

    // Outside Spain an empty MobileOrderCardsResult is emitted, so the mobile branch adds no
    // cards.
    val mobileorderCardsObs: Single<MobileOrderCardsResult> = if (BKApplication.isSpain()) {
      mobileOrderRestClient.getUserCards(userId)
    } else {
      Single.just(MobileOrderCardsResult())
    }

    // The zip emits once, after all three sources emit. An error in any source fails the whole
    // stream.
    return Observable.zip(homeDeliveryCardsObs.toObservable(),
        homeDeliveryUniversiaCardsObs.toObservable(),
        mobileorderCardsObs.toObservable(),
        Function3 { t1: CardListResponse, t2: CardListResponse, t3: MobileOrderCardsResult ->
          if (t3.error != null && !t1.ok) {
            // This throws only when the mobile result has an error and the regular home-delivery
            // call is not ok. If the mobile call fails but home delivery is ok, the list is still
            // built from the other results.
            throw Throwable(t1.error?.message)
          } else {
            // Cards are appended in order: regular home-delivery cards, then UNIVERSAL ones, then
            // mobile-ordering cards.
            ArrayList<CreditCard>().apply {
              mapHomeDeliveryCards(t1, this, PaymentDetails.PaymentType.PAYCOMET)
              mapHomeDeliveryCards(t2, this, PaymentDetails.PaymentType.UNIVERSAL)
              mapMobileOrderCards(t3, this)
            }
          }
        })
  }

  override fun deleteCard(id: Int, source: CreditCardSource,
      paymentType: PaymentDetails.PaymentType): Observable<List<CreditCard>> {
    // Only a HOME_DELIVERY card of type UNIVERSAL goes to the encrypted-card delete. Every other
    // combination, including home-delivery cards of other types, goes to the mobile-order extras
    // client.
    return if (source == CreditCardSource.HOME_DELIVERY &&
        paymentType == PaymentDetails.PaymentType.UNIVERSAL) {
      homeDeliveryPaymentClient.deleteEncryptedCard(id)
          .flatMapObservable { response: BaseResponse ->
            if (response.ok) getCards()
            else Observable.error(Throwable(response.error.message))
          }
    } else {
      // Success here means a null error. Both branches then re-fetch all sources through getCards.
      mobileOrderExtrasClient.deleteCard(userSessionManager.id, id)
          .flatMapObservable { cardListResponse: com.belrabex.mo.api.response.base.BaseResponse ->
            if (cardListResponse.error == null) getCards()
            else Observable.error(Throwable(cardListResponse.error?.message))
          }
    }
  }

  /**
   * Skips cards that lack an id, number or expiry. Brand, type and country are copied as they are,
   * and each card is tagged HOME_DELIVERY with the given payment type.
   */
  private fun mapHomeDeliveryCards(data: CardListResponse, outputList: ArrayList<CreditCard>,
      paymentType: PaymentDetails.PaymentType) {
    // A null cards list adds nothing.
    data.cards?.forEach { card ->
      if (card.id != null && card.cardNumber != null && card.cardExpiry != null) {
        outputList.add(CreditCard(card.id!!, card.cardNumber!!, card.cardExpiry!!, card.cardBrand,
            card.cardType, card.cardCountry, false, CardMapper.getBrandIcon(card.cardBrand),
            false, CreditCardSource.HOME_DELIVERY, paymentType))
      }
    }
  }

  /**
   * Requires id, brand and number. Expiry, type and country are set to empty strings.
   */
  private fun mapMobileOrderCards(response: MobileOrderCardsResult, list: ArrayList<CreditCard>) {
    response.results?.forEach { card: MobileOrderCard ->
      if (card.id != null && card.brand != null && card.number != null) {
        // Every mobile card is tagged MOBILE_ORDERING with the same payment type as regular
        // home-delivery cards.
        list.add(CreditCard(card.id!!, card.number!!, "", card.brand, "", "", false,
            CardMapper.getBrandIcon(card.brand), false, CreditCardSource.MOBILE_ORDERING,
            PaymentDetails.PaymentType.PAYCOMET))
      }
    }
  }
}
