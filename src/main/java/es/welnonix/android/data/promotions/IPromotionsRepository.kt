/*
 * Declares the promotions data contract: coupon lookups, loyalty profile and enrollment, and offer
 * redemption, purchase, unlocking and cart updates. Most members return RxJava Single, Completable
 * or Observable streams, while purchaseOffer and unlockOffer return nothing and report their
 * outcome only through the callbacks passed in.
 */
package es.welnonix.android.data.promotions

import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferChild
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.domain.model.belrabex.Product

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

interface IPromotionsRepository : IRepository {

    fun getCoupons(): Single<List<Coupon>>

    fun getHighlightCoupons(): Single<List<Coupon>>

    fun getLoyaltyProfileSubject(): Observable<UserLoyaltyProfile>

    fun getHasSelectedLoyaltyOffer(): Observable<Boolean>

    fun requestInitialEnrollToLoyalty(userOid: Int): Single<Boolean>

    fun getProductFromSessionId(sessionId: String?): Single<Product>

    fun redeemSelectionOffer(externalId: String, offerId: String, selectedOrderId: String): Completable

    fun redeemSelectionOfferAndGetResult(externalId: String, offerId: String, selectedOrderId: String): Single<Offer>

    fun updateFixedOffer(offer: Offer?): Completable

    fun purchaseOffer(rewardStoreOfferId: String, successCallback: () -> Unit, failureCallback: (String) -> Unit)

    fun unlockOffer(offer: Offer, sessionId: Int, successCallback: () -> Unit, failedCallback: (Throwable) -> Unit)

    fun getOfferChildren(externalId: String, offerId: String): Single<List<OfferChild>>

    /**
     * Exposed as a BehaviorSubject, so a new subscriber gets the latest offer list at once, and
     * any holder can also push values into it.
     */
    fun getAllOffers(): BehaviorSubject<List<Offer>>

    fun getShoppingCartOffer(): Observable<Offer>

    fun getCoupon(couponId: String): Single<Coupon>
}
