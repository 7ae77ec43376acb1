/*
 * Declares the card repository API, fetching a user's cards as a Single, on top of IRepository.
 */
package com.belrabex.mo.data.cards

import com.belrabex.mo.api.response.MobileOrderCard
import com.belrabex.mo.base.model.IRepository

import io.reactivex.Single

interface MobileOrderCardsRepositoryContract : IRepository {

    fun getCards(userId: Int): Single<List<MobileOrderCard>>
}
