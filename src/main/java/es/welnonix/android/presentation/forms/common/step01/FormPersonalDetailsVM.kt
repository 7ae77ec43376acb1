/*
 * Holds the state for the name and surname step of a form. The state starts invalid and empty.
 * When the profile stream emits, the logged-in user's name and surname are copied into it, and
 * each validateInput call recomputes only the validity flag. updateBirthdayForm hands the
 * submitted values to the shared form repository.
 */
package es.welnonix.android.presentation.forms.common.step01

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.forms.IRestaurantFormRepository
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.homeria.UserProfile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FormPersonalDetailsVM(formRepository: IRestaurantFormRepository) :
    AbstractViewModel<IRestaurantFormRepository, FormTextInputState>(formRepository) {

    private val userSessionManager: UserSessionManager =
        UserSessionManager(BKApplication.getBKPreferences())
    private val profileDataRepo: IProfileDataRepository = ProfileDataRepository.getInstance()

    init {
        // Starting from a non-null state matters because every later update calls copy on the
        // current value, and on null that does nothing.
        viewState.value = FormTextInputState(false, null, null, null, null)
        getUserProfile()
    }

    fun validateInput(name: String, surname: String) {
        // Check if the input is valid
        val isValid = (name.isNotEmpty()
                && surname.isNotEmpty()
                && ValuesValidation.validateName(name)
                && ValuesValidation.validateName(surname))
        viewState.value = viewState.value?.copy(isInputValid = isValid)
    }

    fun updateBirthdayForm(name: String, surname: String, baseContactReason: String) {
        repository.applyPersonalDetails(name, surname, baseContactReason)
    }

    private fun getUserProfile() {
        // Guests get no subscription, so name and surname stay null.
        if (userSessionManager.isUserLoggedIn) {
            disposable.add(profileDataRepo.userProfileSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setProfile, this::setError))
        }
    }

    private fun setProfile(userProfile: UserProfile) {
        // Only name and surname change here; isInputValid keeps its value until validateInput runs
        // again.
        viewState.value = viewState.value?.copy(
            name = userProfile.name,
            surname = userProfile.surname
        )
    }
}
