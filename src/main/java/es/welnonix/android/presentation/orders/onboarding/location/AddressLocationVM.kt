/*
 * View model for the address map screen. By default it uses the shared onboarding repository and
 * starts with an empty AddressLocationState, which the fragment does not observe.
 */
package es.welnonix.android.presentation.orders.onboarding.location

import androidx.lifecycle.MutableLiveData

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.orders.onboarding.IOnboardingRepository
import es.welnonix.android.data.orders.onboarding.OnboardingRepository

class AddressLocationVM(
    repository: IOnboardingRepository = OnboardingRepository.getInstance()
) : AbstractViewModel<IOnboardingRepository, AddressLocationState>(repository) {

    init {
        viewState = MutableLiveData(AddressLocationState())
    }
}
