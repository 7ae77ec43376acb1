/*
 * Loads a coupon by id from the promotions repository and publishes it through viewState,
 * recording the view with two analytics clients. The request runs on the io scheduler and delivers
 * to the main thread, and its subscription is kept in disposable. State updates change the single
 * state object in place and assign it back, so observers receive it again. The view model also
 * builds Runnables that pick a navigation target for the coupon: order onboarding when no order
 * has started, product details when the coupon's key name maps to a product, and otherwise the
 * menu.
 */
package es.welnonix.android.presentation.common.bottom_sheet.coupon_details

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.belrabex.mo.data.menu.MobileOrderingMenuManager
import com.belrabex.mo.model.domain.OnboardingChannel
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity
import es.welnonix.android.BKApplication
import es.welnonix.android.analytics.amazon.AmazonAnalyticsClient
import es.welnonix.android.analytics.facebook.FacebookEventLogger
import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.data.promotions.IPromotionsRepository
import es.welnonix.android.data.promotions.PromotionsRepository
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.manager.NavigationManager
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each dependency has a default, so the view model can be built with no arguments.
 */
class CouponDialogVM(
    repository: IPromotionsRepository = PromotionsRepository.instance,
    private val menuManager: MobileOrderingMenuManager = MobileOrderingMenuManager.getInstance(),
    private val userSessionManager: UserSessionManager? = UserSessionManager(BKApplication.getBKPreferences())
) :
    AbstractViewModel<IPromotionsRepository, CouponDialogState>(repository) {

    init {
        // Seeds a non-null state. Without it, the ?.apply calls in setCurrentCoupon and resetData
        // would find null and leave the state null.
        viewState.value = CouponDialogState(
            currentCoupon = null,
            btnAddVisibility = true
        )
    }

    fun getCurrentCoupon(couponId: String?, originScreen: Int) {
        // A null id starts no request and leaves the state unchanged.
        couponId?.let {
            disposable.add(
                repository!!.getCoupon(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { currentCoupon: Coupon ->
                            setCurrentCoupon(currentCoupon, originScreen)
                        },
                        { throwable: Throwable -> setError(throwable) }
                    )
            )

        }
    }

    override fun onCleared() {
        super.onCleared()
        repository!!.clear()
    }

    private fun setCurrentCoupon(currentCoupon: Coupon, originScreen: Int) {
        // Assigning the mutated object back publishes it to observers, even though it is the same
        // instance.
        viewState.value = viewState.value?.apply {
            this.currentCoupon = currentCoupon
            // Evaluated once, when the coupon arrives; later login or order changes do not update
            // it.
            this.btnAddVisibility = visibilityForButton
            isError = false
        }
        AmazonAnalyticsClient.instance.recordCouponClick(
            currentCoupon.name ?: "",
            currentCoupon.id,
            currentCoupon.idbk
        )
        FacebookEventLogger.logCouponViewed(currentCoupon.id, currentCoupon.idbk, currentCoupon.name ?: "")
    }

    private val visibilityForButton: Boolean
        get() = (BKApplication.isSpain() && userSessionManager?.isUserLoggedIn == true && (!isOrderStarted || UserSelectionsManager.isOrderMO))

    fun resetData() {
        // Clears the coupon. The fragment ignores a state with no coupon and no error, so the old
        // text stays until the next coupon arrives.
        viewState.value = viewState.value?.apply {
            currentCoupon = null
            btnAddVisibility = true
            isError = false
        }
    }

    val isOrderStarted: Boolean
        get() = UserSelectionsManager.orderInitiatedStatus

    fun getOrderNavigationController(
        fragment: Fragment, coupon: Coupon,
        activityResultLauncher: ActivityResultLauncher<Intent>, context: Context
    ): Runnable {
        // Only builds the action; nothing navigates until the caller runs the Runnable.
        return if (!isOrderStarted)
            Runnable {
                val intent = Intent(fragment.requireActivity(), OrderOnboardingActivity::class.java)
                // The coupon's key name travels as the product argument, and it may be null.
                intent.putExtra(
                    "ARG_PRODUCT_ID",
                    coupon.keyName
                )
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                val restrictedOnboardingChannels: ArrayList<OnboardingChannel> =
                    ArrayList<OnboardingChannel>()
                // HOME_DELIVERY is the only channel in the restricted-channels list passed to
                // onboarding.
                restrictedOnboardingChannels.add(OnboardingChannel.HOME_DELIVERY)
                intent.putExtra(
                    "restricted_onboarding_channels",
                    restrictedOnboardingChannels
                )
                (fragment.requireActivity() as? MainActivityCallbacks)?.launch(intent)

            }
        else
            getProductScreenNavigationController(fragment, coupon, activityResultLauncher, context)

    }

    private fun getProductScreenNavigationController(
        fragment: Fragment,
        coupon: Coupon,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        context: Context
    ): Runnable {
        // A null key name, or one that maps to no product id, falls through to the menu action
        // below.
        coupon.keyName?.let {
            val productId = menuManager.getProductIdByKeyname(it)
            // A null productId makes the safe-call string null, which counts as empty, so only a
            // resolved id opens product details.
            if (!productId?.toString()
                    .isNullOrEmpty()
            ) return Runnable {
                val restaurant =
                    MobileOrderUserSelections.restaurantConfigurationDetails
                ProductDetailsActivity.newInstance(
                    productId.toString(), restaurant?.id ?: "0000",
                    ProductDetailsOperation.ADD, null, null, false,
                    context, true, null, activityResultLauncher
                )
            }
        }
        // Requires the fragment's activity to be present and to implement NavigationManager when
        // the Runnable runs.
        return Runnable {(fragment.activity as NavigationManager).navigateToCarta(null, "COUPONS") }
    }


}
