/*
 * Groups the LiveData holders for the pick-up screen: the user's choices, the options available
 * and the onboarding outcome. The holders are vars, so if one is replaced, observers of the old
 * holder get no further updates.
 */
package com.belrabex.mo.ux.configuration

import androidx.lifecycle.MutableLiveData

import com.belrabex.mo.base.viewModel.AbstractState

data class SelectOrderPickUpViewState(
        var userConfigurationLiveData: MutableLiveData<ConfigurationDetails>,
        var availableConfigurationDetails: MutableLiveData<AvailableConfigurationDetails>,
        var onboardingResult: MutableLiveData<MobileOrderOnboardingResult>
) : AbstractState()
