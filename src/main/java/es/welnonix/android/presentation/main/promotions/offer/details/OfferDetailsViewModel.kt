/*
 * Backs the offer detail screen. registerOffer must run first: it stores the offer in
 * selectedOffer, builds the mutable viewStateModel and subscribes to offer, loyalty-selection and
 * cart streams that keep that model current. Most other methods read selectedOffer or update
 * viewState, either in place through viewStateModel or by copy of the current value. Cancel,
 * purchase and redeem each set isLoading, call the offers client and then publish a result or an
 * error. The navigation methods return Runnables that pick a target screen from the order state,
 * the offer type and whether the offer has a sessionMId.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferType
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.belrabex.mo.usecase.channel.CheckCurrentChannelUseCase
import com.belrabex.mo.usecase.loyalty.CheckOfferChannelUseCase
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.IBKPreferences
import es.welnonix.android.R
import es.welnonix.android.analytics.salesforce.SalesforceAnalyticsManagerProvider
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.bkcore.loyalty.IOffersClient
import es.welnonix.android.bkcore.loyalty.LoyaltyClient
import es.welnonix.android.bkcore.loyalty.OffersClient
import es.welnonix.android.business.image.GetQRCodeBitmapUseCase
import es.welnonix.android.business.loyalty.GetHDLoyaltyStoreIdUseCase
import es.welnonix.android.data.profile.loyaltyqr.QRCode
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.data.promotions.IPromotionsRepository
import es.welnonix.android.data.promotions.PromotionsRepository
import es.welnonix.android.domain.model.belrabex.OfferChannelType
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.main.promotions.offer.selection.MultipleChoiceOfferSelectionBottomSheet
import es.welnonix.android.presentation.menus.MenuActivity
import es.welnonix.android.presentation.orders.main.OrderMainActivity
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.util.mappers.date.DateUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList
import java.util.Calendar

/**
 * The offers client defaults to the shared OffersClient instance and can be passed in, and the
 * base class gets PromotionsRepository.instance as its repository. The class and its navigation
 * methods are open so a subclass can change the navigation flow.
 */
open class OfferDetailsViewModel(
    private val offersClient: IOffersClient = OffersClient.getInstance(),
) : AbstractViewModel<IPromotionsRepository, OfferDetailsViewState>(PromotionsRepository.instance) {
    /**
     * Set only by registerOffer; any method that reads it before then throws
     * UninitializedPropertyAccessException, as Kotlin does for lateinit properties.
     */
    private lateinit var selectedOffer: Offer
    /**
     * Single state object that is changed field by field and then pushed again to viewState,
     * unlike the copy() updates used elsewhere; it also exists only after registerOffer.
     */
    protected lateinit var viewStateModel: OfferDetailsViewState
    protected val userSessionManager: UserSessionManager
    private val loyaltyClient: LoyaltyClient

    init {
        val bkPreferences: IBKPreferences = BKApplication.getBKPreferences()
        userSessionManager = UserSessionManager(bkPreferences)
        loyaltyClient = LoyaltyClient.getInstance()
    }

    /**
     * A null offer reports InvalidOfferException and nothing else runs, because the let block
     * below is skipped.
     */
    fun registerOffer(_offer: Offer?) {
        if (_offer == null) {
            setError(InvalidOfferException())
        }
        _offer?.let { offer ->
            viewState.value = viewState.value?.copy(isLoading = true)
            selectedOffer = offer
            // The title resource is computed as if the offer were not in the cart;
            // isSelectedOfferAlreadyInCart overwrites it if the cart turns out to hold this offer.
            viewStateModel = OfferDetailsViewState(
                offer = offer,
                isChannelValid = with(CheckOfferChannelUseCase) { offer.isAvailableOnCurrentChannel() },
                channelActivationTitleStringResId = getResourceForState(false),
                imageQR = getQRCodeBitmap(),
                loyaltyNumber = getLoyaltyNumber()
            )
            // Disposes the streams of any earlier registerOffer call, so updates for a previous
            // offer cannot overwrite this one.
            disposable.clear()
            // Each list emitted by offersSubject is narrowed to entries with the same rootOfferId.
            // Only a list with exactly one match goes on to updateOffer; zero or several matches
            // are ignored.
            disposable.add(
                offersClient
                    .offersSubject
                    .flatMap { offers ->
                        Observable.just(offers.filter { it.rootOfferId == offer.rootOfferId })
                    }
                    .filter { filtered -> filtered.size == 1 }
                    .flatMap { offersWithId -> Observable.just(offersWithId.first()) }
                    .subscribe(
                        { updateOffer(it) },
                        { error ->
                            viewState?.let {
                                // postValue is used because this chain has no observeOn, so the
                                // callback can run on whichever thread offersSubject emits on.
                                viewStateModel.isLoading = false
                                it.postValue(viewStateModel)
                            }
                            setError(error)
                        }
                    )
            )
            // Work runs on the io scheduler and results arrive on the main thread; the order of
            // observeOn and subscribeOn does not change this, since subscribeOn acts wherever it
            // sits in the chain.
            disposable.add(
                repository
                    .getHasSelectedLoyaltyOffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                            hasLoyaltyOffersSelected -> setHasLoyaltyOffersSelected(
                        hasLoyaltyOffersSelected
                    )
                    }, { throwable -> setError(throwable) })
            )
            // Must run after selectedOffer and viewStateModel are set, because its callback reads
            // both.
            isSelectedOfferAlreadyInCart()
        }
    }


    /**
     * Without a loaded loyalty profile the QR code is built from an empty string.
     */
    fun getLoyaltyQRCode(): QRCode {
        return QRCode(loyaltyClient.loyaltyProfileSubject.value?.loyaltyQRCode ?: "")
    }

    /**
     * The analytics event is logged when the controller is built, not when the returned Runnable
     * runs. If no order has been started, the Runnable opens onboarding with the offer id, a
     * selection flag and the sessionMId when present; otherwise the product navigation decides the
     * target.
     */
    open fun getOrderNavigationController(fragment: Fragment, offer: Offer, activityResultLauncher: ActivityResultLauncher<Intent>, isMultipleChoiceFlow: Boolean = false): Runnable {
        val offerId = offer.rootOfferId
        SalesforceAnalyticsManagerProvider.get().logAddOfferToCart(offer.name)
        return if (!UserSelectionsManager.orderInitiatedStatus) {
            Runnable {
                val isOfferSelected: Boolean =
                    offer.customData?.type.equals(OfferType.SELECTION.typeName)
                val intent =
                    Intent(fragment.requireActivity(), OrderOnboardingActivity::class.java)
                intent.putExtra(LoyaltyKeys.ARG_OFFERS_OFFER_ID, offerId)
                intent.flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra(
                    LoyaltyKeys.ARG_OFFERS_IS_SELECTION_OFFER,
                    isOfferSelected
                )
                offer.sessionMId?.let { intent.putExtra(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, it) }
                (fragment.requireActivity() as MainActivityCallbacks?)?.launch(intent)
            }
        } else {
            getProductScreenNavigationController(fragment, offer, activityResultLauncher, isMultipleChoiceFlow)
        }
    }

    fun isMerchantOffer(): Boolean {
        return selectedOffer.isMerchantOffer;
    }

    fun isPasscodeOffer(): Boolean {
        return selectedOffer.isPasscodeOffer;
    }

    /**
     * The paths are tried in a fixed order: NO_OFFER reports an error, a mobile-ordering order
     * with a non-selection offer goes to MobileOrderingModule, an offer with no sessionMId is
     * saved as a fixed offer, and any other offer loads its product and opens the menu.
     */
    protected open fun getProductScreenNavigationController(
        fragment: Fragment,
        offer: Offer,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        isMultipleChoiceFlow: Boolean = false
    ): Runnable {
        // Compared with ==, so any offer equal to the NO_OFFER value takes this branch, and the
        // error is only raised when the Runnable runs.
        if(offer == Offer.NO_OFFER){
            return Runnable {
                    setError(
                        Throwable(
                            BKApplication.getStringResource(
                                R.string.offer_lock_failure_error_message
                            )
                        )
                    )
                }
        }

        val offerId = offer.rootOfferId
        val isOfferSelected: Boolean = offer.isSelectionOffer

        // Check if user is in MO
        if (UserSelectionsManager.isOrderMO && !isOfferSelected) {
            return Runnable {
                val context = fragment.requireContext()
                // handleOffer returning false means the module could not take the offer, and the
                // user sees the product-unavailable message. The bottom sheet is still dismissed
                // in that case.
                if (!MobileOrderingModule.handleOffer(offer, context, activityResultLauncher)) {
                    setError(
                        Throwable(
                            BKApplication.getStringResource(
                                R.string.loyalty_product_not_available
                            )
                        )
                    )
                }
                if(isMultipleChoiceFlow){
                    (fragment as? BottomSheetDialogFragment)?.dismiss()
                }
            }
        }

        val sessionMId = offer.sessionMId
        return if (sessionMId == null) {
            Runnable {
                // updateFixedOffer completes first. A selection offer then opens the choice bottom
                // sheet, and any other offer brings OrderMainActivity to the front.
                oneTimeDisposable.add(
                    repository.updateFixedOffer(offer)
                        .subscribe({
                            if (offer.customData?.type.equals(OfferType.SELECTION.typeName)) {
                                MultipleChoiceOfferSelectionBottomSheet.newInstance(offerId)
                                    .show(fragment.parentFragmentManager, "offer_selection")
                            } else {
                                val intent = Intent(
                                    fragment.requireActivity(),
                                    OrderMainActivity::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                (fragment.requireActivity() as MainActivityCallbacks?)?.launch(intent)
                                // Disposes the one-time subscriptions only on this launch path;
                                // the selection path and the error path leave them in place.
                                oneTimeDisposable.clear()
                            }
                        }, { throwable -> setError(throwable) })
                )
            }
        } else {
            Runnable {
                // doAfterTerminate clears the one-time subscriptions after both success and error,
                // so repeated taps do not pile them up.
                oneTimeDisposable.add(
                    repository
                        .getProductFromSessionId(sessionMId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doAfterTerminate { oneTimeDisposable.clear() }
                        .subscribe(
                            { product: Product ->
                                val intent =
                                    Intent(fragment.requireActivity(), MenuActivity::class.java)
                                intent.putExtra(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, sessionMId)
                                intent.putExtra(LoyaltyKeys.ARG_OFFERS_OFFER_ID, offerId)
                                intent.putExtra(
                                    "ARG_MENU_CONTENT_IS_ACTION",
                                    "ARG_MENU_CONTENT_ACTION_OFFER"
                                )
                                // The menu screen receives the product id and its combo flag from
                                // the fetched product, plus the ids needed to tie the choice back
                                // to the offer.
                                intent.putExtra("ARG_MENU_CONTENT_IS_COMBO", product.isCombo)
                                intent.putExtra(
                                    "ARG_MENU_CONTENT_COLOR",
                                    BKApplication.getColorString(R.color.rouge)
                                )
                                intent.putExtra("ARG_MENU_CONTENT_ID", product.id)
                                (fragment.requireActivity() as MainActivityCallbacks?)?.launch(intent)
                                if(isMultipleChoiceFlow){
                                    (fragment as? BottomSheetDialogFragment)?.dismiss()
                                }
                            },
                            { throwable -> setError(throwable) })
                )
            }
        }
    }

    /**
     * Kotlin's && binds tighter than ||. An offer is blocked when it is neither affordable nor
     * owned, or when it is not available for the tier. For example, affordable false, owned true
     * and tier true gives false.
     */
    fun isOfferBlocked(offer: Offer): Boolean {
        return !offer.isAffordable && !offer.isOwned || !offer.isAvailableForTier
    }

    /**
     * Searches only the latest cached list and matches on rewardStoreOfferId, not rootOfferId. It
     * returns null when nothing is cached or nothing matches.
     */
    fun getOfferById(offerId: String?): Offer? {
        return offersClient.offersSubject.value?.firstOrNull { offer ->
            offer.rewardStoreOfferId == offerId
        }
    }

    /**
     * The store id comes from the home-delivery cart. The network call runs on io and the result
     * is handled on the main thread.
     */
    fun cancelOffer(fragment: Fragment, offer: Offer, shouldFinisActivity: Boolean = true) {
        viewState.value = viewState.value?.copy(isLoading = true)
        disposable.add(
            offersClient.unlockOffer(
                    userSessionManager.id,
                    offer,
                    GetHDLoyaltyStoreIdUseCase.invoke(HomeDeliveryShoppingCart.getInstance())
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // The same offer object is marked as not owned before it is put into the
                        // new state, so other holders of that object see the change too.
                        offer.isOwned = false
                        viewState.value = viewState.value?.copy(
                            offer = offer,
                            isLoading = false,
                            snakeBarMessage = BKApplication.getStringResource(R.string.offer_deactivated_alert)
                        )
                        // Runs only after the unlock succeeds, so a failed unlock leaves the cart
                        // unchanged.
                        removeOfferFromCart(offer)
                        getAllOffers()
                        // The activity is finished only when the caller asks for it, which is the
                        // default, and only after success.
                        if (shouldFinisActivity) fragment.activity?.finish()
                    },
                    { e ->
                        viewState.value = viewState.value?.copy(isLoading = false)
                        setError(e)
                    }
                )
        )
    }

    /**
     * Only checks that something was typed; validateCode does the real check.
     */
    fun validateInput(code: String) {
        viewState.value = viewState.value?.copy(
            isInputValid = code.isNotEmpty()
        )
    }

    /**
     * Keeps only the entries whose date string equals today's date formatted with
     * OFFER_CODE_FORMAT. It returns true as soon as one entry's code contains the input. With no
     * customData, no codes or no entry for today, the result is false.
     */
    fun validateCode(code: String, offer: Offer): Boolean {
        val formattedDate =
            DateUtils.OFFER_CODE_FORMAT.format(Calendar.getInstance().time)
        val codes =
            offer.customData?.codes?.filter { it.date == formattedDate }

        if (codes?.isNotEmpty() == true) { // List not empty
            codes.forEach {
                if (it.code?.contains(code) == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The result comes through callbacks instead of a Single, so nothing is added to disposable.
     */
    fun purchaseOffer(offer: Offer) {
        viewState.value = viewState.value?.copy(isLoading = true)
        offersClient.purchaseOffer(
            offer.rewardStoreOfferId,
            {
                viewState.value = viewState.value?.copy(
                    isLoading = false,
                    snakeBarMessage = BKApplication.getStringResource(R.string.offer_activated_alert),
                    isPassPuchaseConfirmed = true
                )
            },
            {
                viewState.value = viewState.value?.copy(isLoading = false, isPassPuchaseConfirmed = false)
                // The failure value from the client is wrapped in a Throwable so it can go through
                // setError.
                setError(Throwable(it))
            })
    }

    fun isOrderStarted() = UserSelectionsManager.isOrderInitiated

    /**
     * The subscription stays in disposable, so each profile emission recomputes crownsNeeded
     * against selectedOffer. It must not be called before registerOffer.
     */
    fun computeCrownsNeededForOffer() {
        disposable.add(
            repository.getLoyaltyProfileSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result: UserLoyaltyProfile -> setLoyaltyProfile(result) },
                    { throwable: Throwable -> setError(throwable) }
                )
        )
    }

    private fun setLoyaltyProfile(result: UserLoyaltyProfile) {
        val crownPrice = selectedOffer.price
        val availableCrowns: Int = result.points

        // For example, a price of 500 crowns with 320 points gives 180. When the points cover the
        // price, crownsNeeded is set to 0.
        val missingCrowns = crownPrice - availableCrowns
        if (missingCrowns > 0) {
            viewState.value = viewState.value?.copy(crownsNeeded = missingCrowns)
        } else {
            viewState.value = viewState.value?.copy(crownsNeeded = 0)
        }
    }

    fun resetSnakeBarMessage() {
        viewState.value = viewState.value?.copy(
            snakeBarMessage = null
        )
    }

    private fun removeOfferFromCart(offer: Offer) {
        val shoppingCart = HomeDeliveryShoppingCart.getInstance()
        // Reads the cart's current offer synchronously. blockingGet blocks the calling thread
        // until offerSubject gives one element.
        val selectedOfferInShoppingCart = shoppingCart.offerSubject.take(1).singleElement()
            .blockingGet()
        // Only the cart's offer with the same rootOfferId is removed, and any other offer in the
        // cart stays.
        if (selectedOfferInShoppingCart.rootOfferId == offer.rootOfferId) {
            shoppingCart.removeOffer()
        }
    }

    private fun getAllOffers(): BehaviorSubject<List<Offer>> = repository.getAllOffers()

    /**
     * On success the state only records that the merchant redemption was confirmed;
     * isStockMbkOffer receives the user id as a string along with both offer ids.
     */
    fun redeemMerchantOffer(offerId: String, rewardOfferId: String) {
        viewState.value = viewState.value?.copy(isLoading = true)

        disposable.add(
            offersClient.isStockMbkOffer(userSessionManager.id.toString(), offerId, rewardOfferId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        viewState.value = viewState.value?.copy(
                            isLoading = false,
                            isMerchantRedeemConfirmed = true
                        )
                    },
                    { e ->
                        viewState.value = viewState.value?.copy(
                            isLoading = false
                        )
                        setError(e)
                    }
                )
        )
    }

    /**
     * Each cart offer that matches the selected offer by rootOfferId marks the model as already in
     * the cart and switches the title to the added-to-cart text.
     */
    private fun isSelectedOfferAlreadyInCart() {
        disposable.add(
            repository.getShoppingCartOffer()
                .subscribe(
                    { offer ->
                        if (selectedOffer.rootOfferId.equals(offer.rootOfferId)) {
                            viewStateModel.isOfferAlreadyInCart = true
                            viewStateModel.channelActivationTitleStringResId =
                                getResourceForState(true)
                            viewState.value = viewStateModel
                        }
                        getResourceForState(offer.isAddedToCart)
                    },
                )
        )
    }

    /**
     * Called on the main thread through registerOffer's observeOn, so setting value directly is
     * allowed here.
     */
    private fun setHasLoyaltyOffersSelected(loyaltyOffersSelected: Boolean) {
        viewState?.let {
            viewStateModel.hasLoyaltyOfferSelected = loyaltyOffersSelected
            it.value = viewStateModel
        }
    }

    // Region: Channels (HD, MO, AK, Bar, Kiosk)

    fun isOnlineOffer(): Boolean {
        // The three checks below all delegate to CheckOfferChannelUseCase extensions on the
        // registered offer.
        return with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnHDOrMO() };
    }

    fun isAutokingOffer(): Boolean {
        return with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnAutoking() };
    }

    fun isRestaurantOffer(): Boolean {
        return with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnRestaurant() };
    }

    /**
     * Drawn with a white accent colour from the profile's QR string, or from an empty string when
     * no profile has loaded yet.
     */
    fun getQRCodeBitmap(): Bitmap {
        return GetQRCodeBitmapUseCase.invoke(
            loyaltyClient.loyaltyProfileSubject.value?.loyaltyQRCode ?: "",
            accentColor = Color.WHITE
        )
    }

    /**
     * Returns the same QR string that the bitmap encodes, not a separate number field.
     */
    fun getLoyaltyNumber(): String {
        return loyaltyClient.loyaltyProfileSubject.value?.loyaltyQRCode ?: ""
    }

    /**
     * An offer in the cart always gets the added-to-cart text. Otherwise the text is the reminder,
     * unless the offer is unavailable on the current channel and limited to another one. For
     * example, on MOBILE_ORDERING with an offer only for home delivery, it returns
     * offer_not_available_on_mo right away. On HOME_DELIVERY with an offer only for mobile
     * ordering, it gives offer_not_available_on_hd.
     */
    private fun getResourceForState(isAlreadyInCart: Boolean): Int {
        var stringResourceId: Int
        val currentChannel = CheckCurrentChannelUseCase.getCurrentChannel()
        stringResourceId =
            if (isAlreadyInCart) R.string.offer_added_in_cart else R.string.offer_remember_cart

        if (!isAlreadyInCart && !with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnCurrentChannel() }) {
            if (currentChannel == OrderType.MOBILE_ORDERING || currentChannel == OrderType.AUTOKING) {
                if (with(CheckOfferChannelUseCase) { selectedOffer.isOnlyAvailableOnHD() }) {
                    return R.string.offer_not_available_on_mo
                }
            }
            if (currentChannel == OrderType.HOME_DELIVERY) {
                if (with(CheckOfferChannelUseCase) { selectedOffer.isOnlyAvailableOnMO() }) {
                    stringResourceId = R.string.offer_not_available_on_hd
                }
            }
        }
        return stringResourceId
    }

    /**
     * Home delivery adds at most one entry: both app and web give HOME_DELIVERY, app alone gives
     * HOME_DELIVERY_APP, and web alone gives HOME_DELIVERY_WEB. Mobile ordering always adds three
     * entries together, and Autoking adds one.
     */
    fun getOnlineOfferChannels(): ArrayList<OfferChannelType> {
        val offerChannelsStringIds = ArrayList<OfferChannelType>()
        if (with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnHD() }) {
            if (with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnWeb() }) {
                offerChannelsStringIds.add(OfferChannelType.HOME_DELIVERY)
            } else {
                offerChannelsStringIds.add(OfferChannelType.HOME_DELIVERY_APP)
            }
        } else {
            if (with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnWeb() }) {
                offerChannelsStringIds.add(OfferChannelType.HOME_DELIVERY_WEB)
            }
        }
        if (with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnMO() }) {
            offerChannelsStringIds.add(OfferChannelType.TAKE_OUT)
            offerChannelsStringIds.add(OfferChannelType.EAT_IN)
            offerChannelsStringIds.add(OfferChannelType.TABLE_SERVICE)
        }
        if (with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnAutoking() }) {
            offerChannelsStringIds.add(OfferChannelType.AUTO_KING)
        }
        return offerChannelsStringIds
    }

    fun getOfflineOfferChannels() : ArrayList<OfferChannelType> {
        val offerChannelsStringIds = ArrayList<OfferChannelType>()
        // Matches channel codes exactly, so a code with different case is dropped, a repeated code
        // adds a repeated entry, and a null customData gives an empty list.
        selectedOffer.customData?.channels?.forEach { channel ->
            when(channel) {
                "ak" -> offerChannelsStringIds.add(OfferChannelType.AUTO_KING)
                "kiosk" -> offerChannelsStringIds.add(OfferChannelType.KIOSK)
                "pos" -> offerChannelsStringIds.add(OfferChannelType.BAR)
            }
        }
        return offerChannelsStringIds
    }

    fun isSelectedOfferWebOnly(): Boolean {
        return with(CheckOfferChannelUseCase) { selectedOffer.isAvailableOnWebOnly() };
    }

    // EndRegion: Channels (HD, MO, AK, Bar, Kiosk)

    private fun updateOffer(offer: Offer) {
        // Refreshes the shared model from the newly emitted offer. It recomputes channel validity
        // and the title from the offer's own isAddedToCart flag, and posts because the offers
        // stream has no observeOn.
        viewState?.let {
            viewStateModel.offer = offer
            viewStateModel.isLoading = false
            viewStateModel.isChannelValid =
                with(CheckOfferChannelUseCase) { offer.isAvailableOnCurrentChannel() }
            viewStateModel.channelActivationTitleStringResId = getResourceForState(offer.isAddedToCart)
            it.postValue(viewStateModel)
        }
    }

}
