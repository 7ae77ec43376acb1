/*
 * Shows one home delivery menu section and routes product taps. A tap first checks the
 * max-quantity rule and may show a one-button dialog. Otherwise it fetches the product or group
 * through the view model on an IO thread, then on the main thread launches MenuActivity or, for
 * non-order products, adds a ProductBottomSheet. That sheet calls back through
 * onProductClicked(String?), which sends logged-in users to order onboarding and others to the
 * profile tab. Every fetch subscription goes into one CompositeDisposable that is cleared in
 * onDestroy.
 */
package es.welnonix.android.presentation.main.menu.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belrabex.mo.navigation.MainActivityCallbacks
import com.belrabex.mo.utils.toAnalyticsFormat
import com.belrabex.mo.ux.menu.base.BaseOrderMenuPageFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.amazon.PinpointAnalyticsClient
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.analytics.salesforce.SalesforceAnalyticsManagerProvider
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.bottom_sheet.product_details.ProductBottomSheet
import es.welnonix.android.presentation.common.bottom_sheet.product_details.ProductDetailsCallback
import es.welnonix.android.presentation.main.menu.HomeDeliveryMenuVM
import es.welnonix.android.presentation.menus.MenuActivity
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomeDeliveryMenuPageFragment :
    BaseOrderMenuPageFragment<HomeDeliveryMenuVM>(), ProductDetailsCallback {

    /**
     * Holds the last sheet shown so the sheet callback can dismiss it; it stays null until a
     * non-order product is opened.
     */
    var productBottomSheet: ProductBottomSheet? = null

    private val disposable = CompositeDisposable()

    /**
     * One dialog instance lives as long as the fragment and is reused for every blocked tap; its
     * callback is set again each time the view is created.
     */
    private val maxQuantityReachedDialog =
        BKOneOptionAlertDialog.newMaxQuantityItemReachedInstance()
    private val TAG = "MAX_QUANTITY_REACHED_POPUP"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        maxQuantityReachedDialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                maxQuantityReachedDialog.dismiss()
                // After dismissing, this still runs the interface's default confirm behaviour.
                super.onConfirmActionPressed()
            }
        })

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onProductClicked(
        productId: Int,
        sectionId: Int,
        price: Float?,
        sectionKey: String?,
        isGroup: Boolean
    ) {
        // When the repository says, for example, that product 12 in section 3 is not below its
        // maximum, the dialog is shown on the activity's fragment manager and no fetch or
        // navigation happens.
        if (viewModel.shouldShowMaxQuantityPopup(sectionId, productId)){
            maxQuantityReachedDialog.show(requireActivity().supportFragmentManager, TAG)
            return
        }

        // For groups the clicked id is used as the group id in the group lookup.
        if(isGroup) {
            navigateToProductGroupDetails(productId)
        }else{
            navigateToProductDetails(productId)
        }
    }

    private fun logAnalyticsEvents(product: Product, sectionId: Int) {
        val menuSection = viewModel.getMenuSectionById(sectionId)
        // The section must exist here; a null result throws before any analytics event is sent.
        menuSection!!
        PinpointAnalyticsClient.recordProductClick(product, menuSection)
        // A section without a name is sent to Salesforce as an empty string.
        SalesforceAnalyticsManagerProvider.get().logProductClick(product.name, menuSection.name.orEmpty())
    }



    private fun logSelectItem(product: Product) {
        // Uses the fragment's own section id rather than a parameter, and falls back to "none"
        // when the section is missing or unnamed.
        val sectionName = viewModel.getMenuSectionById(sectionId)?.name ?: "none"

        FirebaseEventLog.sendSelectItemEvent(
            orderType = "home delivery",
            section = sectionName,
            productId = product.id.toString(),
            productName = product.name,
            productPrice = product.price.toDouble())

        FirebaseEventLog.sendViewItemEvent(
            orderType = "home delivery",
            productId = product.id.toString(),
            productName = product.name,
            productPrice = product.price.toDouble())
    }

    /**
     * Sends a screen view whose path is home delivery, pdp, and the formatted product name; pickup
     * time is "later" only when the view model's scheduled flag was true at its construction.
     */
    private fun logProductScreen(product: Product) = FirebaseEventScreen
        .EventScreenBuilder("home delivery")
        .addStep("pdp")
        .addStep(product.name.toAnalyticsFormat())
        .build()
        .sendScreenView(FirebaseEventScreen.Companion.getScreenParams(
            screenClass = "home delivery",
            screenLevel1 = "pdp",
            screenLevel2 = product.name.toAnalyticsFormat(),
            orderType = "home delivery",
            orderPickupTime = if (viewModel.isScheduledOrder) "later" else "now",
            orderGeolocalized = false))

    private fun navigateToProductGroupDetails(productId: Int) {
        // Group navigation sends no analytics, unlike the product path.
        disposable.add(viewModel.requestProductsGroupRedirect(productId, sectionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ product ->
                val intent =
                    Intent(activity, MenuActivity::class.java).apply {
                        // The group path passes the id under the _GROUP key, while the product
                        // path uses ARG_MENU_CONTENT_ID with the fetched product's id.
                        putExtra("ARG_MENU_CONTENT_ID_GROUP", productId)
                        putExtra("ARG_MENU_CONTENT_IS_ACTION", "ARG_MENU_CONTENT_ACTION_ADD")
                        putExtra("product_section_id", sectionId)
                        putExtra("ARG_MENU_CONTENT_COLOR", sectionColor)
                        putExtra("ARG_MENU_CONTENT_IS_COMBO", product.isCombo)
                    }
                (activity as MainActivityCallbacks?)?.launch(intent)
            }, {
                // Any error from the lookup ends here with a debug toast, and nothing is launched.
                BKApplication.notifyDebugWithToast("El producto no está disponible ahora", 0)
            })
        )
    }

    private fun navigateToProductDetails(productId: Int) {
        disposable.add(viewModel.requestProductDetailsRedirect(productId, sectionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ product ->
                logAnalyticsEvents(product, sectionId)
                // Order products open MenuActivity with analytics logged; all other products open
                // the in-place bottom sheet instead.
                if (product.isOrderProduct) {
                    logSelectItem(product)
                    logProductScreen(product)
                    val intent =
                        Intent(activity, MenuActivity::class.java).apply {
                            putExtra("ARG_MENU_CONTENT_ID", product.id)
                            putExtra("ARG_MENU_CONTENT_IS_ACTION", "ARG_MENU_CONTENT_ACTION_ADD")
                            putExtra("product_section_id", sectionId)
                            putExtra("ARG_MENU_CONTENT_IS_COMBO", product.isCombo)
                            putExtra("ARG_MENU_CONTENT_COLOR", sectionColor)
                        }
                    (activity as MainActivityCallbacks?)?.launch(intent)
                } else {
                    // The result can arrive after the fragment is detached, and
                    // childFragmentManager would throw then, so the sheet is only added while
                    // attached.
                    if (isAdded) {
                        productBottomSheet = ProductBottomSheet.newInstance(product, sectionColor)
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.add(productBottomSheet!!, "ProductBottomSheet")
                        // Allows the commit even after the activity saved its state, accepting
                        // that the sheet may be lost on restore.
                        transaction.commitAllowingStateLoss()
                    }
                }
            }, {
                BKApplication.notifyDebugWithToast("El producto no está disponible ahora", 0)
            })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes pending lookups so their callbacks do not run after destruction, and it
        // leaves the composite usable.
        disposable.clear()
    }

    companion object {
        /**
         * Stores the section id and color in the fragment arguments under fixed keys, so a
         * recreated fragment gets them back.
         */
        fun newInstance(id: Int, color: String?): HomeDeliveryMenuPageFragment {
            val fragment = HomeDeliveryMenuPageFragment()
            val args = Bundle()
            args.putInt("arg_menu_page_section_id", id)
            args.putString("arg_menu_page_section_color", color)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The callback from the bottom sheet. Casting with requireActivity throws if the host is not a
     * MainActivityCallbacks.
     */
    override fun onProductClicked(productKeyname: String?) {
        productBottomSheet?.dismiss()
        if(viewModel.isUserLoggedIn()){
            startOnboardingFlow(productKeyname)
        }else{
            (requireActivity() as MainActivityCallbacks).navigateBottomNavigationTab(R.id.profileFragment)
        }
    }

    private fun startOnboardingFlow(productKeyname: String?){
        productBottomSheet?.dismiss()
        val intent =
            Intent(activity, OrderOnboardingActivity::class.java).apply {
                putExtra("ARG_PRODUCT_ID", productKeyname)
                // SINGLE_TOP reuses the onboarding activity if it is already on top instead of
                // stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        (activity as MainActivityCallbacks?)?.launch(intent)
    }
}
