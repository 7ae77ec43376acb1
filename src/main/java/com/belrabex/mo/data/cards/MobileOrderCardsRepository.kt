/*
 * Fetches a user's saved cards from the order REST client, passes the response through
 * flatMapBelrabexError, and sets each card's brand icon before emitting the list. getInstance
 * lazily builds one shared instance with a default MobileOrderRestClient, while the constructor
 * accepts any contract.
 */
package com.belrabex.mo.data.cards

import com.belrabex.mo.api.order.MobileOrderRestClient
import com.belrabex.mo.api.order.MobileOrderRestContract
import com.belrabex.mo.api.response.MobileOrderCard
import com.belrabex.mo.utils.callback.MobileOrderCardsMapper
import com.belrabex.mo.utils.flatMapBelrabexError

import io.reactivex.Single

internal class MobileOrderCardsRepository(private val orderRestClient: MobileOrderRestContract) :
        MobileOrderCardsRepositoryContract {

    companion object {
        /**
         * Double-checked locking: the volatile field lets readers skip the lock once set, and the
         * second null check inside synchronized stops two threads from each creating an instance.
         */
        @Volatile private var instance: MobileOrderCardsRepository? = null
        fun getInstance() =
                instance ?: synchronized(this) {
                    instance ?: MobileOrderCardsRepository(MobileOrderRestClient()).also {
                        instance = it }
                }
    }

    override fun getCards(userId: Int): Single<List<MobileOrderCard>> =
            orderRestClient.getUserCards(userId).flatMapBelrabexError()
                    .map { it.results }
                    .map {
                        // Sets iconBrand on each card object in place and returns that same
                        // object, so the emitted list holds the updated responses.
                        it.map { card ->
                            card.iconBrand = MobileOrderCardsMapper.getBrandIcon(card.brand)

                            card
                        }
                    }

    /**
     * Empty body, so calling it leaves the repository unchanged.
     */
    override fun clear() {
    }
}
