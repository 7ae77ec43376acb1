/*
 * Hosts the ordering fragments in a navigation host under a shared toolbar and footer, and
 * implements MobileOrderingView so those fragments can drive them. onCreate inflates the binding
 * and connects the more-options sheet and cancel dialog callbacks back to this activity. It also
 * fills the toolbar from MobileOrderUserSelections and wires the back button to the nav
 * controller. updateFooter, updateMinimumOrderState and disableMinimumCheck all set the same
 * footer button's enabled flag, so whichever runs last decides it. Cancelling clears the shared
 * cart and selections before finishing, and PayPal redirects that arrive through onNewIntent are
 * passed to the sum-up fragment.
 */
package com.belrabex.mo.ux.ordering

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.base.view.BaseActivity
import com.belrabex.mo.business.paypal.MobileOrderingPayPalHandler
import com.belrabex.mo.data.ordering.MobileOrderCart
import com.belrabex.mo.databinding.ActivityMobileOrderingBinding
import com.belrabex.mo.databinding.LayoutFooterButtonWithCashMoBinding
import com.belrabex.mo.model.domain.MinimumOrderData
import com.belrabex.mo.model.domain.MobileOrderingOrderType
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.minimum.WidgetMinimumOrder
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsBottomSheet
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback
import com.belrabex.mo.ux.ordering.shopping_sumup.MobileShoppingSumUpFragment
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Mobile order main activity. Its fragments, hosted in a navigation host,
 * share the same toolbar and footer.
 */
class MobileOrderingActivity : BaseActivity(), MoreOptionsCallback, MobileOrderingView,
    BKAlertDialogActions {

    companion object {
        /**
         * Set as the result when the activity finishes, both after a cancelled order and after a
         * tap on the minimum-order widget.
         */
        private const val MOBILE_ORDERING_RESULT_CODE = 700
    }

    private var _binding: ActivityMobileOrderingBinding? = null
    /**
     * The non-null assertion throws if any view method runs before onCreate assigns _binding.
     */
    private val binding: ActivityMobileOrderingBinding get() = _binding!!
    /**
     * bind() makes binding.mainLayout the root of this binding, and updateFooter toggles that
     * root's visibility.
     */
    private var bottomFooterBinding: LayoutFooterButtonWithCashMoBinding? = null
    /**
     * Holds the last state passed to updateFooter; updateFooterValue reads it.
     */
    private var state: MobileOrderFooterState = MobileOrderFooterState.SHOPPING_LIST_ADVANCE
    /**
     * A shared cart instance; it is emptied when the user confirms cancellation.
     */
    private val shoppingCart = MobileOrderCart.getInstance()
    private val MORE_OPTIONS = "MORE_OPTIONS"

    /**
     * Builds "address, city", for example "Main St 1, Town". For table service it passes that text
     * and the table number into a formatted string resource instead. Null selections take the
     * plain branch.
     */
    private fun getToolbarQuickAddress(): String {
        val selections = MobileOrderUserSelections.userOrderSelections
        return if (selections?.mobileOrderType == MobileOrderingOrderType.TABLE_SERVICE) {
            resources.getString(
                R.string.order_details_status_heade_table_service_address,
                "${MobileOrderUserSelections.selectedRestaurantAddress}, ${MobileOrderUserSelections.selectedRestaurantCity}",
                MobileOrderUserSelections.selectedRestaurantTableNumber
            )
        } else {
            "${MobileOrderUserSelections.selectedRestaurantAddress}, ${MobileOrderUserSelections.selectedRestaurantCity}"
        }
    }

    /**
     * Null selections, or any order type other than TABLE_SERVICE, give the default header.
     */
    private fun getToolbarTitle(): String {
        val selections = MobileOrderUserSelections.userOrderSelections
        return if (selections?.mobileOrderType == MobileOrderingOrderType.TABLE_SERVICE) {
            resources.getString(
                R.string.order_details_status_heade_table_service,
            )
        } else {
            resources.getString(
                R.string.order_details_status_header
            )
        }
    }

    /**
     * Created during construction, so MobileOrderingModule must already resolve strings before
     * this activity is instantiated.
     */
    private val moreOptionsBottomSheet: MoreOptionsBottomSheet = MoreOptionsBottomSheet.newInstance(
        MobileOrderingModule.getStringResource(R.string.more_options_title),
        MobileOrderingModule.getStringResource(R.string.more_options_cancel_order)
    )

    /**
     * Confirming this dialog reaches onConfirmActionPressed through the parentCallback set in
     * onCreate.
     */
    private val alertCancelOrder: BKOneOptionAlertDialog = BKOneOptionAlertDialog.newInstance(
        imageId = 0,
        titleId = R.string.order_cancel_alert_title,
        subtitleId = R.string.order_cancel_alert_description,
        actionButtonTextId = R.string.form_contact_success_button_text,
        isCancelable = true
    )

    /**
     * Registering in a property initializer happens before the activity starts, which the Activity
     * Result API requires. Results are routed to handleResults.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleResults(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMobileOrderingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without these assignments, neither the sheet's option nor the dialog's confirmation
        // would reach this activity.
        moreOptionsBottomSheet.moreOptionsCallback = this
        alertCancelOrder.parentCallback = this
        this.bottomFooterBinding = LayoutFooterButtonWithCashMoBinding.bind(binding.mainLayout)
        binding.toolbarShoppingCart.toolbarQuickAddress.text = getToolbarQuickAddress()
        binding.toolbarShoppingCart.imageButtonMore.setOnClickListener {
            moreOptionsBottomSheet.show(
                supportFragmentManager,
                MORE_OPTIONS
            )
        }
        binding.toolbarShoppingCart.toolbarTitle.text = getToolbarTitle()

        // A hard cast, so a missing or different fragment under this id throws here.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_order_main
        ) as NavHostFragment
        val navController = navHostFragment.navController
        binding.toolbarShoppingCart.imageButtonDown.setOnClickListener {
            // At the graph's start destination, the back button closes the whole flow; elsewhere
            // it pops one destination.
            if (navController.currentDestination?.id == navController.graph.startDestination) {
                finish()
            } else {
                navController.navigateUp()
            }
        }

        // Finishes with the same result code as a cancellation, but keeps the cart and selections.
        binding.minimumOrderAlert.setActionListener(object: WidgetMinimumOrder.WidgetMinimumOrderListener {
            override fun onWidgetClicked() {
                setResult(MOBILE_ORDERING_RESULT_CODE)
                finish()
            }
        })
    }

    override fun updateToolbarBackButton(iconId: Int) {
        binding.toolbarShoppingCart.imageButtonDown.setBackgroundResource(iconId)
    }

    override fun updateFooter(state: MobileOrderFooterState) {
        // The state is stored synchronously before the coroutine runs, so an updateFooterValue
        // call made right after already sees the new state.
        this.state = state
        lifecycleScope.launch(Dispatchers.Main) {
            // HIDE only hides the footer root; none of its other resource values are applied.
            if (state == MobileOrderFooterState.HIDE) {
                this@MobileOrderingActivity.bottomFooterBinding?.root?.isVisible = false
                return@launch
            }
            this@MobileOrderingActivity.bottomFooterBinding?.root?.isVisible = true
            val layout = binding.footerInclude.footerButton
            val text = binding.footerInclude.textTitle
            layout.setBackgroundResource(state.buttonBackgroundId)
            text.setText(state.actionNameStringId)
            text.gravity = state.textGravity
            text.setTextColor(MobileOrderingModule.getColorResourceCompat(state.buttonTextColorId))
            binding.footerInclude.textTotal.visibility = state.textAmountVisibility
            // Called last inside the coroutine, so the state's flag replaces any value set earlier
            // by the minimum-order methods.
            enableFooter(state.isEnabled)
        }
    }

    override fun footerAction(onFooterClicked: () -> Unit) {
        val button = binding.footerInclude.footerButton
        button.setOnSafeClickListener {
            onFooterClicked()
        }
    }

    override fun enableFooter(value: Boolean) {
        binding.footerInclude.footerButton.isEnabled = value
    }

    override fun updateFooterValue(total: BigDecimal) {
        // Formats two decimals with the default locale, so a total of 12.5 shows as "12.50 €" or
        // "12,50 €" depending on the device.
        when (this.state) {
            MobileOrderFooterState.SHOPPING_LIST_ADVANCE -> binding.footerInclude.textTotal.text =
                String.format("%.2f €", total)
            else -> binding.footerInclude.textTotal.text =
                String.format("%.2f €", total)

        }
    }

    /**
     * More options bottom sheet
     */
    override fun onFirstOptionSelected() {
        // Shows the cancel confirmation dialog; a confirmation continues in
        // onConfirmActionPressed.
        alertCancelOrder.show(
            supportFragmentManager,
            "CANCEL_ORDER"
        )
    }

    /**
     * Cancel order dialog
     */
    override fun onConfirmActionPressed() {
        // Clears the cart, notifies the module that ordering stopped, then clears selections, and
        // only after that sets the result and finishes.
        shoppingCart.clearCart(true)
        MobileOrderingModule.callbackContract.setStoppedMobileOrdering()
        MobileOrderUserSelections.clearSelections()
        setResult(MOBILE_ORDERING_RESULT_CODE)
        finish()
    }


    override fun updateMinimumOrderState(state: MinimumOrderData?) {
        // Null means the minimum is met, so the warning is hidden and the button enabled.
        // Otherwise the widget gets the missing and threshold amounts, and the button stays
        // disabled until the minimum is met.
        if(state == null) {
            binding.minimumOrderAlert.isVisible = false
            binding.footerInclude.footerButton.isEnabled = true
        } else {
            binding.minimumOrderAlert.setWidgetMinimum(
                missingValue = state.amountMissing,
                minimumOrderValue = state.minimumThreshold
            )
            binding.footerInclude.footerButton.isEnabled = false
        }
    }

    /**
     * Unlike a null minimum state, this hides the warning but leaves the button disabled.
     */
    override fun disableMinimumCheck() {
        binding.minimumOrderAlert.isVisible = false
        binding.footerInclude.footerButton.isEnabled = false
    }

    override fun onToolbarSubtitleChanged(subtitle: String, useDefaultText: Boolean) {
        // With useDefaultText the subtitle argument is ignored and the address is rebuilt from the
        // current selections.
        binding.toolbarShoppingCart.toolbarQuickAddress.text = if(useDefaultText) {
            getToolbarQuickAddress()
        } else subtitle
    }

    /**
     * With useDefaultText the title argument is ignored and the header is chosen again from the
     * order type.
     */
    override fun onToolbarTitleChanged(title: String, useDefaultText: Boolean) {
        binding.toolbarShoppingCart.toolbarTitle.text = if(useDefaultText) {
            getToolbarTitle()
        } else title
    }


    override fun onToolbarVisibilityUpdate(isVisible: Boolean) = setVisibleIf(
        view = binding.toolbarShoppingCart.root,
        condition = isVisible
    )


    ////////// RESULT HANDLER

    private fun handleResults(result: ActivityResult) {
        result.resultCode
    }

    /**
     * Both launch and launcher use the same registered launcher, so their results all arrive in
     * handleResults.
     */
    override fun launch(intent: Intent) {
        resultLauncher.launch(intent)
    }

    override val launcher: ActivityResultLauncher<Intent>
        get() = resultLauncher


    ////// PAYPAL REDIRECTION

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents without data, or whose URI is not a PayPal URI, are ignored. The return inside
        // the inline also block leaves onNewIntent itself.
        intent?.data?.also {
            val action = it.toString()
            if(MobileOrderingPayPalHandler.isPayPalUri(action).not()) return
            val navigationFragment = supportFragmentManager.findFragmentById(R.id.nav_host_order_main) as? NavHostFragment
            // Only the first child fragment of the nav host is checked, so the PayPal result is
            // delivered only while the sum-up fragment is in that position.
            val navigationChild = navigationFragment?.childFragmentManager?.fragments?.get(0)
            if(navigationChild is MobileShoppingSumUpFragment) {
                navigationChild
                    .onPayPalCallback(MobileOrderingPayPalHandler.getPayPalSchemeResult(action))
            }
        }
    }

}
