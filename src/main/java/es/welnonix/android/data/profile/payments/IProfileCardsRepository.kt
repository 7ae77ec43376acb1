/*
 * Defines the card repository contract: fetch the user's saved credit cards as one list, and
 * delete a card by id, source and payment type, emitting the refreshed list.
 */
package es.welnonix.android.data.profile.payments

import com.belrabex.mo.base.model.IRepository

import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.CreditCardSource
import es.welnonix.android.domain.model.homeria.PaymentDetails

import io.reactivex.Observable

interface IProfileCardsRepository : IRepository {

  fun getCards(): Observable<List<CreditCard>>

  fun deleteCard(id: Int, source: CreditCardSource, paymentType: PaymentDetails.PaymentType):
      Observable<List<CreditCard>>
}
