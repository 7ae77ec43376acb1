/*
 * Drives the loyalty enrollment screen. requestEnableLoyalty turns on the loading flag, then does
 * one of two things depending on whether the user joined before: it enrolls the user for the first
 * time through the promotions repository, or it switches loyalty status back on through the
 * profile repository. Both calls run on an IO thread and deliver their results on the main thread,
 * where they rewrite the shared LoyaltyEnrollState by copying it. A success clears loading and
 * records hasEnrolled, while a failure clears loading and passes the error to setError.
 */
package es.welnonix.android.presentation.loyalty.enroll

import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.data.promotions.IPromotionsRepository
import es.welnonix.android.data.promotions.PromotionsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoyaltyEnrollVM(
    private val promotionsRepository: PromotionsRepository = PromotionsRepository.instance,
    private val userSessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences())
) : AbstractViewModel<IPromotionsRepository, LoyaltyEnrollState>(
    promotionsRepository
) {

    private val profileDataRepo: IProfileDataRepository = ProfileDataRepository.getInstance()


    /**
     * hasPreviouslyJoined picks the endpoint: true re-enables an existing membership, and false
     * performs the first enrollment.
     */
    fun requestEnableLoyalty(hasPreviouslyJoined: Boolean) {
        startLoading()

        if (hasPreviouslyJoined) {
            requestUpdateLoyaltyStatus()
        } else {
            requestInitialJoinLoyalty()
        }
    }

    private fun requestInitialJoinLoyalty() {

        // The emitted Boolean becomes hasEnrolled directly, so a false reply ends loading without
        // marking the user enrolled.
        disposable.add(repository.requestInitialEnrollToLoyalty(userSessionManager.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    setEnrollState(it)
                },
                {
                    stopLoading()
                    setError(it)
                }
            )
        )

    }

    private fun requestUpdateLoyaltyStatus() {

        // In this path hasEnrolled is set to true whatever status the server returns, and status
        // only feeds the analytics events. A failure is reported to analytics as (true, false).
        disposable.add(
            profileDataRepo.requestUpdateLoyaltyStatus(true, userSessionManager.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { status ->
                        setEnrollState(true)

                        // Analytics
                        FirebaseEventLog.sendAnalyticsEnrollmentEvent(true, status)
                        FacebookEventLogger.toggleLoyaltyEnrollStatus(true, status)


                    },
                    { e ->
                        stopLoading()
                        setError(e)

                        // Analytics
                        FirebaseEventLog.sendAnalyticsEnrollmentEvent(true, false)
                        FacebookEventLogger.toggleLoyaltyEnrollStatus(true, false)

                    }
                )
        )
    }

    fun sendLoyaltyEnrollDismissedEvent() {
        FirebaseEventLog.sendLoyaltyInitialEnrollDismissedEvent()
    }

    private fun setEnrollState(value: Boolean) {
        // One copy changes both flags, so observers see a single state update.
        viewState.value = viewState.value?.copy(isLoading = false, hasEnrolled = value)
    }

    private fun startLoading() {
        viewState.value = viewState.value?.copy(isLoading = true)
    }

    private fun stopLoading() {
        viewState.value = viewState.value?.copy(isLoading = false)
    }

    init {
        // Seeds the state so the copy calls above have a non-null value to work on, because a copy
        // on a null value changes nothing.
        viewState.value = LoyaltyEnrollState()
    }

}
