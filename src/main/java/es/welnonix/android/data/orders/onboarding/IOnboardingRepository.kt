/*
 * Declares the data contract for the order onboarding flow on top of the location repository. It
 * pairs RxJava streams of address presets and restaurants with a synchronous cached restaurant
 * list. It keeps an optional scheduled delivery time interval. It offers calls to add an address
 * or offer, to load home delivery for an address, and to check a user for an ongoing mobile order.
 */
package es.welnonix.android.data.orders.onboarding

import es.welnonix.android.data.ILocationRepository
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.homeria.OnboardingOperation
import es.welnonix.android.domain.model.homeria.OnboardingStatus
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

interface IOnboardingRepository : ILocationRepository {

    /**
     * A null interval is accepted here, and the matching getter may also return null.
     */
    fun setOrderTimeIntervalSchedule(timeInterval: OrderRestaurantTimeInterval?)
    fun getOrderTimeIntervalSchedule(): OrderRestaurantTimeInterval?
    fun isScheduledOrder(): Boolean
    fun getScheduledOrderIntervals(): ArrayList<OrderRestaurantTimeInterval>

    fun getOnboardingStatus(): OnboardingStatus?
    fun getAddressesSubject(): Observable<List<AddressPreset>>
    fun getRestaurantsSubject(): Observable<List<Restaurant>>
    fun getRestaurantsCashedList(): List<Restaurant>

    fun requestAddAddress(address: AddressPreset): Completable
    fun requestAddOffer(offerId: String)

    fun requestLoadAddressHomeDelivery(address: LocationAddress, regularProductKeyname: String?, offerProductId: String?, repeatOrderTimestamp: String?): Observable<OnboardingOperation>
    fun updateCurrentRestaurantsDistance(restaurants: List<Restaurant>)

    fun checkOngoingMobileOrder(userId : Int) : Single<Boolean>
}
