/*
 * Keeps the state for starting a home-delivery order. Building the repository fetches the
 * restaurant list, sorts it by distance from the device and publishes it through a replaying
 * subject, with a cached copy kept alongside. Address listing and adding go to the shared
 * addresses repository. Loading an order address fetches the delivery setup, writes store and menu
 * settings into preferences and the shopping cart, then may resolve an offer product, a regular
 * product or a repeat order before emitting the result. Most state lives in the cart and
 * preference singletons, and one instance is shared through `getInstance`.
 */
package es.welnonix.android.data.orders.onboarding

import com.belrabex.mo.api.order.MobileOrdersRestClient
import com.belrabex.mo.model.domain.OrderType
import com.google.android.gms.maps.model.LatLng

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.belrabex.client_restaurants.IRestaurantsRestClient
import es.welnonix.android.api.belrabex.client_restaurants.RestaurantsRestClient
import es.welnonix.android.api.belrabex.response.BelrabexBaseListResponse
import es.welnonix.android.api.belrabex.response.RestaurantResponse
import es.welnonix.android.api.homeria.client_address.AddressRestClient
import es.welnonix.android.api.homeria.client_address.IAddressRestClient
import es.welnonix.android.base.model.AbstractRepository
import es.welnonix.android.bkcore.HomeDeliveryMenuManager
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.IOffersClient
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.data.common.addresses.AddressesRepository
import es.welnonix.android.data.common.addresses.IAddressesRepository
import es.welnonix.android.data.profile.session.AutoLoginManager
import es.welnonix.android.data.profile.session.ISessionManager
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.homeria.OnboardingOperation
import es.welnonix.android.domain.model.homeria.OnboardingResult
import es.welnonix.android.domain.model.homeria.OnboardingStatus
import es.welnonix.android.domain.model.homeria.OrderRestaurantTimeInterval
import es.welnonix.android.domain.model.homeria.isOnboardingSuccessful
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.preferences.order.GroupOrderPreferences
import es.welnonix.android.presentation.map.LocationService
import es.welnonix.android.util.BKPersistentCookieStore
import es.welnonix.android.util.LocationUtils
import es.welnonix.android.util.mappers.order.OnboardingMapper
import es.welnonix.android.util.mappers.restaurants.RestaurantsMapper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * The dependencies come in through the constructor so they can be swapped; `getInstance` supplies
 * the concrete ones.
 */
class OnboardingRepository(
    private val locationProvider: LocationService,
    private val restaurantClient: IRestaurantsRestClient,
    private val addressesClient: IAddressRestClient,
    private val homeDeliveryMenuManager: HomeDeliveryMenuManager,
    private val shoppingCart: HomeDeliveryShoppingCart,
    private val offersClient: IOffersClient,
    private val mobileOrdersRestClient: MobileOrdersRestClient,
    private val sessionManager: ISessionManager
) : AbstractRepository(), IOnboardingRepository {

    // Track base addresses repository for delegation
    private var baseAddressesRepository: IAddressesRepository = AddressesRepository.getInstance()

    /**
     * A BehaviorSubject replays the latest list to late subscribers. If the first load fails,
     * `onError` ends the subject, and later `onNext` calls from distance updates no longer reach
     * anyone.
     */
    private val restaurantsSubject: Subject<List<Restaurant>> = BehaviorSubject.create()
    /**
     * Mirrors the last list pushed to the subject. It stays empty until the first fetch or
     * distance update completes, and only this class writes it.
     */
    var restaurantsList: List<Restaurant> = emptyList()
        private set

    /**
     * Any construction, including the one in `getInstance`, starts the restaurant fetch at once.
     */
    init {
        getRestaurants()
    }

    override fun getCurrentLocation(): LatLng? {
        return locationProvider.attemptToGetCurrentLocation()
    }

    override fun getRestaurantsSubject(): Observable<List<Restaurant>> {
        return restaurantsSubject
    }

    override fun getAddressesSubject(): Observable<List<AddressPreset>> {
        return baseAddressesRepository.getAddressesSubject()
    }

    override fun requestAddAddress(address: AddressPreset): Completable {
        return baseAddressesRepository.requestAddAddress(address)
    }

    /**
     * Returns the cached list with no wait, so early callers can get an empty list.
     */
    override fun getRestaurantsCashedList(): List<Restaurant> {
        return restaurantsList
    }

    /**
     * At most one optional input is used, checked in this order: `offerProductId`, then
     * `regularProductKeyname`, then `repeatOrderTimestamp`. If onboarding was not successful or
     * all three are null, control falls through to the plain result at the end.
     */
    override fun requestLoadAddressHomeDelivery(
        address: LocationAddress,
        regularProductKeyname: String?,
        offerProductId: String?,
        repeatOrderTimestamp: String?
    ): Observable<OnboardingOperation> {
        // A failed response becomes a stream error whose message is the server message and whose
        // cause carries the error key. On success, the GPS menu flag and store code are saved
        // before mapping.
        return addressesClient.loadOrderAddress(address.id).flatMapObservable {
            val observable: Observable<OnboardingResult> =
                if (it.ok) {
                    GroupOrderPreferences.gpsMenu = it.menuGPS
                    GroupOrderPreferences.selectedStoreCode = it.storeBKCode
                    Observable.just(OnboardingMapper.mapOnboardingResult(it))
                } else {
                    Observable.error(Throwable(it.error.message, Throwable(it.error.key)))
                }
            observable
        }.flatMap { onboardingResult ->
            if (onboardingResult.status.isOnboardingSuccessful()) {
                // The cart is cleared first so items from an earlier order do not carry over. A
                // successful status must come with `orderRestaurantInfo`; otherwise `!!` throws
                // and the stream errors.
                shoppingCart.clearShoppingCart()
                UserSelectionsManager.setOrderInitiatedStatus(true, OrderType.HOME_DELIVERY)
                homeDeliveryMenuManager.updateMenuType(
                    onboardingResult.orderRestaurantInfo!!.storeCode,
                    onboardingResult.orderRestaurantInfo!!.menuType
                )
                shoppingCart.selectedAddress = address
                shoppingCart.orderRestaurantInfo = onboardingResult.orderRestaurantInfo
                shoppingCart.onboardingOperationStatus = onboardingResult.status
                shoppingCart.formattedStoreOpenHours = onboardingResult.status.content

                // Each time the menu subject emits, the offer product is looked up again, so
                // several menu emissions give several operations. A failed lookup still emits an
                // operation, with `addingProductError` set to the message, so the caller sees no
                // stream error. `isHomeDeliveryWithProduct` is already true by then.
                if (offerProductId != null) {
                    return@flatMap homeDeliveryMenuManager.getMenuContentSubject().flatMap {
                        UserSelectionsManager.isHomeDeliveryWithProduct = true
                        return@flatMap homeDeliveryMenuManager.getProductBySessionMId(offerProductId)
                            .flatMapObservable {
                                Observable.just(
                                    OnboardingOperation(
                                        onboardingResult.status, productId = it.id, isProductCombo = it.isCombo
                                    )
                                )
                            }.onErrorResumeNext { t: Throwable ->
                                Observable.just(
                                    OnboardingOperation(
                                        onboardingResult.status, productId = null, isProductCombo = null,
                                        addingProductError = t.localizedMessage
                                    )
                                )
                            }
                    }
                } else if (regularProductKeyname != null) {
                    // The product is found by key and then loaded again by id. The emitted id and
                    // combo flag come from the key lookup. Any failure in this chain gives an
                    // operation with no product and no error text.
                    return@flatMap homeDeliveryMenuManager.getMenuContentSubject().flatMapSingle {
                        homeDeliveryMenuManager.getProductByKey(regularProductKeyname)
                    }.flatMap { product ->
                        UserSelectionsManager.isHomeDeliveryWithProduct = true
                        return@flatMap homeDeliveryMenuManager.getProductById(product.id, null)
                            .flatMapObservable {
                                Observable.just(
                                    OnboardingOperation(
                                        onboardingResult.status, productId = product.id, isProductCombo = product.isCombo
                                    )
                                )
                            }
                    }.onErrorResumeNext { _: Throwable ->
                        Observable.just(
                            OnboardingOperation(onboardingResult.status, productId = null, isProductCombo = null)
                        )
                    }
                } else if (repeatOrderTimestamp != null) {
                    // Waits for the menu, then the taxes, and loads them into the cart's tax
                    // calculator. Only then does it match the repeat-order products for the
                    // session id and timestamp. This branch has no error fallback, so failures
                    // reach the subscriber.
                    return@flatMap homeDeliveryMenuManager.getMenuContentSubject().flatMap {
                        homeDeliveryMenuManager.taxes
                    }.map { taxes ->
                        shoppingCart.taxCalculator.setTaxes(taxes)
                    }
                        .flatMapSingle {
                            // Matching runs on the IO scheduler, and the cart is updated on the
                            // main thread.
                            return@flatMapSingle homeDeliveryMenuManager.matchRepeatOrderProducts(
                                sessionManager.id, repeatOrderTimestamp
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        }.flatMap {
                            // The cart receives only the matched products; titles that could not
                            // be matched go back to the caller in `unmatchedProducts`.
                            shoppingCart.setWithRepeatOrderProducts(it.matchedProducts)
                            Observable.just(
                                OnboardingOperation(
                                    onboardingResult.status, productId = null, isProductCombo = null,
                                    unmatchedProducts = it.unmatchedProductsTitles
                                )
                            )
                        }
                }
            }

            // Even when onboarding failed, this waits for menu content before emitting, and it
            // emits once per menu emission.
            homeDeliveryMenuManager.getMenuContentSubject().flatMap {
                Observable.just(OnboardingOperation(onboardingResult.status, productId = null, isProductCombo = null))
            }
        }
    }

    /**
     * Returns true only when the latest summary has an order with a non-null id. Any request error
     * counts as no ongoing order.
     */
    override fun checkOngoingMobileOrder(userId: Int): Single<Boolean> {
        return mobileOrdersRestClient.getLatestOngoingOrderSummary(userId).map { it.order?.id != null }
            .onErrorResumeNext { Single.just(false) }
    }

    /**
     * If the offer is not found, nothing happens. Otherwise it is put in the cart and marked as
     * added by its `rewardStoreOfferId`.
     */
    override fun requestAddOffer(offerId: String) {
        offersClient.getOfferById(offerId)?.let {
            shoppingCart.updateOffer(it, null)
            offersClient.updateAddedToCartOffer(it.rewardStoreOfferId)
        }
    }

    /**
     * Distances are recomputed from the current location and the list re-sorted, then the result
     * replaces the cache and goes to subscribers.
     */
    override fun updateCurrentRestaurantsDistance(restaurants: List<Restaurant>) {
        restaurantsList = updateRestaurantsDistance(restaurants)
        restaurantsSubject.onNext(restaurantsList)
    }

    override fun getOnboardingStatus(): OnboardingStatus? {
        return shoppingCart.onboardingOperationStatus
    }

    override fun setOrderTimeIntervalSchedule(timeInterval: OrderRestaurantTimeInterval?) {
        shoppingCart.scheduleTimeInterval = timeInterval
    }

    override fun getOrderTimeIntervalSchedule(): OrderRestaurantTimeInterval? {
        return shoppingCart.scheduleTimeInterval
    }

    override fun isScheduledOrder(): Boolean {
        return shoppingCart.isScheduledOrder
    }

    override fun getScheduledOrderIntervals(): ArrayList<OrderRestaurantTimeInterval> {
        return shoppingCart.getFilteredScheduledOrderTimeSlots()
    }

    /**
     * The request runs on IO and results arrive on the main thread. The subscription is held in
     * the base class's `disposable` container.
     */
    private fun getRestaurants() {
        disposable.add(
            restaurantClient.getRestaurants(sessionManager.isDebugMode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setRestaurants(it) }, { restaurantsSubject.onError(it) })
        )
    }

    private fun setRestaurants(apiRestaurants: BelrabexBaseListResponse<RestaurantResponse>) {
        restaurantsList = updateRestaurantsDistance(RestaurantsMapper.mapApiRestaurants(apiRestaurants))
        restaurantsSubject.onNext(restaurantsList)
    }

    /**
     * With no location available, the list keeps its existing distance values and is only
     * re-sorted.
     */
    private fun updateRestaurantsDistance(restaurants: List<Restaurant>): List<Restaurant> {
        return sortRestaurantsByDistance(
            getCurrentLocation()?.let {
                LocationUtils.computeRestaurantDistance(it, restaurants)
            } ?: restaurants,
        )

    }

    /**
     * `sortedBy` returns a new list and is stable, so restaurants with equal distance keep their
     * input order.
     */
    private fun sortRestaurantsByDistance(restaurants: List<Restaurant>): List<Restaurant> {
        return restaurants.sortedBy { it.distance }
    }

    companion object {
        /**
         * The volatile field and the second null check inside `synchronized` mean that concurrent
         * first calls build only one instance.
         */
        @Volatile
        private var instance: OnboardingRepository? = null

        fun getInstance(): OnboardingRepository {
            return instance ?: synchronized(this) {
                instance ?: OnboardingRepository(
                    LocationService,
                    RestaurantsRestClient(),
                    AddressRestClient(
                        BKPersistentCookieStore(BKApplication.getBKPreferences()),
                        AutoLoginManager.getAutoLoginBody(),
                        BKApplication.getStringResource(R.string.generic_error_message)
                    ),
                    HomeDeliveryMenuManager.getInstance(),
                    HomeDeliveryShoppingCart.getInstance(),
                    OffersClient.getInstance(),
                    MobileOrdersRestClient(),
                    UserSessionManager(BKApplication.getBKPreferences())
                ).also { instance = it }
            }
        }

        /**
         * The addresses repository singleton is reset too, because this instance holds the one it
         * got at construction. The next `getInstance` then builds both afresh.
         */
        fun banishInstance() {
            AddressesRepository.banishInstance()
            instance = null
        }
    }
}
