/*
 * Contract for loyalty offers. getAllOffers returns nothing, while offersSubject, a
 * BehaviorSubject, replays the latest offer list to each subscriber. Lookups by id return a
 * nullable Offer directly. Server actions such as redeeming, unlocking, locking, stock checks and
 * lottery-form submission return an RxJava Completable or Single. purchaseOffer instead reports
 * its outcome through an update callback and a failure callback that takes a String.
 */
package es.welnonix.android.bkcore.loyalty

import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.loyalty.LockOfferData
import com.belrabex.mo.model.domain.loyalty.Offer
import com.welnonix.loyalty_api.body.body.Item

import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.offers.multiselection.response.OfferChildrenResponse

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

interface IOffersClient {

    val offersSubject: BehaviorSubject<List<Offer>>

    fun getAllOffers()
    fun getOfferById(id: String): Offer?
    fun getOfferByRewardStoreOfferId(id: String): Offer?
    fun purchaseOffer(
        rewardStoreOfferId: String,
        updateCall: () -> Unit,
        failureCall: (String) -> Unit
    )
    /**
     * Unlike redeemOffer, which only completes, this variant emits an Offer.
     */
    fun redeemAndGetNewOffer(
        userId: String,
        offerId: String,
        selectedOfferId: String
    ): Single<Offer>

    /**
     * userId is an Int here, while the other methods take String ids. storeId may be null.
     */
    fun unlockOffer(userId: Int, offer: Offer, storeId: String?): Completable

    fun resetAllOffersSubject()

    fun submitLotteryOfferForm(
        userId: String,
        offerId: String,
        email: String,
        name: String,
        surname: String,
        address: String,
        number: String,
        postalCode: String,
        city: String,
        province: String,
        phone: String,
        subtype: String,
        offerName: String?
    ): Completable

    fun updateAddedToCartOffer(offerId: String)

    fun refreshOffersSorting(orderStatus: Boolean, type: OrderType?)

    fun redeemOffer(userId: String, offerId: String, selectedOfferId: String): Completable

    /**
     * Subtotal and tax are passed as strings. transactionId and storeId may be null.
     */
    fun lockOffer(
        offerLookupCode: String,
        transactionId: String?,
        subtotal: String,
        taxTotal: String,
        storeId: String?,
        items: List<Item>
    ): Single<LockOfferData>

    /**
     * Returns a Completable, so the result of the check is signalled by completion or by an error
     * rather than by a value.
     */
    fun isStockMbkOffer(
        userId: String,
        offerId: String,
        rewardStoreOfferId: String
    ): Completable

    fun getOfferChildren(userId: String, offerId: String): Single<OfferChildrenResponse>

}
