/*
 * Loads the user's tier points from the crowns repository once, when the view model is created,
 * and publishes the result as ProfileLevelsState. The request runs on the io scheduler and its
 * result is applied on the main thread. A failure goes to setError and leaves the state unchanged.
 */
package es.welnonix.android.presentation.profile.crowns.levels

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.sessionm.SessionMRules
import es.welnonix.android.data.profile.crowns.IProfileCrownsRepository
import es.welnonix.android.data.profile.crowns.ProfileCrownsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileLevelsVM private constructor(private val crownsRepository: IProfileCrownsRepository) :
    AbstractViewModel<IProfileCrownsRepository, ProfileLevelsState>(crownsRepository) {

    /**
     * Copies the current state so the other fields survive; if viewState held no value, the copy
     * would be null and the result would be lost.
     */
    private fun getDefaultContentStream() {
        disposable.add(
            crownsRepository.getUserTierPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { detail ->
                        viewState.value =
                            viewState.value?.copy(
                                size = detail.tiersList?.size,
                                neededUserPoints = SessionMRules.getLifeTimePoints(detail.lifeTimePoints.detailsList)
                            )

                    }

                ) { setError(it) })
    }

    init {
        // This must come before the fetch, so the copy in getDefaultContentStream has a state to
        // start from.
        viewState.value = ProfileLevelsState(null, null)
        getDefaultContentStream()
    }

    /**
     * No-argument constructor, used when ViewModelProvider creates the view model without a custom
     * factory.
     */
    constructor() : this(ProfileCrownsRepository.getInstance())
}
