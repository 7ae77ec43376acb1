/*
 * Serves loyalty data from three sources: a REST client for tier points and points history, a
 * loyalty client whose subject holds the user profile, and an offers client whose subject holds
 * the offer list. The profile and offer getters start a refresh and then hand back the shared
 * subject straight away, so subscribers get the subject's latest value and whatever the client
 * pushes later. A successful purchase requests a profile refresh before the caller is told. Unlock
 * subscriptions are registered in the inherited disposable container.
 */
package es.welnonix.android.data.profile.crowns

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.IUserLoyaltyRestClient
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.UserLoyaltyRestClient
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.PointsHistoryResponse
import es.welnonix.android.api.homeria.client_loyalty.session_m_loyalty.response.UserPointsAndTiersResponse
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.ILoyaltyClient
import es.welnonix.android.bkcore.loyalty.IOffersClient
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.flatMapHomeriaResult

import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale

class ProfileCrownsRepository(
        private val userLoyaltyRestClient: IUserLoyaltyRestClient, private val userSessionManager: UserSessionManager,
        private val loyaltyClient: ILoyaltyClient,
        private val offersClient: IOffersClient
) : AbstractRepository(), IProfileCrownsRepository {

    override fun getUserTierPoints(): Single<UserPointsAndTiersResponse> {
        // The session id is sent with the device locale's language code, for example "es", and the
        // response then passes through flatMapHomeriaResult before reaching the caller.
        return userLoyaltyRestClient.getPointsAndTierLevels(userSessionManager.id, Locale.getDefault().language)
                .flatMapHomeriaResult()
    }

    override fun getUserTierPointsHistory(): Single<PointsHistoryResponse> {
        return userLoyaltyRestClient.userPointsHistory(userSessionManager.id, Locale.getDefault().language)
                .flatMapHomeriaResult()
    }

    override fun getUserCustomProfile(): BehaviorSubject<UserLoyaltyProfile> {
        // The refresh is only started here; the subject is returned synchronously, whether or not
        // that refresh has finished.
        loyaltyClient.updateUserLoyaltyProfile()
        return loyaltyClient.loyaltyProfileSubject
    }

    override fun getAllOffers(externalId: String): BehaviorSubject<List<Offer>> {
        offersClient.getAllOffers()
        return offersClient.offersSubject
    }

    override fun purchaseOffer(rewardStoreOfferId: String, successCallback: () -> Unit, failureCallback: (String) -> Unit) {
        // The profile refresh is requested before successCallback runs, so the caller is notified
        // after the update has been triggered; failure messages are passed on unchanged.
        offersClient.purchaseOffer(rewardStoreOfferId, {
            loyaltyClient.updateUserLoyaltyProfile()
            successCallback()
        }, { failureCallback(it) })
    }

    override fun unlockOffer(offer: Offer, sessionId: Int, successCallback: () -> Unit, failedCallback: (Throwable) -> Unit) {
        // The loyalty store id comes from the current delivery cart's restaurant info and is null
        // when that info is null. Work is subscribed on the IO scheduler and observed on the main
        // thread, so both callbacks run on the UI thread.
        offersClient.unlockOffer(
                sessionId, offer, HomeDeliveryShoppingCart.getInstance().orderRestaurantInfo?.loyaltyStoreId
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : CompletableObserver {
                    override fun onComplete() {
                        successCallback()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registering the Disposable in the inherited container ties this unlock's
                        // subscription to that container's lifetime.
                        disposable.add(d)
                    }

                    override fun onError(error: Throwable) {
                        failedCallback(error)
                    }
                })
    }

    companion object {
        @Volatile private var instance: ProfileCrownsRepository? = null

        /**
         * Uses the same double-checked lazy creation as the codes repository and reuses the shared
         * LoyaltyClient and OffersClient instances. This companion has no reset method.
         */
        fun getInstance(): ProfileCrownsRepository {
            return instance ?: synchronized(this) {
                instance ?: ProfileCrownsRepository(
                        UserLoyaltyRestClient(
                                BKPersistentCookieStore(BKApplication.getBKPreferences()),
                                AutoLoginManager.getAutoLoginBody(),
                                BKApplication.getStringResource(R.string.generic_error_message)),
                        UserSessionManager(BKApplication.getBKPreferences()),
                        LoyaltyClient.getInstance(),
                        OffersClient.getInstance()
                ).also { instance = it }
            }
        }
    }

}
