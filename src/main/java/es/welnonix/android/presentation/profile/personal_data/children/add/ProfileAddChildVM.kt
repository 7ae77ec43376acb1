package es.welnonix.android.presentation.profile.personal_data.children.add

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.validation.ValuesValidation
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import es.welnonix.android.domain.model.homeria.Child
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * Adds a child (name and birthday) to the user's profile through the profile data repository,
 * which also keeps its children list up to date for the children screen.
 */
class ProfileAddChildVM(repository: IProfileDataRepository) :
    AbstractViewModel<IProfileDataRepository, ProfileAddChildState>(repository) {

    /**
     * The bottom sheet uses the default ViewModelProvider factory, which needs this constructor.
     */
    constructor() : this(ProfileDataRepository.getInstance())

    init {
        viewState.value = ProfileAddChildState(isInputValid = false)
    }

    /**
     * A name of letters, spaces or hyphens and a complete date; a birthday in the future is
     * refused.
     */
    fun validateInput(name: String, birthday: Calendar) {
        val isValid = ValuesValidation.validateName(name.trim()) &&
            ValuesValidation.validateCalendar(birthday) &&
            !birthday.after(Calendar.getInstance())
        viewState.value = viewState.value?.copy(isInputValid = isValid, isSuccess = false)
    }

    /**
     * The id is assigned by the server; 0 until the answer arrives.
     */
    fun addChild(name: String, birthday: Calendar) {
        val child = Child(0, name.trim(), birthday.clone() as Calendar)
        disposable.add(
            repository.requestAddChild(child)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewState.value = viewState.value?.copy(isSuccess = true) },
                    { error -> setError(error) }
                )
        )
    }
}
