/*
 * Backs the loyalty terms screen. It tracks whether the legal switch is on and, for the current
 * user, sends either an unsubscribe (loyalty status false) or a legal acceptance to the profile
 * repository. Each request sets isLoading first, runs on an IO thread and updates the state on the
 * main thread. Success sets isLoyaltyUpdated, which makes the screen close, and failures go to
 * setError.
 */
package es.welnonix.android.presentation.loyalty.terms

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.data.profile.session.UserSessionManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoyaltyTermsVM(
    private val profileDataRepository: ProfileDataRepository = ProfileDataRepository.getInstance(),
    private val userSessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences())
) : AbstractViewModel<IProfileDataRepository, LoyaltyTermsState>(profileDataRepository) {

    fun requestUnsubscribeLoyalty() {

        viewState.value = viewState.value?.copy(isLoading = true)

        disposable.add(
            profileDataRepository.requestUpdateLoyaltyStatus(false, userSessionManager.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // Loading is left on here, since the screen finishes on this update.
                        viewState.value = viewState.value?.copy(isLoyaltyUpdated = true)
                    },
                    {
                        viewState.value = viewState.value?.copy(isLoading = false)
                        setError(it)
                    }
                )
        )

    }

    fun requestAcceptLegal() {

        viewState.value = viewState.value?.copy(isLoading = true)

        disposable.add(
            profileDataRepository.requestAcceptLoyaltyLegal(userSessionManager.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doAfterTerminate {
                    // doAfterTerminate clears loading on both success and error. It runs after the
                    // subscriber callback, and on the main thread because it follows observeOn.
                    viewState.value = viewState.value?.copy(isLoading = false)
                }
                .subscribe(
                    {

                        viewState.value = viewState.value?.copy(isLoyaltyUpdated = true)
                    },
                    { setError(it) }
                )
        )

    }


    fun setLegalValidationStatus(validationStatus: Boolean) {
        viewState.value = viewState.value?.copy(isLegalAccepted = validationStatus)
    }

    init {
        // Starts with the switch off, so the subscribe button begins disabled.
        viewState.value = LoyaltyTermsState(false, isLegalAccepted = false, isLoyaltyUpdated = false)
    }

}
