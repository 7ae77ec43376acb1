/*
 * Declares the contract for a card gateway used from reactive code. Credentials are set first and
 * checked with hasConfig. Cards are then registered as encrypted tokens, and those tokens are
 * later charged, listed or resolved back into card details. Every member is marked deprecated.
 */
package es.welnonix.android.bkcore.payment

import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.EncryptedCard
import io.reactivex.Observable
import io.reactivex.Single

@Deprecated("PayTPV is not used anymore.")
interface ExternalPayment {
    @Deprecated("PayTPV is not used anymore.")
    fun setConfig(user: String, password: String, terminal: String)
    @Deprecated("PayTPV is not used anymore.")
    fun hasConfig(): Boolean
    /**
     * The returned EncryptedCard is what executePayment, getCreditCardList and requestCardDetails
     * take in place of raw card data.
     */
    @Deprecated("PayTPV is not used anymore.")
    fun addCreditCard(
        number: String,
        expiry: String,
        cvv: String
    ): Single<EncryptedCard>
    @Deprecated("PayTPV is not used anymore.")
    fun executePayment(
        encryptedCard: EncryptedCard,
        amount: String,
        merchantOrder: String,
        storeCode: String,
        localisedErrorMessage: String?
    ): Single<String>
    @Deprecated("PayTPV is not used anymore.")
    fun getCreditCardList(encryptedCards: List<EncryptedCard>): Single<List<CreditCard>>
    @Deprecated("PayTPV is not used anymore.")
    fun requestCardDetails(encryptedCard: EncryptedCard): Observable<CreditCard>
    @Deprecated("PayTPV is not used anymore.")
    fun getUsedEncryptedCard(): EncryptedCard?
}
