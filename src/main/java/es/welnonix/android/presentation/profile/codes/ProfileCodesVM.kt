/*
 * Backs the promo codes screen: it seeds a state with no list, then subscribes to the repository's
 * user codes. Each emitted list replaces the state's list on the main thread, and errors go to
 * setError. It also gives the fragment the member code, the share text, and whether starting an
 * order must go through onboarding.
 */
package es.welnonix.android.presentation.profile.codes

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.codes.IProfileCodesRepository
import es.welnonix.android.data.profile.codes.ProfileCodesRepository
import es.welnonix.android.domain.model.belrabex.UserPromoCode
import es.welnonix.android.preferences.UserSelectionsManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which the
 * fragment's ViewModelProvider call relies on.
 */
class ProfileCodesVM(
    repository: IProfileCodesRepository = ProfileCodesRepository.getInstance(),
    private val settingsManager: UserSelectionsManager? = UserSelectionsManager(BKApplication.getBKPreferences())
) : AbstractViewModel<IProfileCodesRepository, ProfileCodesState>(repository) {

    init {
        // The state is seeded before subscribing so that setUserCodes has a non-null value to
        // copy.
        viewState.value = ProfileCodesState(null)
        getDefaultContentStream()
    }

    fun getMemberCode() = BKApplication.getBKPreferences().personalId

    /**
     * This is true when there is no settings manager or no current home-delivery order id.
     */
    fun shouldRedirectOnboarding() = settingsManager?.currentOrderOidHD == null

    /**
     * Built as the first string, then the member code, then the second string, then a fixed invite
     * link, with no separators added between them.
     */
    fun getShareText() =
        BKApplication.getStringResource(R.string.my_codes_share_first) +
                getMemberCode() +
                BKApplication.getStringResource(R.string.my_codes_share_second) +
                "https://share.example/invite"

    private fun getDefaultContentStream() {
        disposable.add(repository.getUserCodes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::setUserCodes) { setError(it) })
    }

    private fun setUserCodes(codes: List<UserPromoCode>) {
        viewState.value = viewState.value?.copy(promoCodes = codes)
    }
}
