/*
 * Implements the promotions contract as a lazily created shared instance that forwards to coupon,
 * user, offer and loyalty clients and to the cart and menu singletons. Coupon calls send the
 * current geocode to the REST client and pass only the response data through CouponsMapper.
 * Cart-related answers depend on the current order channel: home delivery reads the delivery
 * cart's offer stream, while the mobile channels take one snapshot of MobileOrderCart's offer.
 */
package es.welnonix.android.data.promotions

import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferChild
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile
import com.belrabex.mo.usecase.channel.CheckCurrentChannelUseCase

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.api.belrabex.client_coupons.CouponsRestClient
import es.welnonix.android.api.belrabex.client_coupons.ICouponsRestClient
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse
import es.welnonix.android.api.belrabex.response.BelrabexBaseResponse
import es.welnonix.android.api.belrabex.response.CouponResponse
import es.welnonix.android.api.homeria.base.response.BaseResponse
import es.welnonix.android.api.homeria.client_user.UserRestClient
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.ILoyaltyClient
import es.welnonix.android.bkcore.loyalty.IOffersClient
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.business.location.GeocodeProvider
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.mappers.promotions.CouponsMapper
import es.welnonix.android.util.mappers.promotions.OfferChildrenMapper

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Only the coupons client is injected; every other collaborator comes from singletons or is built
 * when the instance is created.
 */
open class PromotionsRepository(private val couponsRestClient: ICouponsRestClient) :
        AbstractRepository(),
        IPromotionsRepository {

    private val offersClient: IOffersClient = OffersClient.getInstance()
    private val settingsClient = UserSelectionsManager(BKApplication.getBKPreferences())
    private val locationClient = LocationService
    private val loyaltyClient: ILoyaltyClient = LoyaltyClient.getInstance()
    private val shoppingCart = HomeDeliveryShoppingCart.getInstance()
    private val menuManager = HomeDeliveryMenuManager.getInstance()
    private val userRestClient = UserRestClient(BKPersistentCookieStore(),
            AutoLoginManager.getAutoLoginBody(),
            BKApplication.getStringResource(R.string.generic_error_message))

    /**
     * The geocode is read when getCoupons is called, not when the Single is subscribed, so a later
     * subscription reuses that value.
     */
    override fun getCoupons(): Single<List<Coupon>> = couponsRestClient
            .getCoupons(GeocodeProvider.getCurrentGeocode(settingsClient, locationClient))
            .flatMap { mapCoupons(it) }

    override fun getHighlightCoupons(): Single<List<Coupon>> = couponsRestClient
            .getCouponsHighlights(GeocodeProvider.getCurrentGeocode(settingsClient, locationClient))
            .flatMap { mapHighlightCoupons(it) }

    override fun redeemSelectionOffer(externalId: String, offerId: String, selectedOrderId: String): Completable =
            offersClient.redeemOffer(externalId, offerId, selectedOrderId)

    override fun redeemSelectionOfferAndGetResult(externalId: String, offerId: String, selectedOrderId: String): Single<Offer> =
            offersClient.redeemAndGetNewOffer(externalId, offerId, selectedOrderId)

    /**
     * toInt runs before any Single exists, so a non-numeric id throws NumberFormatException from
     * this call instead of failing the stream.
     */
    override fun getCoupon(couponId: String): Single<Coupon> = couponsRestClient
            .getCouponsById(couponId.toInt())
            .flatMap { mapCoupon(it) }

    override fun getLoyaltyProfileSubject(): Observable<UserLoyaltyProfile> =
            loyaltyClient.loyaltyProfileSubject

    /**
     * Home delivery gives a live stream, one Boolean per cart offer emission; the mobile channels
     * emit only whether an offer was present at call time, and a not-started channel always emits
     * false.
     */
    override fun getHasSelectedLoyaltyOffer(): Observable<Boolean> = when (CheckCurrentChannelUseCase.getCurrentChannel()) {
        OrderType.HOME_DELIVERY -> shoppingCart.offerSubject.map { !it.isNoOffer }
        OrderType.TABLE_SERVICE,
        OrderType.MOBILE_ORDERING,
        OrderType.AUTOKING -> Observable.just(MobileOrderCart.getInstance().getOffer().getValue() != null)
        OrderType.NOT_STARTED -> Observable.just(false)
    }

    /**
     * A null session id reaches the menu manager as an empty string.
     */
    override fun getProductFromSessionId(sessionId: String?): Single<Product> = menuManager
            .getProductBySessionMId(sessionId ?: "")

    /**
     * The body runs on each subscription, not at call time; a null offer fails the Completable
     * with NullPointerException, and the cart is updated before offersClient is told the offer was
     * added.
     */
    override fun updateFixedOffer(offer: Offer?): Completable = Completable.create {
        shoppingCart.updateOffer(offer!!, null)
        offersClient.updateAddedToCartOffer(offer.rewardStoreOfferId)
        it.onComplete()
    }

    override fun purchaseOffer(rewardStoreOfferId: String, successCallback: () -> Unit, failureCallback: (String) -> Unit) {
        // The loyalty profile update is requested before successCallback runs; failure messages
        // are forwarded unchanged.
        offersClient.purchaseOffer(rewardStoreOfferId, {
            loyaltyClient.updateUserLoyaltyProfile()
            successCallback()
        }, { failureCallback(it) })
    }

    override fun unlockOffer(offer: Offer, sessionId: Int, successCallback: () -> Unit, failedCallback: (Throwable) -> Unit) {
        // The store id is null when the delivery cart has no restaurant info.
        val storeId = if (shoppingCart.orderRestaurantInfo != null) shoppingCart.orderRestaurantInfo!!.loyaltyStoreId else null
        offersClient
                .unlockOffer(sessionId, offer, storeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        // Keeping the Disposable in the inherited collection lets the pending
                        // unlock be disposed along with it.
                        disposable.add(d)
                    }

                    override fun onComplete() {
                        successCallback()
                    }

                    override fun onError(e: Throwable) {
                        failedCallback(e)
                    }
                })
    }

    override fun getOfferChildren(externalId: String, offerId: String): Single<List<OfferChild>> = offersClient
            .getOfferChildren(externalId, offerId)
            .map { OfferChildrenMapper.mapChildren(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    override fun getAllOffers(): BehaviorSubject<List<Offer>> {
        // The result of this call is discarded; callers get the offers subject itself, which
        // replays its latest list on subscription.
        offersClient.getAllOffers()
        return offersClient.offersSubject
    }

    override fun getShoppingCartOffer(): Observable<Offer> = when (CheckCurrentChannelUseCase.getCurrentChannel()) {
        OrderType.HOME_DELIVERY -> shoppingCart.offerSubject
        OrderType.TABLE_SERVICE,
        OrderType.MOBILE_ORDERING,
        OrderType.AUTOKING -> {
            // Without an offer, and for a not-started channel, the stream never emits or completes
            // instead of signalling empty.
            MobileOrderCart.getInstance().getOffer().getValue()?.let {
                Observable.just(it)
            } ?: Observable.never()
        }
        OrderType.NOT_STARTED -> Observable.never()
    }

    /**
     * Lazily created shared instance.
     */
    companion object {
        @Volatile
        private var INSTANCE: PromotionsRepository? = null

        val instance: PromotionsRepository
            get() {
                // The outer check skips locking once the instance exists; the inner one stops two
                // threads that both saw null from each creating an instance.
                if (INSTANCE == null) {
                    synchronized(this) {
                        if (INSTANCE == null) {
                            INSTANCE = PromotionsRepository(CouponsRestClient())
                        }
                    }
                }
                return INSTANCE!!
            }
    }

    /**
     * flatMap with Single.just keeps the mapping synchronous; only the data payload of the
     * response reaches CouponsMapper.
     */
    private fun mapCoupons(apiCoupons: BelrabexBaseListResponse<CouponResponse>): Single<List<Coupon>> =
            Single.just(CouponsMapper.mapCoupons(apiCoupons.data))

    private fun mapHighlightCoupons(apiCoupons: BelrabexBaseListResponse<CouponResponse>): Single<List<Coupon>> =
            Single.just(CouponsMapper.mapHighlightCoupons(apiCoupons.data))

    private fun mapCoupon(apiCoupon: BelrabexBaseResponse<CouponResponse>): Single<Coupon> =
            Single.just(CouponsMapper.mapCoupon(apiCoupon.data))

    /**
     * Asks to enable loyalty status for the given user; the resulting Single emits true or fails,
     * never false.
     */
    override fun requestInitialEnrollToLoyalty(userOid: Int): Single<Boolean> = userRestClient
            .requestUpdateLoyaltyStatus(userOid, true)
            .flatMap { mapLoyaltyEnrollResponse(it) }

    private fun mapLoyaltyEnrollResponse(response: BaseResponse): Single<Boolean> {
        val isOk = response.ok
        // The enrollment event is logged with the outcome for both success and failure.
        FirebaseEventLog.sendLoyaltyEnrollmentEvent(isOk)

        // On success the local loyalty status is set before true is emitted; on failure the error
        // carries the server message, with the error key as the message of its cause.
        return if (isOk) {
            loyaltyClient.requestSetLocalLoyaltyStatus(true)
            Single.just(true)
        } else
            Single.error(Throwable(response.error.message, Throwable(response.error.key)))
    }
}
