/*
 * A process-wide entry point that the host app configures through init, handing over an
 * application context and implementations of the nested contracts. Until init runs, getContext
 * throws. Every resource, preferences and toast helper goes through getContext, so they all fail
 * the same way, while the lateinit contracts throw on first access instead. Debug output (stack
 * traces and toasts) appears only when the build type is not "release". removeMobileOrderSession
 * tears down the shared ordering state: session cookies, the rest client's static cookie store,
 * the stored session, the cart and the user selections.
 */
package com.belrabex.mo

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.belrabex.mo.api.base.AbstractMobileOrderRestClient
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.business.analytics.FirebaseAnalyticsTransaction
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.model.domain.DisplayProduct
import com.belrabex.mo.model.domain.MobileOrderPickUpType
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.model.domain.OrderType
import com.belrabex.mo.model.domain.loyalty.LockOfferData
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferChild
import com.belrabex.mo.selections.MobileOrderingSession
import com.belrabex.mo.usecase.loyalty.HandleMOLoyaltyFlowUseCase
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.welnonix.loyalty_api.body.body.Item
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.TimeZone
import okhttp3.Cookie
import okhttp3.Request

object MobileOrderingModule {
    /**
     * The name of the private SharedPreferences file that getPreferences opens.
     * removeMobileOrderSession hands that file to MobileOrderingSession.
     */
    private const val BK_MO_SHARED_PREFS_KEY = "BK_MO_SHARED_PREFS_KEY"
    /**
     * Compared with BuildConfig.BUILD_TYPE. Any other build type, such as debug, counts as
     * non-production and enables debug output.
     */
    private const val BUILD_TYPE_RELEASE = "release"

    /**
     * Set only by init. Reading any of these contracts before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callbackContract: CallbackContract
    lateinit var analyticsContract: MobileOrderAnalyticsContract
    lateinit var localizationContract: LocalizationContract
    lateinit var remoteValuesContract: RemoteValuesContract
    lateinit var realTimeDatabaseContract: FirebaseRealTimeDatabaseContract

    /**
     * Kept private so that every read goes through getContext, which checks whether init has run.
     */
    private lateinit var context: Context

    lateinit var menuManager: MobileOrderingMenuManager

    /**
     * Must run before any other member is used. Calling it again replaces the context and every
     * contract. menuManager is taken from the singleton accessor here rather than passed in.
     */
    fun init(
        context: Context,
        callbackContract: CallbackContract,
        analyticsContract: MobileOrderAnalyticsContract,
        localizationContract: LocalizationContract,
        remoteValuesContract: RemoteValuesContract,
        realTimeDatabaseContract: FirebaseRealTimeDatabaseContract,
    ) {
        // This object lives for the whole process, so an Activity passed here would stay
        // referenced after it finishes.
        this.context = context
        this.callbackContract = callbackContract
        this.analyticsContract = analyticsContract
        this.localizationContract = localizationContract
        this.remoteValuesContract = remoteValuesContract
        this.menuManager = MobileOrderingMenuManager.getInstance()
        this.realTimeDatabaseContract = realTimeDatabaseContract
    }

    fun isProduction(): Boolean = BuildConfig.BUILD_TYPE == BUILD_TYPE_RELEASE

    fun getContext(): Context {
        if (::context.isInitialized) {
            return context
        } else {
            throw UnsupportedOperationException("MO library has not been initialized")
        }
    }

    fun getStringById(id: Int): String {
        return getContext().getString(id)
    }

    fun getColorString(colorId: Int): String {
        // Integer.toHexString renders the ARGB int in lowercase without a prefix. For opaque red
        // 0xFFFF0000, the result is "#ffff0000".
        return "#" + Integer.toHexString(getColorResourceCompat(colorId))
    }

    fun getStringResource(resId: Int, vararg args: Any?): String {
        return getContext().getString(resId, *args)
    }

    fun getColorResourceCompat(colorId: Int): Int {
        return ContextCompat.getColor(getContext(), colorId)
    }

    fun getDrawableResource(drawableId: Int): Drawable? {
        return ContextCompat.getDrawable(getContext(), drawableId)
    }

    /**
     * Exposes the shared ordering-started flag as MutableLiveData, so callers can both observe it
     * and post to it.
     */
    fun getMobileOrderingStatus(): MutableLiveData<Boolean> =
        MobileOrderUserSelections.orderingIsStartedData

    fun printTrackableError(throwable: Throwable?) {
        // A null throwable is ignored. The stack trace and the toast with its message both appear
        // only in non-release builds, so in release this method has no visible effect.
        if (throwable != null) {
            if (BuildConfig.BUILD_TYPE != BUILD_TYPE_RELEASE) {
                throwable.printStackTrace()
            }

            notifyDebugWithShortToast(throwable.message)
        }
    }

    fun notifyDebugWithToast(message: String?, duration: Int) {
        // getContext is called only inside this check. A release build therefore shows nothing and
        // never reaches the initialization check.
        if (BuildConfig.BUILD_TYPE != BUILD_TYPE_RELEASE) {
            Toast.makeText(getContext(), message, duration).show()
        }
    }

    fun notifyDebugWithShortToast(message: String?) {
        notifyDebugWithToast(message, Toast.LENGTH_SHORT)
    }

    fun getPreferences(): SharedPreferences {
        return getContext().getSharedPreferences(BK_MO_SHARED_PREFS_KEY, Context.MODE_PRIVATE)
    }

    // Returns the part of the name before the first "\{" delimiter
    fun getFragmentName(fragmentName: String): String {
        // Kotlin's split with a String argument matches it literally, not as a regex.
        // "CartFragment\{1a2}" gives "CartFragment". With no delimiter, the whole name comes back
        // unchanged, and only an empty input yields the fallback label.
        if (fragmentName.isNotEmpty()) fragmentName.split("\\{").let {
            if (it.isNotEmpty()) return it[0]
        }
        return "Parent fragment"
    }

    fun removeMobileOrderSession() {
        // Cookies are removed and the rest client's static cookie store is nulled before
        // clearSession runs. The cart and the user selections are reset afterwards in the also
        // block.
        MobileOrderingSession(getPreferences()).apply {
            removeCookies()
            AbstractMobileOrderRestClient.cookiesStore = null
            clearSession()
        }.also {
            MobileOrderCart.getInstance().clearCart(true)
            MobileOrderUserSelections.clearSelections()
        }
    }

    /**
     * Passes the offer, context and launcher unchanged to HandleMOLoyaltyFlowUseCase.handleFlow
     * and returns whatever it returns.
     */
    fun handleOffer(
        offer: Offer,
        context: Context,
        activityResultLauncher:
        ActivityResultLauncher<Intent>,
    ) = HandleMOLoyaltyFlowUseCase.handleFlow(offer, context, activityResultLauncher)

    /**
     * Host-supplied storage for campaign promo codes. Every method reports through its onComplete
     * lambda instead of returning a value.
     */
    interface FirebaseRealTimeDatabaseContract {
        fun saveSummerCampaignCode(
            orderNumber: String, promoCode: String,
            onComplete: (Boolean) -> Unit,
        )

        fun getSummerCampaignCode(orderNumber: String, onComplete: (String) -> Unit)

        fun getCallOfDutyPromoCodes(numberOfCodes: Int, onComplete: (ArrayList<String>) -> Unit)
    }

    /**
     * The main bridge back to the host app, covering build flags, loyalty offers, transaction ids,
     * restaurant data, user identity and session values, and remote configuration dates and
     * amounts. Some members answer synchronously, while others answer through RxJava types or
     * paired success and failure callbacks.
     */
    interface CallbackContract {
        fun isSpainBuild(): Boolean
        fun isPortugalBuild(): Boolean
        fun shouldShowSummerCampaign(): Boolean
        fun isOfferMigration(): Boolean
        fun isAnyLoyaltyMigrationPhase(): Boolean
        fun updateOfferAddedToCart(storeOfferId: String)
        fun shouldAddFreeFriesInOrder(): Boolean
        fun setShouldAddFreeFriesInOrder()
        fun setStartedMobileOrdering(orderType: OrderType)
        fun setStoppedMobileOrdering()
        fun requestUpdateLoyaltyProfile()
        fun isRestaurantOpen(id: String): Boolean
        fun getAutoLoginRequest(): Request
        fun refreshHomeriaCookies(cookies: List<Cookie>)
        fun refreshOffers()
        /**
         * The same success/failure callback shape is used by redeemSelectionOfferAndGetResult and
         * purchaseOffer. In purchaseOffer, the failure callback carries a String instead of a
         * Throwable.
         */
        fun getOfferChildren(
            offerId: String,
            successCallback: (List<OfferChild>) -> Unit,
            failureCallback: (Throwable) -> Unit
        )

        fun redeemSelectionOfferAndGetResult(
            parentOfferId: String,
            selectedOfferId: String,
            successCallback: (Offer) -> Unit,
            failureCallback: (Throwable) -> Unit
        )

        fun getRestaurantCoordinates(id: String): Observable<Pair<Float, Float>>
        /**
         * Nullable, so callers must handle an id that matches no offer.
         */
        fun getOfferById(id: String): Offer?
        fun getAllOffers(): BehaviorSubject<MutableList<Offer>>
        fun getRbiTransactionId(storeBkCode: String): Single<String>
        fun getCachedTransactionId(): String
        fun clearTransactionId()
        fun generateTransactionId(): String
        fun generateSessionMTicketTime(): String
        /**
         * The totals are passed as strings rather than numbers. The Single emits the LockOfferData
         * for the given items and store.
         */
        fun getLockSingle(
            lockId: String,
            transactionId: String,
            subTotal: String,
            taxTotal: String,
            storeId: String,
            items: List<Item>,
        ): Single<LockOfferData>

        fun getUnlockCompletable(offer: Offer, storeId: String): Completable
        fun openWebActivity(titleId: Int, url: String)
        fun getAppTimezone(): TimeZone
        fun getRestaurantId(): String
        fun getCurrentOrderType(): OrderType?
        fun getEmail(): String
        fun getSalesforceId(): String
        fun getUserPushToken(): String
        fun getUserExternalId(): Int
        fun getNotificationsSelection(): Boolean
        fun setNotificationsSelection(value: Boolean)
        fun getUserSessionTicketId(): String
        fun getUserSessionQrId(): String
        fun getCookies(): String
        fun getSessionMClientId(): String

        fun getShowLastOrderSummerCampaign(): Boolean
        fun setShowLastOrderSummerCampaign(value: Boolean)
        fun getRemoteConfigFreeProductMOKStartDate(): Long
        fun getRemoteConfigFreeProductMOEndDate(): Long
        fun getRemoteConfigFreeProductMinimumOrderAmount(): Float
        fun getRemoteConfigFreeProductMOKeyName(): String
        fun getRemoteConfigFirstOrderPromoId(): String
        fun purchaseOffer(
            rewardStoreOfferId: String,
            successCallback: () -> Unit,
            failureCallback: (String) -> Unit
        )

        fun userHasLoyalty(): Boolean

    }

    /**
     * A single hook for text that the host app localizes.
     */
    interface LocalizationContract {
        fun getProductAddCallToAction(): String
    }

    /**
     * Remote-controlled values: campaign dates come back as Long and minimum amounts as Double.
     */
    interface RemoteValuesContract {
        fun getCallOfDutyProductKey(): String
        fun isAutokingNewFLow(): Boolean
        fun isDateForCallOfDutyCampaign(): Boolean
        fun getCallOfDutyEventApiDefinition(): String
        fun getSummerCampaign23MinSum(): Double
        fun getSummerCampaign23StartDate(): Long
        fun getSummerCampaign23EndDate(): Long
        fun getSummerCampaign23ShowEndDate(): Long
        fun getSummerCampaignMinValue(): Double
    }

    /**
     * An analytics sink implemented by the host. Most events take the order type as a nullable
     * String, while the screen events take MobileOrderingOrderType and MobileOrderPickUpType
     * values instead.
     */
    interface MobileOrderAnalyticsContract {
        fun sendSelectItemEvent(
            orderType: String?,
            section: String?,
            product: DisplayProduct
        )

        fun sendAddItemEvent(
            orderType: String?,
            product: MobileOrderProduct
        )

        fun sendViewItemEvent(
            orderType: String?,
            product: MobileOrderProduct
        )

        fun sendViewOrderDetailEvent(
            orderType: String?
        )

        fun sendStartOrderEvent(orderType: String)

        fun sendOrderPickupEvent(orderType: String, isPickupNow: Boolean)

        fun sendOrderRatingEvent(orderType: String?, orderRate: String)

        fun sendAddCompleteMenuItemsEvent(
            orderType: String?,
            orderProducts: List<MobileOrderProduct>
        )

        fun sendAddProductEvent(product: MobileOrderProduct)
        fun sendBeginCheckoutEvent(
            products: List<MobileOrderProduct>,
            analyticsPayload: FirebaseAnalyticsTransaction
        )

        fun sendAddPaymentEvent(
            orderType: String?,
            orderPrice: Double,
            paymentType: String,
            orderProducts: List<MobileOrderProduct>
        )

        fun sendCheckoutEvent(
            orderType: String?,
            orderPrice: Double,
            orderProducts: List<MobileOrderProduct>
        )

        fun sendPurchaseEvent(
            orderType: String?,
            orderId: String,
            orderPrice: Double,
            shippingPrice: Double,
            taxPrice: Double,
            discountAmount: Double,
            promoCode: String?,
            loyaltyOffer: String?,
            orderProducts: List<MobileOrderProduct>,
            bkCode: String
        )

        fun sendOrderPurchaseEvent(
            products: List<MobileOrderProduct>,
            analyticsPayload: FirebaseAnalyticsTransaction
        )

        fun sendAddRecommendedProductEvent(
            itemName: String
        )

        fun clearProductListPreviousScreen()

        fun sendCancelOrderEvent(orderType: String?)

        fun sendTableServiceScreenEvent(orderType: MobileOrderingOrderType?, isEditing: Boolean)

        fun sendPickUpTimeScreenEvent(orderType: MobileOrderingOrderType?, isGeolocalized: Boolean?)

        fun sendProductDetailScreenEvent(
            orderType: MobileOrderingOrderType?,
            orderPickUpType: MobileOrderPickUpType?,
            productName: String?
        )

        fun sendCartScreenEvent(orderType: MobileOrderingOrderType?, orderPickUpType: MobileOrderPickUpType?)

        fun sendCheckoutScreenEvent(orderType: MobileOrderingOrderType?, orderPickUpType: MobileOrderPickUpType?)

        fun sendOrderSuccessScreenEvent(orderType: MobileOrderingOrderType?, orderPickUpType: MobileOrderPickUpType?)

        fun sendCompleteYourMenuScreenEvent(orderType: MobileOrderingOrderType?, orderPickUpType: MobileOrderPickUpType?)

        fun sendMenuListScreenEvent(productListName:String?)

        /**
         * Overloaded: this variant omits the order type and pick-up type, and the next one adds
         * both.
         */
        fun sendProductListScreenEvent(
            productListName: String?,
            shouldCheckLastSelectedSection: Boolean,
        )

        fun sendProductListScreenEvent(
            orderType: String?,
            orderPickUpType: MobileOrderPickUpType?,
            productListName: String?,
            shouldCheckLastSelectedSection: Boolean,
        )

        fun sendScanQrEvent(success: Boolean)

        /**
         * The onboarding, cancel and reschedule events share one signature: a success flag, the
         * order type, and whether the order is scheduled.
         */
        fun sendStartMobileOrderOnboardingEvent(
            success: Boolean,
            orderType: MobileOrderingOrderType,
            isScheduled: Boolean,
        )

        fun sendOrderCanceledEvent(
            success: Boolean,
            orderType: MobileOrderingOrderType,
            isScheduled: Boolean,
        )

        fun sendRescheduleOrderEvent(
            success: Boolean,
            orderType: MobileOrderingOrderType,
            isScheduled: Boolean,
        )

        fun sendNotificationWarningEvent(warningType: String)

        /**
         * Pairs a warning type with the action taken on it, alongside
         * sendNotificationWarningEvent, which reports the type alone.
         */
        fun sendNotificationActionEvent(warningType: String, warningAction: String)
    }
}
