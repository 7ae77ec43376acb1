package es.welnonix.android.presentation.profile.personal_data.children.list

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.IProfileDataRepository
import es.welnonix.android.data.profile.ProfileDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Children of the user's profile, kept by the profile data repository; a child added from the
 * add sheet shows up here through the same stream.
 */
class ProfileChildrenVM(repository: IProfileDataRepository) :
    AbstractViewModel<IProfileDataRepository, ProfileChildrenState>(repository) {

    constructor() : this(ProfileDataRepository.getInstance())

    init {
        viewState.value = ProfileChildrenState(children = null)
        disposable.add(
            repository.childrenSubject
                .subscribeOn(Schedulers.io())
                // A copy taken on the thread where the repository changes its list, so the state and
                // the adapter hold their own.
                .map { it.toList() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { children -> viewState.value = viewState.value?.copy(children = children, isLoading = false) },
                    { error -> setError(error) }
                )
        )
    }

    /**
     * The list updates through the repository stream once the server confirms the removal.
     */
    fun removeChild(id: Int) {
        viewState.value = viewState.value?.copy(isLoading = true)
        disposable.add(
            repository.requestRemoveChild(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewState.value = viewState.value?.copy(isLoading = false) },
                    { error ->
                        viewState.value = viewState.value?.copy(isLoading = false)
                        setError(error)
                    }
                )
        )
    }
}
