/*
 * Runs the home-delivery order screen: a navigation host for the order fragments, a toolbar, a
 * minimum-order banner and a footer button, all reached through a view binding created in
 * onCreate. Callers drive it through the OrderMainView methods. updateFooter stores the footer
 * state, and updateFooterValue reads that state to choose which total to show. Cancelling goes
 * from the more-options sheet to a confirmation dialog and then to cancelCurrentOrder, which logs
 * analytics, cancels an owned group order, clears the shared cart and order preferences, sets a
 * result code and finishes. PayPal redirect URIs arrive through onNewIntent and are passed to the
 * sum-up fragment.
 */
package es.welnonix.android.presentation.orders.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.belrabex.mo.base.view.BaseActivity
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.belrabex.mo.ux.ordering.minimum.WidgetMinimumOrder
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.amazon.AmazonAnalyticsClient
import es.welnonix.android.analytics.amazon.EventSource
import es.welnonix.android.bkcore.HomeDeliveryShoppingCart
import es.welnonix.android.business.paypal.PayPalHandler
import es.welnonix.android.databinding.ActivityOrderMainBinding
import es.welnonix.android.domain.model.homeria.GeneralCharge
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.preferences.order.GroupOrderPreferences
import es.welnonix.android.preferences.order.OrderPreferencesManager
import es.welnonix.android.preferences.order.OrderType
import es.welnonix.android.preferences.order.OrderTypePreferences
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.main.grouporder.GroupOrderQRBottomSheet
import es.welnonix.android.presentation.orders.main.sumup.OrderFooterState
import es.welnonix.android.presentation.orders.main.sumup.PayPalResultCallback
import es.welnonix.android.presentation.orders.main.sumup.ShoppingSumUpFragment
import es.welnonix.android.presentation.orders.main.sumup.repeat_sheet.RepeatOrderMismatchedProductsBottomSheet
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.widget.setMargin
import java.math.BigDecimal

class OrderMainActivity : BaseActivity(), OrderMainView, MoreOptionsCallback,
    BKAlertDialogActions, MainActivityCallbacks {

    /**
     * Obtained once from HomeDeliveryShoppingCart.getInstance(). The toolbar address, the
     * analytics event and cancelCurrentOrder all use this same cart object.
     */
    private val shoppingCart: HomeDeliveryShoppingCart = HomeDeliveryShoppingCart.getInstance()

    private var _binding: ActivityOrderMainBinding? = null
    /**
     * Only valid after onCreate inflates the layout; reading it earlier throws because of the
     * non-null assertion.
     */
    private val binding get() = _binding!!

    private var moreOptionsBottomSheet: MoreOptionsBottomSheet? = null

    /**
     * Built when the activity is constructed. onCreate later sets its parentCallback to this
     * activity, so the dialog's confirm action can reach onConfirmActionPressed.
     */
    private val alertCancelOrder =
        BKOneOptionAlertDialog.newInstance(
            0,
            R.string.order_cancel_alert_title,
            R.string.order_cancel_alert_description,
            R.string.form_contact_success_button_text,
            true
        )

    private lateinit var viewModel: OrderMainVM

    /**
     * Starts as SEND_ORDER until updateFooter replaces it; updateFooterValue branches on it.
     */
    private var state: OrderFooterState = OrderFooterState.SEND_ORDER

    /**
     * Registered in a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleResults(result)
    }

    private fun handleResults(result: ActivityResult) {
    }

    override fun launch(intent: Intent) {
        resultLauncher.launch(intent)
    }

    /**
     * launch and getLauncher expose the same launcher, so every launch route delivers its result
     * to handleResults.
     */
    override fun getLauncher(): ActivityResultLauncher<Intent> = resultLauncher

    override fun navigateBottomNavigationTab(destinationId: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityOrderMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Uses the default factory, which builds OrderMainVM through its no-argument constructor;
        // the same instance survives configuration changes.
        viewModel = ViewModelProvider(this).get(OrderMainVM::class.java)

        // Cancelar pedido alert
        alertCancelOrder.parentCallback = this

        // Tapping the banner ends this screen with result code 500 for the caller.
        binding.minimumOrderAlert.setActionListener(object :
                WidgetMinimumOrder.WidgetMinimumOrderListener {
                override fun onWidgetClicked() {
                    this@OrderMainActivity.setResult(500)
                    finish()
                }
            }
        )

        // Quick Address widget
        binding.toolbarShoppingCart.toolbarQuickAddress.text =
            shoppingCart.selectedAddress?.toShortString()

        // Image button tres puntes (lanza BottomSheetMenu )
        binding.toolbarShoppingCart.imageButtonMore.setOnClickListener {

            val title = BKApplication.getStringResource(R.string.more_options_title)
            val firstOption = BKApplication.getStringResource(
                R.string.more_options_cancel_order
            )

            // A new sheet is created on each tap, with this activity as its callback, so choosing
            // the first option calls onFirstOptionSelected.
            moreOptionsBottomSheet = MoreOptionsBottomSheet.newInstance(
                title = title,
                firstOptionMsg = firstOption
            ).apply {
                moreOptionsCallback = this@OrderMainActivity
            }

            moreOptionsBottomSheet!!.show(
                supportFragmentManager,
                TAG_MORE_OPTIONS_BOTTOM_SHEET
            )
        }

        // Image button invitacion - QR BottomSheet
        if (OrderTypePreferences.orderType ==
            OrderType.GROUP_OWNER && !GroupOrderPreferences.isOrderLocked
        ) {

            // Only a group owner whose order is not yet locked gets a working invite button. This
            // check runs once in onCreate, so a later lock only hides the button if
            // hideToolbarInviteButton is called.
            binding.toolbarShoppingCart.imageButtonInvite.setOnClickListener {
                GroupOrderQRBottomSheet
                    .newInstance()
                    .show(
                        supportFragmentManager,
                        TAG_GROUP_ORDER_QR_BOTTOM_SHEET
                    )
            }
        } else {
            hideToolbarInviteButton()
        }

        // Obtiene Navhost con los fragments para el Pedido (sumup)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_order_main) as NavHostFragment

        // Obtiene NavController de ese host se seran usados para la transicion entre fragments.
        val navController: NavController = navHostFragment.navController

        // Asigna la transicion de fragments
        binding.toolbarShoppingCart.imageButtonDown.setOnClickListener {

            // If there is no current destination, the id is null, does not equal the start id, and
            // the tap falls through to navigateUp.
            val currentDestination: NavDestination? = navController.getCurrentDestination()
            val currentDestinationId: Int? = currentDestination?.id
            val startDestinationId = navController.graph.startDestination

            // At the graph's start destination there is nothing to pop, so the button closes the
            // activity; from any deeper fragment it goes back one level.
            if (currentDestinationId == startDestinationId) {
                finish()
            } else {
                navController.navigateUp()
            }
        }

        // The extra holds a list of strings supplied by the starting intent under
        // ARG_REPEAT_ORDER_UNMATCHED_PRODUCTS.
        val pendingRepeatMismatch =
            intent?.getStringArrayListExtra(ARG_REPEAT_ORDER_UNMATCHED_PRODUCTS)

        // A null or empty list shows no sheet.
        if (!pendingRepeatMismatch.isNullOrEmpty()) {
            RepeatOrderMismatchedProductsBottomSheet
                .newInstance(pendingRepeatMismatch)
                .show(
                    supportFragmentManager,
                    TAG_REPEAT_ORDER_MISMATCHED_PRODUCTS_SHEET
                )
        }
    }

    /**
     * Handles intents delivered to the running instance. setIntent is not called, so the extras
     * that onCreate reads stay the same.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents with a data URI that PayPalHandler recognises are acted on; anything else
        // is ignored.
        intent?.data?.let { uri ->
            // Redirigir y manejar la respuesta del Paypal aqui
            if (PayPalHandler.isPayPalUri(uri.toString())) {
                val navHostFragment =
                    (supportFragmentManager.findFragmentById(R.id.nav_host_order_main) as? NavHostFragment)

                // Takes the first fragment held by the nav host's child fragment manager, not
                // necessarily the visible one.
                val topFragment =
                    navHostFragment?.childFragmentManager?.fragments?.get(0)

                // Revisar si el fragment actual es ShoppingSumUpFragment
                if (topFragment == null || topFragment is ShoppingSumUpFragment) {
                    val payPalResultCallback = topFragment as? PayPalResultCallback
                    payPalResultCallback?.onPayPalCallback(
                        PayPalHandler.getPayPalSchemeResult(uri.toString())
                    )
                }
            }
        }
    }

    /**
     * The first option of the more-options sheet opens the cancel-order confirmation rather than
     * cancelling at once.
     */
    override fun onFirstOptionSelected() {
        alertCancelOrder.show(supportFragmentManager, "CANCEL_ORDER")
    }

    /**
     * Confirming the dialog cancels the order and returns result code 700 to the caller.
     */
    override fun onConfirmActionPressed() {
        cancelCurrentOrder(700)
    }

    private fun logAmazonAnalyticsEvent() {
        // Sends the number of cart entries (the size of the products list) and the final total
        // converted from BigDecimal to Float, which can lose precision.
        AmazonAnalyticsClient.instance.recordAbandonCart(
            EventSource.HOME_DELIVERY,
            shoppingCart.products.size,
            shoppingCart.getFinalTotal().toFloat()
        )
    }

    override fun updateMinimumOrderStatus(
        isMinimumOrder: Boolean,
        remainingValue: BigDecimal,
        minimumValue: BigDecimal,
        appliedDeliveryCharge: GeneralCharge?,
        highestDeliveryCharge: GeneralCharge?,
        isLayoutTaxesSavingStatusVisible: Boolean
    ) {
        // When the minimum is met, the banner is hidden and the footer button is enabled.
        // Otherwise the banner gets the remaining and minimum amounts, for example 3.50 and 15.00
        // become 3.5 and 15.0, and the footer button is disabled.
        if (isMinimumOrder) {
            binding.minimumOrderAlert.visibility = View.GONE
        } else {
            binding.minimumOrderAlert.setWidgetMinimum(
                remainingValue.toDouble(),
                minimumValue.toDouble()
            )

            // The bottom margin is the shopping_sum_minimum_shipment_margin dimension while the
            // taxes-saving layout is visible, and 0 otherwise.
            val margin = if (isLayoutTaxesSavingStatusVisible) {
                resources.getDimensionPixelSize(R.dimen.shopping_sum_minimum_shipment_margin)
            } else {
                0
            }
            if (isLayoutTaxesSavingStatusVisible) {
                binding.minimumOrderAlert.setMargin(
                    0,
                    0,
                    0,
                    margin
                )
            } else {
                binding.minimumOrderAlert.setMargin(
                    0,
                    0,
                    0,
                    margin
                )
            }
        }

        // Habilita o deshabilita footerButton
        binding.footerInclude.footerButton.isEnabled = isMinimumOrder
    }

    override fun updateFooterValue(productsTotal: BigDecimal, finalTotal: BigDecimal) {
        // In SEND_ORDER the footer shows the products total; every other state shows the final
        // total. The formatting follows the default locale, so 12.5 appears as "12.50 €" or "12,50
        // €".
        when (state) {
            OrderFooterState.SEND_ORDER -> {
                binding.footerInclude.textTotal.text =
                    String.format("%.2f €", productsTotal)
            }
            else -> {
                binding.footerInclude.textTotal.text =
                    String.format("%.2f €", finalTotal)
            }
        }
    }

    override fun cancelCurrentOrder(navigationCode: Int) {
        // Logged first, because the cart still holds its products and total at this point.
        logAmazonAnalyticsEvent()

        // The group cancel request runs asynchronously in the view model. The activity does not
        // wait for it and finishes straight away.
        if (OrderTypePreferences.orderType == OrderType.GROUP_OWNER) {
            viewModel.cancelGroupOrder()
        }

        shoppingCart.clearShoppingCart()
        UserSelectionsManager.setOrderInitiatedStatus(false)

        // Set before finish so the caller receives navigationCode as the result code.
        setResult(navigationCode)

        UserSelectionsManager.clearTransactionId()
        OrderPreferencesManager.clear()

        finish()
    }

    override fun updateToolbarBackButton(iconId: Int) {
        binding.toolbarShoppingCart.imageButtonDown.setBackgroundResource(iconId)
    }

    override fun hideToolbarInviteButton() {
        binding.toolbarShoppingCart.imageButtonInvite.visibility = View.GONE
    }

    /**
     * The new state is stored for later updateFooterValue calls, but the amount text is not
     * redrawn here. Call updateFooterValue afterwards if the total should switch between products
     * and final.
     */
    override fun updateFooter(state: OrderFooterState) {
        this.state = state
        val footerButton = binding.footerInclude.footerButton
        val footerText = binding.footerInclude.textTitle

        footerButton.setBackgroundResource(state.buttonBackgroundId)
        footerText.setText(state.actionNameStringId)
        footerText.gravity = state.textGravity
        footerText.setTextColor(
            BKApplication.getColorResourceCompat(state.buttonTextColorId)
        )

        binding.footerInclude.textTotal.visibility = state.textAmountVisibility
    }

    /**
     * Replaces any earlier footer click handler with the caller's lambda.
     */
    override fun setFooterAction(onFooterClicked: () -> Unit) {
        binding.footerInclude.footerButton.setOnSafeClickListener {
            onFooterClicked()
        }
    }

    /**
     * Writes the same enabled flag as updateMinimumOrderStatus, so whichever runs last decides the
     * footer button's state.
     */
    override fun setIsFooterEnabled(value: Boolean) {
        binding.footerInclude.footerButton.isEnabled = value
    }

    companion object {
        const val TAG_GROUP_ORDER_QR_BOTTOM_SHEET = "group_order_qr"
        /**
         * Public so that code starting this activity can attach the unmatched-products list under
         * this key.
         */
        const val ARG_REPEAT_ORDER_UNMATCHED_PRODUCTS = "order_repeat_unmatched_products"
        private const val TAG_MORE_OPTIONS_BOTTOM_SHEET = "MORE_OPTIONS"
        private const val TAG_REPEAT_ORDER_MISMATCHED_PRODUCTS_SHEET =
            "TAG_REPEAT_ORDER_MISMATCHED_PRODUCTS_SHEET"
    }
}
