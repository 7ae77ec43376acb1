/*
 * Drives the home-delivery onboarding screen by publishing HomeDeliveryOnboardingState through
 * viewState. Addresses arrive from the repository stream, and an extra id -1 entry of
 * PlaceType.NEW is appended to them. A selection marks at most one address and is matched against
 * the coordinates stored in UserSelectionsManager. requestLoadAddress sends the selected address
 * to the repository, and setAction stores the result until setActionConsumed clears it.
 */
package es.welnonix.android.presentation.orders.onboarding.select.homeDelivery

import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.Event
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.business.usecase.IsSelectedAddressInProximityUseCase
import es.welnonix.android.business.usecase.ShouldShowFreeProductMoPopupUsecase
import es.welnonix.android.data.orders.onboarding.IOnboardingRepository
import es.welnonix.android.data.orders.onboarding.OnboardingRepository
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.domain.model.homeria.OnboardingOperation
import es.welnonix.android.domain.model.homeria.OnboardingStatus
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.PlaceType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeDeliveryOnboardingVM(
    repository: IOnboardingRepository = OnboardingRepository.getInstance(),
    private val isSelectedAddressInProximityUseCase: IsSelectedAddressInProximityUseCase = IsSelectedAddressInProximityUseCase(),
    private val shouldShowFreeProductMoPopupUsecase: ShouldShowFreeProductMoPopupUsecase = ShouldShowFreeProductMoPopupUsecase()
) : AbstractViewModel<IOnboardingRepository, HomeDeliveryOnboardingState>(repository) {

    init {
        // Addresses stay null until the first emission, so selection and load methods do nothing
        // before then.
        viewState.value = HomeDeliveryOnboardingState(false, null, null)
        getInitialContentStream(repository)
    }

    fun refreshDefaultSelectedAddress() {
        // Selects the address whose coordinates match the stored onboarding LatLng; nothing
        // happens when none matches or addresses are not loaded.
        mapLatLngToAddressId(UserSelectionsManager.newOnboardingAddressLatLng)?.let { addressId ->
            if(addressId != -1) {
                selectPresetAddress(addressId)
            }
        }
    }

    fun setPickupNow() = Unit

    fun selectPresetAddress(id: Int) {
        val currentAddressId = mapLatLngToAddressId(UserSelectionsManager.newOnboardingAddressLatLng)
        // currentAddressId is null when no address matches the stored coordinates, so any id then
        // clears them.
        if (id != currentAddressId) {
            // reset new onboarding address coordinates if it is another address selected
            UserSelectionsManager.newOnboardingAddressLatLng = null
        }

        viewState.value?.addresses?.let { addresses ->
            var newAddressSelected = false
            // Mutates the presets in place and selects only the first with the given id; for ids
            // [3, 7, -1], id 7 leaves only 7 selected, and an unknown id leaves none selected and
            // isAddressSelected false.
            addresses.forEach { address ->
                address.selected = address.id == id && !newAddressSelected
                if(address.selected) newAddressSelected = true
            }
            viewState.value = viewState.value?.copy(isAddressSelected = newAddressSelected, addresses = addresses)
        }
    }

    fun requestLoadAddress(productKeyname: String?, offerId: String?, offerProductId: String?, repeatOrderTimestamp: String?) {
        viewState.value?.addresses?.forEach { address ->
            if(address.selected) {
                address.locationAddress?.let {
                    // One request is made per selected address that has a locationAddress; work
                    // runs on the IO scheduler and results reach setAction or setError on the main
                    // thread.
                    disposable.add(repository.requestLoadAddressHomeDelivery(it, productKeyname, offerProductId, repeatOrderTimestamp)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::setAction, ::setError)
                    )
                }

            }
        }
    }

    fun requestAddOffer(offerId: String) {
        repository.requestAddOffer(offerId)
    }


    /**
     * Drops the stored result so it is no longer present in later state reads.
     */
    fun setActionConsumed() {
        viewState.value = viewState.value?.copy(onboardingOperation = null)
    }

    fun isSelectedAddressInProximity() = isSelectedAddressInProximityUseCase(viewState.value?.addresses)

    fun changeToMobileOrder(isChangeToMobileOrderRequired: Boolean) {
        viewState.value = viewState.value?.copy(isChangeToMobileOrderRequired = isChangeToMobileOrderRequired)
    }

    private fun shouldShowFreeFriesPopup(): Boolean = shouldShowFreeProductMoPopupUsecase()

    fun freePromoProductAlertDisplayed() {
        BKApplication.getBKPreferences().setShouldShowFreeProductMOPopup()
    }

    fun logFreeProductMOEvent(event: Event) {
        FirebaseEventLog.Builder(event).build().send()
    }

    private fun getInitialContentStream(repository: IOnboardingRepository) {
        disposable.add(
            repository.getAddressesSubject().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setAddresses, ::setError)
        )
    }

    private fun setAction(operation: OnboardingOperation) {
        // Only closed and shutdown statuses keep a message; shutdown falls back to a string
        // resource when its content is null, and any other status gets an empty string.
        operation.status.content = when (operation.status) {
            OnboardingStatus.RESTAURANT_CLOSED -> operation.status.content
            OnboardingStatus.RESTAURANT_SHUTDOWN ->
                operation.status.content ?: BKApplication.getStringResource(R.string.home_delivery_load_address_shutdown_error)
            else -> ""
        }

        // The free-product popup flag is evaluated again each time a result arrives.
        viewState.value = viewState.value?.copy(
            onboardingOperation = operation,
            shouldShowFreeProductMoPopup = shouldShowFreeFriesPopup()
        )
    }

    /**
     * Gives the id of the first address whose coordinates equal latLng, or null when none does or
     * the list is not loaded.
     */
    private fun mapLatLngToAddressId(latLng: LatLng?): Int? =
        viewState.value?.addresses?.find { it.locationAddress?.coordinates == latLng }?.id

    private fun setAddresses(addresses: List<AddressPreset>) {
        // Builds a new list from the emitted presets and appends the id -1 PlaceType.NEW entry
        // last.
        val addressesCopy = ArrayList<AddressPreset>(addresses.map { AddressPreset(it) })
        addressesCopy.add(AddressPreset(-1, null, false, AddressPlace(PlaceType.NEW.stringName(), false, PlaceType.NEW)))

        // isAddressSelected becomes true if any incoming preset is already marked selected.
        var newAddressSelected = false
        addressesCopy.forEach {
            if(it.selected) newAddressSelected = true
        }

        viewState.value = viewState.value?.copy(addresses = addressesCopy, isAddressSelected = newAddressSelected)
    }
}
