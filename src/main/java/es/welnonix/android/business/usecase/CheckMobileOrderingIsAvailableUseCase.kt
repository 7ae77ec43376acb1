/*
 * Reports through LiveData whether mobile ordering is available near the user's current geocode.
 * Each emission of the onboarding repository's restaurants subject is mapped on the io scheduler:
 * the restaurant filter runs first, then the availability use case. Each result is posted on the
 * main thread.
 */
package es.welnonix.android.business.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.welnonix.android.BKApplication
import es.welnonix.android.business.location.GeocodeProvider
import es.welnonix.android.data.orders.onboarding.IOnboardingRepository
import es.welnonix.android.data.orders.onboarding.OnboardingRepository
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.map.LocationService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CheckMobileOrderingIsAvailableUseCase(
    private val repository: IOnboardingRepository = OnboardingRepository.getInstance(),
    private val settingsClient: UserSelectionsManager = UserSelectionsManager(BKApplication.getBKPreferences()),
    private val locationClient: LocationService = LocationService,
    private val getMobileOrderingRestaurantsUseCase: GetMobileOrderingRestaurantsUseCase = GetMobileOrderingRestaurantsUseCase,
    private val mobileOrderingIsAvailableUseCase: MobileOrderingIsAvailableUseCase = MobileOrderingIsAvailableUseCase()
) {
    fun execute(): LiveData<Boolean> {
        val compositeDisposable = CompositeDisposable()
        // Resolved once per execute call, so later location changes do not reach this
        // subscription.
        val currentGeocode = GeocodeProvider.getCurrentGeocode(settingsClient, locationClient)
        val salesAvailabilityLiveData = MutableLiveData<Boolean>()
        // Each emission updates the LiveData and an error posts false; the disposable is disposed
        // once the stream completes or errors.
        compositeDisposable.add(
            repository.getRestaurantsSubject()
                .map {
                    val mobileOrderingRestaurants = getMobileOrderingRestaurantsUseCase.execute(it, currentGeocode)
                    mobileOrderingIsAvailableUseCase.execute(mobileOrderingRestaurants)
                }.doAfterTerminate { compositeDisposable.dispose() }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ salesAvailabilityLiveData.value = it },
                    { salesAvailabilityLiveData.value = false }
                )
        )
        // Returned with no value yet; observers get one only after the first emission or error.
        return salesAvailabilityLiveData
    }
}
