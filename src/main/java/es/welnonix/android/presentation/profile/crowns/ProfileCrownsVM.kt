/*
 * Backs the crowns (loyalty points) profile screen and keeps everything it shows in one
 * ProfileCrownsState held in viewState. Construction starts four repository streams: points
 * history, tier points, custom profile and offers. Each runs on the io scheduler, delivers on the
 * main thread and fills its own fields with copy, so they can finish in any order. Every failure
 * goes to setError. Offers pass through the cart-marking use case before they are stored, and
 * purchase and cancel go through the repository with the caller's callbacks.
 */
package es.welnonix.android.presentation.profile.crowns

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile
import com.belrabex.mo.usecase.loyalty.GetOffersForProfileTabUseCase
import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.business.loyalty.UpdateOffersAddedToCartUseCase
import es.welnonix.android.business.offer.OfferActivationUseCase
import es.welnonix.android.business.sessionm.SessionMRules
import es.welnonix.android.data.profile.IProfileTabRepository
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.data.profile.crowns.IProfileCrownsRepository
import es.welnonix.android.data.profile.crowns.ProfileCrownsRepository
import es.welnonix.android.data.profile.loyaltyqr.QRCode
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.profile.crowns.levels.TierLevel
import es.welnonix.android.usecase.HeaderOffersDataUseCase
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.widget.CollapsingToolbarHelper
import es.welnonix.android.util.widget.CollapsingToolbarState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfileCrownsVM(
    private val crownsRepository: IProfileCrownsRepository = ProfileCrownsRepository.getInstance(),
    private val sessionManager: ISessionManager = UserSessionManager(BKApplication.getBKPreferences()),
    private val getOffersForProfileTabUseCase: GetOffersForProfileTabUseCase = GetOffersForProfileTabUseCase(),
    private val updateOffersAddedToCartUseCase: UpdateOffersAddedToCartUseCase = UpdateOffersAddedToCartUseCase(),
    private var settingsManager: UserSelectionsManager? = UserSelectionsManager(BKApplication.getBKPreferences()),
    private val loyaltyClient: LoyaltyClient = LoyaltyClient.getInstance(),
    private val profileRepository: IProfileTabRepository = ProfileTabRepository.getInstance(),
    private val shoppingCart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart.getInstance()
) : AbstractViewModel<IProfileCrownsRepository, ProfileCrownsState>(crownsRepository) {

    init {
        // All six fields start null so that the viewState.value?.copy calls below always have a
        // non-null state to update; without this every stream would be a no-op.
        viewState.value = ProfileCrownsState(null, null, null, null, null, null)
        getDefaultContentStream()
    }

    private fun getDefaultContentStream() {
        val incentivesDisposable = crownsRepository
            .getUserTierPointsHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The history result has an ok flag instead of failing the stream, so a non-ok
                // result is turned into a Throwable with its error message.
                if (it.ok) {
                    viewState.value = viewState.value?.copy(
                        crowns = CrownsTransformer.transformIncentivesResultsIntoDisplayFormat(
                            it.itemsList
                        )
                    )
                } else {
                    setError(Throwable(it.error.message))
                }
            },
                {
                    setError(it)
                })

        val tierPointsDisposable = crownsRepository
            .getUserTierPoints()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tierPoints ->
                val userPoints = SessionMRules.getLifeTimePoints(tierPoints.lifeTimePoints.detailsList)
                //this line only checking for level two points
                val pointsNeeded = TierLevel.LEVEL_TWO.pointsNeeded - userPoints
                // Progress is the share of the level-two threshold already earned. For example,
                // with a threshold of 1000 and 250 points, pointsNeeded is 750, 750/1000*100
                // truncates to 75, and the percentage is 25. With more points than the threshold,
                // pointsNeeded is negative and the percentage goes above 100.
                val percentage = MAX_PERCENTAGE - ((pointsNeeded.toDouble() / TierLevel.LEVEL_TWO.pointsNeeded.toDouble()) * MAX_PERCENTAGE).toInt()

                viewState.value = viewState.value?.copy(
                    neededUserPoints = pointsNeeded,
                    progressPercentage = percentage
                )
            }, { setError(it) })

        val customProfileDisposable = crownsRepository
            .getUserCustomProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val currentLevel =
                    if (it.tierId == TierLevel.LEVEL_ONE.rankId) TierLevel.LEVEL_TWO else TierLevel.LEVEL_ONE
                // The toolbar header is rebuilt from session data and the loyalty profile, and
                // availablePoints comes from the custom profile.
                viewState.value = viewState.value?.copy(
                    toolbarState = getHeaderState(),
                    availablePoints = it.points
                )
            },
                { setError(it) })

        val offersDisposable: Disposable =
            crownsRepository.getAllOffers(sessionManager.sessionMId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setOffers(it)
                },
                    {
                        setError(it)
                    })

        // All four subscriptions go into the base class's shared container, so they are held and
        // disposed together.
        disposable.run {
            add(incentivesDisposable)
            add(tierPointsDisposable)
            add(customProfileDisposable)
            add(offersDisposable)
        }

    }

    fun shouldShowOfferMigrationWarning(): Boolean {

        // This is true only when the app runs as Spain and loyalty migration phase 1 is active.
        return BKApplication.isSpain() &&
                (
                        IsMigrationOfferUseCase.isLoyaltyMigrationPhase1()
                )
    }

    /**
     * This is true when no home-delivery order id is stored, and also when settingsManager is
     * null.
     */
    fun shouldRedirectOnboarding(): Boolean = settingsManager?.currentOrderOidHD == null

    /**
     * Uses the latest loyalty profile emitted; if there is none yet, or it has no QR value, the
     * code is built from an empty string.
     */
    fun getLoyaltyQRCode(): QRCode = QRCode(loyaltyClient.loyaltyProfileSubject.value?.loyaltyQRCode ?: "")

    /**
     * Builds the qualification page URL with two query parameters, sk (the Salesforce id) and
     * loyaltyID (the SessionM QR id, or empty when null).
     */
    fun webViewLink(): String {
        val link =
            StringBuilder("https://cloud.info.example/cualificacion-app").apply {
                append("?")
                append("sk")
                append("=")
                append(sessionManager.salesforceId)
                append("&")
                append("loyaltyID")
                append("=")
                append(sessionManager.sessionMQrId ?: "")
            }
        return link.toString()
    }

    /**
     * Re-applies the added-to-cart marking to the offers already in state, so the screen reflects
     * cart changes without a new fetch. It does nothing when the offers are null or empty.
     */
    fun refreshOffers() {
        val offers = viewState.value?.offers
        if (!offers.isNullOrEmpty()) {
            viewState.value = viewState.value?.copy(offers = updateOffersAddedToCartUseCase(offers))
        }
    }

    private fun setOffers(offerData: List<Offer>) {

        // Offers are marked against the cart first, so both the header data and the tab list see
        // the same flags.
        val allOffers = updateOffersAddedToCartUseCase(offerData)

        // The header data is only overwritten with a non-empty list, while the tab state below is
        // set even when the list is empty.
        if (allOffers.isNotEmpty()) {
            HeaderOffersDataUseCase.setOffersData(allOffers)
        }

        viewState.value = viewState.value?.copy(offers = getOffersForProfileTabUseCase(allOffers))
    }

    /**
     * The default argument blocks the calling thread until the profile subject yields its first
     * value.
     */
    private fun getHeaderState(
        loyaltyProfile: UserLoyaltyProfile = profileRepository.loyaltyProfileSubject.blockingFirst(),
    ): CollapsingToolbarState =
        CollapsingToolbarHelper.getState(
            isLoggedIn = sessionManager.isUserLoggedIn,
            userName = sessionManager.name,
            userId = sessionManager.id,
            loyaltyProfile = loyaltyProfile
        )


    fun shouldPurchaseOffer(offerId: String?): Boolean {
        // A null id becomes an empty string and missing offers become an empty list, so the
        // decision never sees null.
        return OfferActivationUseCase.shouldPurchaseOffer(
            offerId ?: "", viewState.value?.offers
                ?: emptyList()
        )
    }

    fun purchaseOffer(
        offerId: String,
        successCallback: () -> Unit,
        failureCallback: (String) -> Unit
    ) {
        // On success the offers are requested again before the caller is told. On failure a
        // possibly null message is reported through setError and passed to the callback as an
        // empty string.
        crownsRepository.purchaseOffer(
            offerId,
            {
                crownsRepository.getAllOffers(sessionManager.sessionMId)
                successCallback()
            },
            {
                setError(Throwable(it))
                failureCallback(it ?: "")
            }
        )
    }

    fun cancelOffer(
        offer: Offer,
        successCallback: () -> Unit,
        failureCallback: (String) -> Unit
    ) {
        // Unlocking uses sessionManager.id, while offer fetches use sessionMId.
        crownsRepository.unlockOffer(
            offer = offer,
            sessionId = sessionManager.id,
            successCallback = {
                onCancelOfferSuccess(offer, successCallback)
            },
            failedCallback = {
                setError(Throwable(it))
                failureCallback(it?.message ?: "")
            }
        )
    }

    /**
     * Marks the offer as not owned in place, so lists that hold this same object see the change
     * before any refetch.
     */
    private fun onCancelOfferSuccess(offer: Offer, successCallback: () -> Unit) {
        offer.isOwned = false
        // Remove the cancelled offer from the cart if it is the one currently added
        if (shoppingCart.offerSubject.take(1).singleElement().blockingGet().rootOfferId == offer.rootOfferId) {
            shoppingCart.removeOffer()
        }
        crownsRepository.getAllOffers(sessionManager.sessionMId)
        successCallback()
    }

}
