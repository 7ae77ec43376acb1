/*
 * View model for the order location selection screen. Each request reads the repository's
 * restaurant stream, narrows it with the mobile-ordering use case around the geocode taken when
 * the call starts, and delivers the result on the main thread. Results go out either as a fresh
 * LiveData per call or through two one-shot events. Every subscription goes into the shared
 * disposable, and failures go to setError. The GPS methods only attach or detach a listener on the
 * location service, and the refresh method hands the repository its own cached list to update
 * distances.
 */
package es.welnonix.android.presentation.orders.onboarding.select

import androidx.lifecycle.MutableLiveData

import com.belrabex.mo.model.domain.OnboardingChannel

import es.welnonix.android.BKApplication
import es.welnonix.android.base.viewModel.AbstractState
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.business.location.GeocodeProvider
import es.welnonix.android.business.sessionm.OnboardingAvailability
import es.welnonix.android.business.sessionm.SessionMRules
import es.welnonix.android.business.usecase.GetMobileOrderingRestaurantsUseCase
import es.welnonix.android.business.usecase.IsSelectedAddressInProximityUseCase
import es.welnonix.android.data.SingleLiveEvent
import es.welnonix.android.data.freeCrownsOrderMO.FreeCrownsOrderMOManager
import es.welnonix.android.data.orders.onboarding.IOnboardingRepository
import es.welnonix.android.data.orders.onboarding.OnboardingRepository
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.map.LocationService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderSelectLocationVM(
    repository: IOnboardingRepository = OnboardingRepository.getInstance(),
    private val userSessionManager: UserSessionManager = UserSessionManager(BKApplication.getBKPreferences()),
    private val settingsClient: UserSelectionsManager = UserSelectionsManager(BKApplication.getBKPreferences()),
    private val locationClient: LocationService = LocationService,
    private val offersClient: OffersClient = OffersClient.getInstance(),
    private val getMobileOrderingRestaurantsUseCase: GetMobileOrderingRestaurantsUseCase = GetMobileOrderingRestaurantsUseCase
) : AbstractViewModel<IOnboardingRepository, AbstractState>(repository) {

    /**
     * One-shot event holding the first restaurant that qualifies for table service, or null when
     * none does, so observers must handle null.
     */
    private val _closestRestaurant = SingleLiveEvent<Restaurant>()
    val closestRestaurant: SingleLiveEvent<Restaurant> = _closestRestaurant

    private val _hasOngoingOrder = SingleLiveEvent<Boolean>()
    val hasOngoingOrder: SingleLiveEvent<Boolean> = _hasOngoingOrder

    /**
     * Each call returns a new LiveData and adds a new subscription, so every emission of the
     * restaurant stream posts a fresh availability value. The offer is looked up only for a
     * non-null offerId; otherwise null is passed on. The geocode is read once here, so later
     * location changes are not used until this is called again.
     */
    fun getOnboardingAvailability(offerId: String?, restrictedOnboardingChannels: List<OnboardingChannel> = emptyList()): MutableLiveData<OnboardingAvailability> {
        val data = MutableLiveData<OnboardingAvailability>()

        val offer = offerId?.let { offersClient.getOfferById(offerId) }
        val currentGeocode = GeocodeProvider.getCurrentGeocode(settingsClient, locationClient)
        // An error goes to setError and, under Rx rules, ends this subscription, so no further
        // values are posted to this LiveData.
        disposable.add(
            repository.getRestaurantsSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data.postValue(
                        SessionMRules.getOnboardingAvailability(
                            getMobileOrderingRestaurantsUseCase.execute(it, currentGeocode),
                            offer,
                            restrictedOnboardingChannels
                        )
                    ) },
                    { setError(it) }))

        return data
    }

    /**
     * Picks the first restaurant, in the order the use case returns, that is within
     * PROXIMITY_RANGE_TABLE_SERVICE_RANGE_KM and has table service. For example, with [A in range
     * without table service, B in range with it], B is chosen. If none matches, firstOrNull sets
     * the event to null.
     */
    fun getClosestRestaurantForTableService() {
        val currentGeocode = GeocodeProvider.getCurrentGeocode(settingsClient, locationClient)
        disposable.add(repository.getRestaurantsSubject()
            .map { getMobileOrderingRestaurantsUseCase.execute(it, currentGeocode) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { restaurants -> _closestRestaurant.value = restaurants.firstOrNull { it.distance <= IsSelectedAddressInProximityUseCase.PROXIMITY_RANGE_TABLE_SERVICE_RANGE_KM && it.hasTableService() } },
                { setError(it) })
        )
    }

    /**
     * Checks by the current session user id. The order of subscribeOn and observeOn does not
     * matter here, because subscribeOn always applies to the upstream subscription.
     */
    fun hasOngoingMobileOrder() {
        disposable.add(
            repository.checkOngoingMobileOrder(userSessionManager.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { _hasOngoingOrder.value = it },
                    { setError(it) }
                )
        )
    }

    /**
     * Reads the campaign flag synchronously, with no subscription.
     */
    fun isFreeCrownsMOAvailable(): Boolean = FreeCrownsOrderMOManager.isCampaignActive
    /**
     * The listener is set before observation starts. removeGPSListener detaches it by passing
     * null.
     */
    fun requestGPSUpdateLocation(listener: LocationService.LocationProviderListener) {
        locationClient.setLocationUpdateListener(listener)
        locationClient.observeNewCoordinates()
    }

    fun removeGPSListener() = locationClient.setLocationUpdateListener(null)

    fun refreshRestaurantDistanceFromTheUser() {
        repository.updateCurrentRestaurantsDistance(repository.getRestaurantsCashedList())
    }
}
