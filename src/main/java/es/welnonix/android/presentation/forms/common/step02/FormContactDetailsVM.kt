/*
 * Holds the state for the phone and email step of a form. The state starts invalid and empty. When
 * the profile stream emits, the logged-in user's phone and mail prefill it, and validateInput
 * recomputes only the validity flag. updateBirthdayForm sends the values to the shared form
 * repository.
 */
package es.welnonix.android.presentation.forms.common.step02

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.homeria.UserProfile
import es.welnonix.android.presentation.forms.common.step01.FormTextInputState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FormContactDetailsVM(formRepository: IRestaurantFormRepository) :
    AbstractViewModel<IRestaurantFormRepository, FormTextInputState>(formRepository) {

    private val userSessionManager: UserSessionManager =
        UserSessionManager(BKApplication.getBKPreferences())
    private val profileDataRepo: IProfileDataRepository = ProfileDataRepository.getInstance()

    init {
        viewState.value = FormTextInputState(false, null, null, null, null)
        getUserProfile()
    }

    fun validateInput(phone: String, mail: String) {
        // Both fields must be non-empty and pass ValuesValidation; an empty phone returns false
        // before validatePhone or validateMail runs.
        val isValid = (phone.isNotEmpty()
                && mail.isNotEmpty()
                && ValuesValidation.validatePhone(phone)
                && ValuesValidation.validateMail(mail))
        viewState.value = viewState.value?.copy(isInputValid = isValid)
    }

    fun updateBirthdayForm(phone: String, mail: String) {
        repository.applyContactDetails(phone, mail)
    }

    private fun getUserProfile() {
        // Without a logged-in user no subscription is made, and the prefill fields stay null.
        if (userSessionManager.isUserLoggedIn) {
            disposable.add(profileDataRepo.userProfileSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setProfile, this::setError))
        }
    }

    private fun setProfile(userProfile: UserProfile) {
        // Only phone and email change here; isInputValid keeps its value until validateInput runs
        // again.
        viewState.value = viewState.value?.copy(
            phone = userProfile.phone,
            email = userProfile.mail
        )
    }
}
