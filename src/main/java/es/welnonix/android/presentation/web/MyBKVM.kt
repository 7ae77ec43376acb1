/*
 * Supplies the web screen's collapsing-header state and some helper values. On creation it seeds
 * the state with no header, then loads the user's custom profile on an IO thread. Each emission
 * arrives on the main thread and rebuilds the header from the session and the first loyalty
 * profile. Errors go to setError. It also builds the crowns web link from session ids, wraps the
 * loyalty QR string and reports whether the migration phase 2 layout applies.
 */
package es.welnonix.android.presentation.web

import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.data.profile.IProfileTabRepository
import es.welnonix.android.data.profile.ProfileTabRepository
import es.welnonix.android.data.profile.crowns.IProfileCrownsRepository
import es.welnonix.android.data.profile.crowns.ProfileCrownsRepository
import es.welnonix.android.data.profile.loyaltyqr.QRCode
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.widget.CollapsingToolbarHelper
import es.welnonix.android.util.widget.CollapsingToolbarState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyBKVM(
        private val crownsRepository: IProfileCrownsRepository = ProfileCrownsRepository.getInstance(),
        private val profileRepository: IProfileTabRepository = ProfileTabRepository.getInstance(),
        private val sessionManager: ISessionManager = UserSessionManager(BKApplication.getBKPreferences()),
        private val loyaltyClient: LoyaltyClient = LoyaltyClient.getInstance()
) : AbstractViewModel<IProfileCrownsRepository, MyBKState>(crownsRepository) {

    init {
        // Seeded before the stream starts so the success handler has a non-null state to copy
        // from.
        viewState.value = MyBKState(null)
        this.getDefaultContentStream()
    }

    private fun getDefaultContentStream() {
        disposable.add(crownsRepository.getUserCustomProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The emitted profile itself is not used; an emission only triggers a
                            // header rebuild, and a null state would skip the copy.
                            viewState.value = viewState.value?.copy(
                                    toolbarState = getHeaderState()
                            )
                        },
                        { setError(it) }
                ))
    }

    fun webViewLink(): String {
        // Appends the session's sk value and the loyalty QR id as query parameters, with an empty
        // loyaltyID when that id is null.
        return "https://cloud.info.web-portal.example/cualificacion-app" +
                "?" + "sk" + "=" + sessionManager.salesforceId + "&" +
                "loyaltyID" + "=" + (sessionManager.sessionMQrId ?: "")
    }

    fun getLoyaltyQRCode(): QRCode {
        val userLoyaltyProfile = loyaltyClient.loyaltyProfileSubject.value
        // A missing profile or missing code yields a QR code built from an empty string.
        return QRCode(userLoyaltyProfile?.loyaltyQRCode ?: "")
    }

    fun isOfferMigrationPhase2Enabled(): Boolean {
        // True only when both the country check and the phase 2 migration flag hold.
        return BKApplication.isSpain() && IsMigrationOfferUseCase.isLoyaltyMigrationPhase2()
    }

    /**
     * The default argument is evaluated on each call and blocks until the profile subject yields
     * its first value.
     */
    private fun getHeaderState(
            loyaltyProfile: UserLoyaltyProfile = profileRepository.loyaltyProfileSubject.blockingFirst()
    ): CollapsingToolbarState {
        return CollapsingToolbarHelper.getState(
                isLoggedIn = sessionManager.isUserLoggedIn,
                userName = sessionManager.name,
                userId = sessionManager.id,
                loyaltyProfile = loyaltyProfile
        )
    }

}
