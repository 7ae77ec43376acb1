/*
 * Drives the mobile order setup screen: it loads a restaurant's order types and pickup slots,
 * records the user's pickup choices, then loads the menu and publishes an onboarding result. The
 * pickup choices live in userConfigurationLiveData, and every setter replaces them with a
 * data-class copy, so if that value is null it stays null. getRestaurantDetails must finish before
 * setPickUpLaterSlot, because slot positions index the loaded valid slots. requestLoadProducts
 * clears the cart, waits for menu sections and may check order history to keep or drop the
 * first-order promo. setStartedOrder later copies the choices into MobileOrderUserSelections and
 * may add a remote promo product to the cart.
 */
package com.belrabex.mo.ux.configuration

import androidx.lifecycle.MutableLiveData

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.base.model.IRepository
import com.belrabex.mo.base.viewModel.AbstractViewModel
import com.belrabex.mo.constants.OrderConstants
import com.belrabex.mo.data.configuration.IMobileOrderConfiguration
import com.belrabex.mo.data.configuration.MobileOrderConfigurationRepository
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.data.orderhistory.OrderHistoryRepositoryImpl
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.data.ordering.MobileOrderCartActions
import com.belrabex.mo.model.domain.DisplayMenuSection
import com.belrabex.mo.model.domain.MobileOrderPickUpType
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.base.Data
import com.belrabex.mo.model.domain.orderhistory.HistoryOrder
import com.belrabex.mo.usecase.order.GetCurrentRestaurantIdUseCase
import com.belrabex.mo.usecase.order.IsRemotePromoMOProductUseCase
import com.belrabex.mo.utils.MOConstants
import com.belrabex.mo.ux.MobileOrderUserSelections

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Each collaborator defaults to a shared instance or a new object and can be passed in through the
 * internal constructor; subscriptions go into the inherited disposable.
 */
class MobileOrderConfigurationVM internal constructor(override val repository: IMobileOrderConfiguration = MobileOrderConfigurationRepository.getInstance(),
                                             private val menuManager: MobileOrderingMenuManager = MobileOrderingMenuManager.getInstance(),
                                             private val cart: MobileOrderCartActions = MobileOrderCart.getInstance(),
                                             private val orderHistoryRepository: OrderHistoryRepositoryImpl = OrderHistoryRepositoryImpl(),
                                             private val isRemotePromoMOProductUseCase: IsRemotePromoMOProductUseCase = IsRemotePromoMOProductUseCase())
    : AbstractViewModel<IMobileOrderConfiguration, SelectOrderPickUpViewState>
    (repository) {

    /**
     * Choices and available details start with all fields null, and the onboarding result starts
     * with no value, so its observers get nothing until setOnboardingResult runs.
     */
    override fun getInitialViewState() = SelectOrderPickUpViewState(MutableLiveData(ConfigurationDetails(null, null, null, null)), MutableLiveData(AvailableConfigurationDetails(null, null, null)), MutableLiveData())

    fun getRestaurantDetails(restaurantId: String, hasOffer: Boolean) {

        // In this method only the success branch clears the loading flag; the error branch hands
        // the throwable to setError.
        viewState.isLoading.value = true

        // With a null repository no request starts and nothing is subscribed.
        repository?.getRestaurantOrderConfigurations(restaurantId, hasOffer)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ orderConfigurations ->
                    val selectPickUpTimeSlots = orderConfigurations.pickupTimes.map {
                        // Each slot keeps its raw string next to the parsed Calendar; a string
                        // that fails to parse becomes the time of parsing (see getCalendar).
                        MobileOrderingTimeSlot(getCalendar(it), it)
                    }
                    // Kept globally so that canOrderNow can later read the restaurant id from it.
                    MobileOrderUserSelections.restaurantConfigurationDetails = orderConfigurations;
                    // Valid slots must be after now and at least the change buffer ahead; a slot
                    // one minute ahead passes the first filter but fails the second whenever the
                    // buffer is longer than a minute. The unfiltered list is passed as the third
                    // argument.
                    viewState.availableConfigurationDetails.value =
                            AvailableConfigurationDetails(orderConfigurations.orderTypes, selectPickUpTimeSlots
                                    .filter { it.calendar > Calendar.getInstance() }
                                    .filter { isTimeSlotValid(it.calendar) }, selectPickUpTimeSlots)
                    viewState.isLoading.value = false
                }, {
                    setError(it)
                })?.run { disposable.add(this) }
    }

    /**
     * Returns true only when the pickup type is NOW and the callback reports the restaurant
     * closed; it returns false before restaurant details are loaded.
     */
    fun canOrderNow(): Boolean {
        val isPickUpNow = viewState.userConfigurationLiveData.value?.mobileOrderPickUpType == MobileOrderPickUpType.NOW
        val restaurantId = MobileOrderUserSelections.restaurantConfigurationDetails?.id ?: return false
        val restaurantOpen = MobileOrderingModule.callbackContract.isRestaurantOpen(restaurantId)
        return isPickUpNow && !restaurantOpen
    }

    fun hasSlotExpired(): Boolean {
        // True only when pickup later is set and the chosen slot is before now; with no slot the
        // comparison defaults to 0, giving false.
        return viewState.userConfigurationLiveData.value?.hasPickUpLater == true
                && (viewState.userConfigurationLiveData.value?.selectedCalendarSlot?.calendar?.compareTo(Calendar.getInstance()) ?: 0) < 0
    }

    fun requestLoadProducts(restaurantId: String, optionalProductKeyname: String?,
                            offerId: String?, offerProductId: String?, isOrderGeolocalized: Boolean?) {
        // The load runs only once an order type has been chosen; otherwise only fetchPlus below
        // runs.
        viewState.userConfigurationLiveData.value?.mobileOrderType?.let { type ->
            cart.clearCart(shouldTryUnlock = true)
            // A remote value that is not an integer yields null, which skips the history check; it
            // is a var because the history check may clear it.
            var promoProductId: Int? = MobileOrderingModule.callbackContract.getRemoteConfigFirstOrderPromoId()?.toIntOrNull()

            menuManager.startQuerySectionsByRestaurant(restaurantId, type)
            setLoadingState(true)
            // With a promo id, the first page of order history is fetched before the menu result
            // goes on; without one, the menu result passes straight through. A finished order on a
            // later page is not seen.
            menuManager.getMenuSectionsSubject()
                    .flatMap { menuResult ->
                        promoProductId?.let {
                            orderHistoryRepository.getHistoryOrders(page = 1)
                                    .toObservable().subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .flatMap { orderHistoryResponse ->
                                        // the promo product is dropped once the user has a finished order
                                        if (orderHistoryResponse.any { order ->
                                                    order.status == HistoryOrder.Status.FINISHED.name
                                                }) {
                                            // Cleared before the menu result is emitted, so
                                            // setOnboardingResult then gets a null promo id.
                                            promoProductId = null
                                        }

                                        Observable.just(menuResult)
                                    }
                        } ?: Observable.just(menuResult)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data ->
                        setLoadingState(false)
                        // Success publishes the onboarding result and Failure goes to setError;
                        // the analytics event below is sent in both cases.
                        when(data){
                            is Data.Success -> {
                                setOnboardingResult(optionalProductKeyname, promoProductId, offerId, offerProductId, isOrderGeolocalized)
                            }
                            is Data.Failure -> {
                                setError(Throwable(data.exception))
                            }
                        }
                        logAnalyticsEvent(data, type)
                    }, {
                        setError(it)
                    })?.run { disposable.add(this) }

        }
        // Called whether or not an order type was set.
        menuManager.fetchPlus()
    }

    /**
     * Adds a product only when the use case returns a remote promo and its keyname maps to a
     * product id; the product is marked as promo before it goes into the cart.
     */
    private fun checkToAddFreeRemotePromoProduct(restaurantId: String) {
        isRemotePromoMOProductUseCase()?.let { remotePromoProduct ->
            menuManager.getProductIdByKeyname(remotePromoProduct.keyName)?.run {
                disposable.add(menuManager.getProduct(restaurantId, this.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ promoProduct ->
                            promoProduct.isPromo = true
                            cart.addProduct(promoProduct)
                            cart.setRemotePromoProduct(remotePromoProduct)
                        }, {
                            setError(it)
                        }))
            }
        }
    }

    /**
     * Reports whether the menu load succeeded, the order type, and whether a later pickup slot was
     * chosen.
     */
    private fun logAnalyticsEvent(data: Data<List<DisplayMenuSection>>, orderType: MobileOrderingOrderType) {
        MobileOrderingModule.analyticsContract.sendStartMobileOrderOnboardingEvent((data is Data.Success),
                orderType, viewState.userConfigurationLiveData.value?.selectedCalendarSlot != null)
    }

    /**
     * Each later check overrides the earlier ones, so precedence runs promo, then offer product,
     * then offer, then keyname product; for example a keyname plus an offerId gives WITH_OFFER.
     */
    private fun setOnboardingResult(productKeyname: String?, promoProductId: Int?, offerId: String?, offerProductId: String?, isOrderGeolocalized: Boolean?) {
        // Stored before any result is chosen, whichever result follows.
        MobileOrderUserSelections.isOrderGeolocalized = isOrderGeolocalized

        var result = MobileOrderOnboardingResult.WITHOUT_PRODUCT
        productKeyname?.let {
            result = MobileOrderOnboardingResult.WITH_PRODUCT
            result.productId = menuManager.getProductIdByKeyname(productKeyname)

            //the product id may not be found for the keyname
            if(result.productId == null){
                // Falls back when the keyname has no known product id.
                result = MobileOrderOnboardingResult.WITHOUT_PRODUCT
            }
        }
        offerId?.let {
            result = MobileOrderOnboardingResult.WITH_OFFER
        }

        offerProductId?.let {
            result = MobileOrderOnboardingResult.WITH_OFFER_PRODUCT
            result.productId = menuManager.getProductIdBySessionMID(it)
        }

        promoProductId?.let {
            result = MobileOrderOnboardingResult.WITH_PROMO_PRODUCT
            result.productId = promoProductId
        }
        viewState.onboardingResult.value = result
    }

    /**
     * Choosing NOW also drops any chosen slot and its button text.
     */
    fun setPickupNow() {
        viewState.userConfigurationLiveData
                .apply {
                    value = value?.copy(mobileOrderPickUpType = MobileOrderPickUpType.NOW,
                            selectedCalendarSlot = null,
                            mobileOrderPickUpLaterButtonText = null)
                }
    }

    /**
     * Any previously chosen slot and button text are kept.
     */
    fun setPickUpLater() {
        viewState.userConfigurationLiveData
                .apply {
                    value = value?.copy(mobileOrderPickUpType = MobileOrderPickUpType.LATER)
                }
    }

    fun setPickUpOrderType(type: MobileOrderingOrderType) {
        viewState.userConfigurationLiveData
                .apply {
                    // Every type except AUTO_KING counts as a standard order, and AUTO_KING forces
                    // NOW pickup; other types keep the current pickup type.
                    val isForkedFlow = type != MobileOrderingOrderType.AUTO_KING

                    val pickUpType = if (type == MobileOrderingOrderType.AUTO_KING) MobileOrderPickUpType.NOW else value?.mobileOrderPickUpType
                    value = value?.copy(mobileOrderType = type,
                            isStandardOrder = isForkedFlow,
                            mobileOrderPickUpType = pickUpType)
                }
    }

    fun setPickUpLaterSlot(position: Int) {
        // The position indexes the filtered valid slots, not the full list; an index outside that
        // list makes List.get throw.
        viewState.availableConfigurationDetails.value?.validTimeslots?.get(position)?.apply timeSlot@{
            // Formats the slot as hours and minutes, e.g. 14:05, for the button label.
            val time = SimpleDateFormat("HH:mm").format(calendar.time)
            val buttonText = String.format(MobileOrderingModule.getStringById(R.string.mobile_order_pickup_later_button_text_timeslot), time)
            viewState.userConfigurationLiveData
                    .apply {
                        value = value?.copy(selectedCalendarSlot = this@timeSlot,
                                mobileOrderPickUpLaterButtonText = buttonText)
                    }
        }
    }

    private fun isTimeSlotValid(calendar: Calendar): Boolean {
        // The slot's epoch milliseconds must reach the current time plus the change-order buffer.
        return calendar.timeInMillis >= (System.currentTimeMillis() + OrderConstants.DEFAULT_CHANGE_ORDER_BUFFER)
    }

    /**
     * Only AUTO_KING maps to AUTOKING; TABLE_SERVICE and every other type map to MOBILE_ORDERING.
     */
    fun setStartedOrder(mobileOrderType: MobileOrderingOrderType) {
        val analyticsOrderType: OrderType =
            when (mobileOrderType) {
                MobileOrderingOrderType.AUTO_KING -> OrderType.AUTOKING
                MobileOrderingOrderType.TABLE_SERVICE -> OrderType.MOBILE_ORDERING
                else -> OrderType.MOBILE_ORDERING
            }
        MobileOrderUserSelections.setStartedOrderStatus(true)
        MobileOrderingModule.callbackContract.setStartedMobileOrdering(analyticsOrderType)
        // Stores the current choices as they are now; later changes to the LiveData replace its
        // value with a new copy.
        MobileOrderUserSelections.userOrderSelections = viewState.userConfigurationLiveData.value
        checkToAddFreeRemotePromoProduct(GetCurrentRestaurantIdUseCase.get())
    }

    private fun getCalendar(rawValue: String): Calendar {
        val calendar = Calendar.getInstance()
        // Uses the device's default locale; when parsing yields null the calendar keeps the
        // current time, which then fails the after-now filter.
        MOConstants.parsePickupDate(SimpleDateFormat(MOConstants.mobileOrderPickupDatePattern, Locale.getDefault()), rawValue)?.let { date ->
            calendar.time = date
        }
        return calendar
    }

    fun requestAddOffer(offerId: String) {
        // An unknown offer id leaves the cart unchanged and sends no update.
        MobileOrderingModule.callbackContract.getOfferById(offerId)?.let { offer ->
            cart.setOffer(offer, null)
            MobileOrderingModule.callbackContract.updateOfferAddedToCart(offer.rewardStoreOfferId)
        }
    }
}
