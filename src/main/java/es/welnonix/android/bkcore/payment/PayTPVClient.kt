/*
 * Implements ExternalPayment on top of the PayTPV Android SDK, turning each callback-based SDK
 * call into an RxJava Single or Observable. One SDK client instance is shared by every method. So
 * setConfig, whether called directly or by requestCardDetails for each card, replaces the
 * credentials that all later calls use. addCreditCard and executePayment need credentials set
 * beforehand and throw synchronously otherwise. A successful payment records its card in
 * currentCard, which getUsedEncryptedCard returns.
 */
package es.welnonix.android.bkcore.payment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paytpv.androidsdk.Interfaces.PTPVCallbacks
import com.paytpv.androidsdk.Model.Basic.PTPVCard
import com.paytpv.androidsdk.Model.Basic.PTPVConfiguration
import com.paytpv.androidsdk.Model.Basic.PTPVError
import com.paytpv.androidsdk.Model.Basic.PTPVMerchant
import com.paytpv.androidsdk.Model.Basic.PTPVProduct
import com.paytpv.androidsdk.Model.Basic.PTPVUser
import com.paytpv.androidsdk.Model.PTPVRequests.Purchase.PTPVPurchaseDetails
import com.paytpv.androidsdk.Model.PTPVRequests.User.PTPVAddUser
import com.paytpv.androidsdk.Model.PTPVRequests.User.PTPVInfoUser
import com.paytpv.androidsdk.PTPVApiClient
import es.welnonix.android.BKApplication
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.domain.model.homeria.EncryptedCard
import es.welnonix.android.util.mappers.order.CardMapper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@Deprecated("PayTPV is not used anymore.")
class PayTPVClient: ExternalPayment {

    companion object {
        /**
         * Prefixed to the store code to form the product code sent with each purchase.
         */
        const val BK_PREFIX = "BK"
    }

    private var tpvuser: String? = null
    private var tpvpass: String? = null
    private var tpvTerminal: String? = null
    /**
     * Obtained from the application context when the client is created; setConfig reconfigures
     * this same instance for every later SDK call.
     */
    private val paytpv = PTPVApiClient.getInstance(BKApplication.getAppContext())
    /**
     * Within this class it is assigned only when a purchase succeeds, so a failed purchase leaves
     * the previously used card in place.
     */
    var currentCard: EncryptedCard? = null

    @Deprecated("PayTPV is not used anymore.")
    override fun setConfig(user: String, password: String, terminal: String) {
        tpvuser = user
        tpvpass = password
        tpvTerminal = terminal
        // The non-null assertions cannot fail because the fields were just assigned from non-null
        // parameters; note the builder takes the terminal before the password, unlike setConfig's
        // parameter order.
        val configuration = PTPVConfiguration.PTPVConfigurationBuilder(tpvuser!!, tpvTerminal!!, tpvpass!!).build()
        paytpv.setConfiguration(configuration)
    }

    @Deprecated("PayTPV is not used anymore.")
    override fun hasConfig(): Boolean {
        return tpvuser != null && tpvpass != null && tpvTerminal != null
    }

    @Deprecated("PayTPV is not used anymore.")
    override fun addCreditCard(number: String, expiry: String, cvv: String): Single<EncryptedCard> {
        // Throws when the method is called, before any Single exists, so a missing configuration
        // reaches the caller as an exception rather than through onError.
        checkConfig()
        // All whitespace is removed from the number and slashes from the expiry; for example "1234
        // 5678" becomes "12345678".
        val normalizedCardNumber = number.replace("\\s".toRegex(), "")
        val normalizedCardExpiry = expiry.replace("/", "")

        val card = PTPVCard(normalizedCardNumber, normalizedCardExpiry, cvv)

        return Single.fromObservable(Observable.create<EncryptedCard> { emitter ->
            paytpv.addUser(card, object : PTPVCallbacks.AddUserResponse {
                override fun returnAddUserResponse(addUserResponse: PTPVAddUser?) {
                    if (addUserResponse != null) {
                        // Only the SDK user id and token are filled in: the local id is 0 and the
                        // other three string fields are empty.
                        emitter.onNext(
                            EncryptedCard(
                                0,
                                addUserResponse.userId,
                                addUserResponse.userToken,
                                "",
                                "",
                                ""
                            )
                        )
                        emitter.onComplete()
                    }
                }

                override fun returnAddUserError(addUserError: PTPVError?) {
                    if (addUserError != null) {
                        // The SDK's error text is wrapped in a plain Throwable and delivered as
                        // the Single's error.
                        emitter.onError(Throwable(addUserError.error))
                    }
                }
            })
        })
    }

    @Deprecated("PayTPV is not used anymore.")
    override fun executePayment(
        encryptedCard: EncryptedCard,
        amount: String,
        merchantOrder: String,
        storeCode: String,
        localisedErrorMessage: String?
    ): Single<String> {
        checkConfig()
        // For example, storeCode "42" gives the product code "BK42".
        val stringConcatenationCode = BK_PREFIX + storeCode
        // The amount string is passed through unchanged and the currency is fixed to EUR.
        val merchant = PTPVMerchant(amount, merchantOrder, "EUR")
        val product = PTPVProduct(stringConcatenationCode, "Android SDK", "100")

        return Single.fromObservable(Observable.create<String> { emitter ->
            paytpv.executePurchase(
                PTPVUser(encryptedCard.cardId, encryptedCard.cardToken), merchant, product, object : PTPVCallbacks.PurchaseDetailsResponse {
                    override fun returnPurchaseDetailsResponse(executePurchaseResponse: PTPVPurchaseDetails?) {
                        if (executePurchaseResponse != null) {
                            // Recorded before emitting, so a subscriber reacting to success
                            // already sees this card through getUsedEncryptedCard.
                            currentCard = encryptedCard
                            emitter.onNext(executePurchaseResponse.response)
                            emitter.onComplete()
                        }
                    }

                    override fun returnPurchaseDetailsError(executePurchaseError: PTPVError?) {
                        if (executePurchaseError != null) {
                            val exception = Throwable(executePurchaseError.error)
                            // A non-null localised message replaces the SDK's error text;
                            // otherwise the SDK error is passed on as is.
                            emitter.onError(
                                if(localisedErrorMessage != null) Throwable(localisedErrorMessage) else exception
                            )
                        }
                    }
                }
            )
        })
    }

    /**
     * Helper method to fetch Credit Cards from a list of EncryptedCard,
     * requesting the details of each card and collecting them into a list.
     */
    @Deprecated("PayTPV is not used anymore.")
    override fun getCreditCardList(encryptedCards: List<EncryptedCard>): Single<List<CreditCard>> {
        // flatMap merges the per-card lookups as they finish, so the result order can differ from
        // the input order. Cards whose lookup fails are logged and simply missing from the list,
        // and an empty input yields an empty list. The whole chain is subscribed on the io
        // scheduler.
        return Single.fromObservable(
            Observable.fromIterable(encryptedCards)
                .flatMap { requestCardDetails(it) }
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
        )
    }

    @Deprecated("PayTPV is not used anymore.")
    override fun requestCardDetails(encryptedCard: EncryptedCard): Observable<CreditCard>{
        // This runs when the method is called, not on subscription. Each card therefore
        // reconfigures the shared SDK client with its own stored credentials right before its info
        // request is built.
        setConfig(encryptedCard.userTpv, encryptedCard.passwordTpv, encryptedCard.terminalTpv)
        return Observable.create<CreditCard> { emitter ->
            paytpv.infoUser(
                PTPVUser(encryptedCard.cardId, encryptedCard.cardToken), object : PTPVCallbacks.InfoUserResponse {
                    // An error does not fail the stream: it is reported to Crashlytics and the
                    // Observable completes without a value, which is how getCreditCardList drops
                    // that card.
                    override fun returnInfoUserError(infoUserError: PTPVError?) {
                        if (infoUserError != null) {
                            FirebaseCrashlytics.getInstance()
                                .recordException(Throwable(infoUserError.error))
                        }
                        emitter.onComplete()
                    }

                    override fun returnInfoUserResponse(infoUserResponse: PTPVInfoUser?) {
                        if (infoUserResponse != null) {
                            // The resulting CreditCard takes its id from the local encryptedCard,
                            // not from the SDK response.
                            emitter.onNext(
                                CardMapper.mapCard(
                                    encryptedCard.id, infoUserResponse
                                )
                            )
                            emitter.onComplete()
                        }
                    }
                })
        }
    }

    @Deprecated("PayTPV is not used anymore.")
    override fun getUsedEncryptedCard(): EncryptedCard? {
        return currentCard
    }

    /**
     * Shared guard for the SDK calls that need credentials; requestCardDetails does not use it
     * because it sets the configuration itself.
     */
    private fun checkConfig() {
        if(!hasConfig()) throw Exception("Configurations were not set. Set them using `fun setConfig(user: String, password: String, terminal: String)`")
    }
}
