/*
 * Drives the personal data screen by turning repository streams and user actions into new copies
 * of one ProfileDataState. On creation it seeds a default state, subscribes to the user profile
 * stream and to the loyalty profile combined with loyalty availability, and reads the loyalty
 * switch once. validateInput checks edits against the last received profile. Saves and loyalty
 * toggles go through the repository, and the view acknowledges confirmations afterwards. All
 * subscriptions go into disposable, and each update uses copy, so flags not named keep their
 * value.
 */
package es.welnonix.android.presentation.profile.personal_data

import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile

import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.homeria.UserProfile

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileDataVM private constructor(
    repository: IProfileDataRepository,
    private val userSessionManager: UserSessionManager
): AbstractViewModel<IProfileDataRepository, ProfileDataState>(repository) {

    /**
     * The last profile received from the repository. validateInput treats input equal to it as
     * unchanged, and so as not valid to submit.
     */
    private var oldProfileData: UserProfile? = null

    /**
     * Default wiring used when the view model is built without arguments: the shared repository
     * instance and a session manager backed by the app preferences.
     */
    constructor(): this(
        ProfileDataRepository.getInstance(),
        UserSessionManager(BKApplication.getBKPreferences())
    )

    init {
        // This must run before any subscription. Every later update is viewState.value?.copy,
        // which does nothing while the value is null. profilePictureId starts at -1 until a tier
        // picture arrives.
        viewState.value = ProfileDataState(false, null, false, false, false, false, false, -1)

        getDefaultContentStream()
    }

    /**
     * The temporary profile fixes its other fields to 0, null or an empty list, so only the five
     * entered values differ between calls. Resetting shouldUpdateFields stops the view from
     * refilling its fields with the loaded profile again.
     */
    fun validateInput(name: String, surname: String, mail: String, phone: String, birthday: String) {
        val tempProfile = UserProfile(
            name, surname, mail, phone, 0, null, null, null, birthday, null, null, null, emptyList(), null
        )

        viewState.value = viewState.value?.copy(
            isInputValid = (oldProfileData != tempProfile)
                    && ValuesValidation.validateName(name)
                    && ValuesValidation.validateName(surname)
                    && ValuesValidation.validatePhone(phone)
                    && ValuesValidation.validateMail(mail)
                    && ValuesValidation.validateBirthday(birthday),

            shouldUpdateFields = false
        )
    }

    fun refreshLoyaltyStatus() {
        getLoyaltySwitchState()
    }

    /**
     * The view calls this after it shows the save confirmation, so the confirmation is not shown
     * again.
     */
    fun setConfirmationShown() = setShowConfirmationStatus(false)

    fun updateUserProfile(name: String, surname: String, mail: String, phone: String, birthday: String) {
        val tempProfile = UserProfile(
            name, surname, mail, phone, 0, null, null, null, birthday, null, null, null, emptyList(), null
        )

        // On success, validateInput reruns with the same values before the confirmation flag is
        // set. Errors go to setError and leave the state flags unchanged.
        disposable.add(
            repository
                .requestUpdateUserProfile(tempProfile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({

                    validateInput(name, surname, mail, phone, birthday)

                    setShowConfirmationStatus(true)
                }) {
                    setError(it)
                }
        )
    }

    private fun getDefaultContentStream() {
        disposable.add(
            repository
                .userProfileSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    this::setProfile,
                    { setError(it) }
                )
        )
        // combineLatest emits only after both the loyalty profile and the availability flag have
        // emitted once, then again on each new value from either. The tier picture is applied only
        // while loyalty is available; otherwise the previous id, initially -1, stays.
        disposable.add(
            Observable.combineLatest(
                repository.loyaltyProfileSubject,
                userSessionManager.isLoyaltyAvailableObservable,
                { loyaltyProfile: UserLoyaltyProfile, loyaltyAvailable: Boolean -> Pair(loyaltyProfile, loyaltyAvailable)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { pair ->
                        val profile = pair.first
                        if (pair.second) {
                            viewState.value = viewState.value?.copy(
                                profilePictureId = profile.tierPictureResourceId
                            )
                        }
                    },
                    { setError(it) }
                )
        )

        // Reads the current loyalty switch state once during setup. refreshLoyaltyStatus repeats
        // the same read on demand.
        getLoyaltySwitchState()
    }

    fun requestUpdateLoyaltyStatus(value: Boolean) {
        disposable.add(
            repository
                .requestUpdateLoyaltyStatus(value, userSessionManager.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // The switch takes the requested value while isLoyaltyUpdateSuccessful
                        // takes the repository's result. For example, requesting true and
                        // receiving false leaves the switch on with the success flag off.
                        viewState.value = viewState.value?.copy(
                            isLoyaltyUpdateSuccessful = it,
                            switchState = value
                        )
                        // Both analytics events receive the requested value together with the
                        // repository's result.
                        FirebaseEventLog.sendAnalyticsEnrollmentEvent(value, it)
                        FacebookEventLogger.toggleLoyaltyEnrollStatus(value, it)
                    }
                ) {
                    // On failure the switch is read again from the repository so the view falls
                    // back to the stored state. Both analytics events log the enrollment as
                    // unsuccessful.
                    setError(it)
                    getLoyaltySwitchState()
                    FirebaseEventLog.sendAnalyticsEnrollmentEvent(value, false)
                    FacebookEventLogger.toggleLoyaltyEnrollStatus(value, false)
                }
        )
    }

    fun notifyConfirmationPopupSeen() {
        // Clears the success flag once the view has shown the loyalty confirmation, so later state
        // updates do not bring the popup back.
        viewState.value = viewState.value?.copy(
            isLoyaltyUpdateSuccessful = false
        )
    }

    private fun getLoyaltySwitchState() {
        disposable.add(
            repository
                .getLoyaltySwitchState()
                .subscribe(
                    {
                        viewState.value = viewState.value?.copy(
                            switchState = it
                        )
                    },
                    {
                        setError(it)
                    }
                )
        )
    }

    private fun setProfile(userProfile: UserProfile?) {
        // Kept for the unchanged check in validateInput. shouldUpdateFields asks the view to
        // refill its fields and stays true until validateInput resets it.
        oldProfileData = userProfile
        viewState.value = viewState.value?.copy(
            userProfile = userProfile,
            shouldUpdateFields = true
        )
    }

    private fun setShowConfirmationStatus(status: Boolean) {
        viewState.value = viewState.value?.copy(
            shouldShowConfirmation = status
        )
    }
}
