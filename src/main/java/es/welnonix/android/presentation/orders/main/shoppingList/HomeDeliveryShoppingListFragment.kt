/*
 * Shows the home-delivery cart with its side panels: the product list, a horizontal carousel of
 * suggested products, a loyalty-offer carousel, a free-optional widget and a summer-campaign
 * banner. bindViewState observes ShoppingListVM's view state and, on each emission, re-renders
 * these panels together with the host activity's header and footer. User actions from the
 * adapters, widgets and dialogs are passed to the view model or open MenuActivity to add or edit a
 * product. The binding exists only between onCreateView and onDestroyView, and completeMenuAdapter
 * is lateinit and first assigned in onViewCreated.
 */
package es.welnonix.android.presentation.orders.main.shoppingList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.utils.changeFontForWord
import com.google.android.material.snackbar.Snackbar

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.databinding.FragmentShoppingProductsListBinding
import es.welnonix.android.domain.model.belrabex.Optional
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.homeria.MinimumOrderInfo
import es.welnonix.android.preferences.order.GroupOrderPreferences
import es.welnonix.android.preferences.order.OrderType
import es.welnonix.android.preferences.order.OrderTypePreferences
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.menus.MenuActivity
import es.welnonix.android.presentation.orders.adapters.ShoppingListAdapter
import es.welnonix.android.presentation.orders.main.OrderMainActivity
import es.welnonix.android.presentation.orders.main.OrderMainView
import es.welnonix.android.presentation.orders.main.complete_menu.CompleteMenuProductAdapter
import es.welnonix.android.presentation.orders.main.more_products.AddPromotionProductsListener
import es.welnonix.android.presentation.orders.main.sumup.repeat_sheet.RepeatOrderMismatchedProductsBottomSheet
import es.welnonix.android.presentation.orders.main.widget.WidgetFreeOptional
import es.welnonix.android.util.customizeSnackbarLayout
import es.welnonix.android.util.getUniversalParcelable
import es.welnonix.android.util.observeOnce
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

import java.math.BigDecimal

/**
 * TAG_OPTIONAL_DIALOG holds the same tag that showFreeOptionalDialog passes as a literal, and
 * AMOUNT matches the extra key written by modifyOffer.
 */
const val TAG = "HomeDeliveryShoppingListFragment"
const val AMOUNT = "amount"
const val TAG_OPTIONAL_DIALOG = "FREE_OPTIONAL_DIALOG"

class HomeDeliveryShoppingListFragment :
    AbstractFragmentView<ShoppingListVM>(),
    ShoppingListAdapter.OnQuantityChanged,
    AddPromotionProductsListener,
    BKAlertDialogActions,
    CompleteMenuProductAdapter.OnAddCompletionProductListener,
    CarouselOffersAdapter.OffersClickListener,
    WidgetFreeOptional.OptionalActionsListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: FragmentShoppingProductsListBinding? = null
    private val binding get() = _binding!!

    /**
     * Created with the fragment rather than with the view, so the same adapter instance is
     * reattached when the view is recreated.
     */
    private val productListAdapter = ShoppingListAdapter(this)
    /**
     * Replaced by a fresh adapter each time showOffersCarousel runs.
     */
    private var offersAdapter: CarouselOffersAdapter? = null
    private lateinit var completeMenuAdapter: CompleteMenuProductAdapter

    private var mainView: OrderMainView? = null

    override fun getLayoutResId(): Int = R.layout.fragment_shopping_products_list

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentShoppingProductsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment has no activity; a host activity that is not an OrderMainView
        // makes this cast throw ClassCastException.
        mainView = activity as OrderMainView?
        binding.recyclerShoppingList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = productListAdapter
        }
        completeMenuAdapter = CompleteMenuProductAdapter(this)
        binding.rvProductsSuggestion.run {
            layoutManager = LinearLayoutManager(
                this@HomeDeliveryShoppingListFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = completeMenuAdapter
        }
        // The initial visibility depends only on the country check. Once the state carries a
        // non-null offers list, bindViewState sets the visibility from that list's emptiness
        // instead.
        binding.rvOffers.setVisibleIf(BKApplication.isSpain())
        binding.widgetFreeOptional.setActionListener(this)
        // When the launching intent carries a repeat-order timestamp, its products are requested
        // once. Any mismatched products are listed in a bottom sheet; an empty or null result
        // shows nothing.
        requireActivity().intent?.getStringExtra("order_repeat_timestamp")
            ?.let { timestamp ->
                viewModel.requestAddRepeatOrderProducts(timestamp).observeOnce(viewLifecycleOwner) { repeatOrderProductsState ->
                    repeatOrderProductsState?.takeIf { it.isNotEmpty() }?.let { mismatchedProducts ->
                        RepeatOrderMismatchedProductsBottomSheet.newInstance(
                            mismatchedProducts
                        )
                            .show(
                                childFragmentManager, "TAG_REPEAT_ORDER_MISMATCHED_PRODUCTS_SHEET"
                            )
                    }
                }
                // Removing the extra right after the observer is registered stops a recreated view
                // from sending the same repeat request again.
                requireActivity().intent?.removeExtra("order_repeat_timestamp")
            }
        // Finishes the host activity with result code 700 instead of navigating within this
        // screen.
        binding.includeAddMoreProducts.cardViewGoToMenu.setOnSafeClickListener {
            activity?.setResult(700)
            activity?.finish()
        }
        // Normalises the casing of the resource text, so "GO TO MENU" becomes "Go to menu".
        binding.includeAddMoreProducts.tvTitle.text =
            BKApplication.getStringResource(R.string.order_complete_order_go_menu)
                .lowercase().replaceFirstChar { it.uppercase() }

        // If the font cannot be loaded, the banner keeps its default font.
        ResourcesCompat.getFont(requireContext(), R.font.flame_regular)?.let { spicyFont ->
            binding.tvSummerCampaign.changeFontForWord(
                getString(R.string.summer_campaign_bold_text),
                spicyFont
            )
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ShoppingListVM::class.java]
    }

    override fun onResume() {
        super.onResume()
        // The offer lock is skipped while the view model reports an offer migration.
        if (!viewModel.isOfferMigration) {
            viewModel.requestOfferLock()
        }
        viewModel.regenerateSuggestedProducts()
        mainView?.run {
            updateToolbarBackButton(R.drawable.ic_arrow_down)
            // Each resume resets the activity's minimum-order status to reached, with zero minimum
            // and zero remaining value.
            updateMinimumOrderStatus(
                isMinimumOrder = true,
                minimumValue = BigDecimal.ZERO,
                remainingValue = BigDecimal.ZERO
            )
        }
        // The pickup-time parameter is "later" for scheduled orders and "now" otherwise.
        logScreenView(
            params = FirebaseEventScreen.getScreenParams(
                "home delivery",
                "cart",
                orderType = "home delivery",
                orderPickupTime = if (viewModel.isScheduledOrder) "later" else "now"
            ),
            screenName = "home delivery",
            "cart"
        )
    }

    override fun bindViewState() {
        // Every emission re-renders all panels. A null field leaves its panel as it was, except
        // optionalProduct, whose null hides the widget.
        viewModel.viewState.observe(this) { viewState ->
            with(viewState) {
                if (isError) {
                    showGenericError(errorMessage)
                }
                showLoading(isLoading)
                // The product list is replaced only when isMinimumTotal is false; the copy gives
                // the adapter its own ArrayList.
                if (!isMinimumTotal) {
                    productListAdapter.shoppingItems = ArrayList(shoppingListItems)
                }
                finalTotal?.let {
                    // Assumes productsTotal is non-null whenever finalTotal is; otherwise the !!
                    // throws NullPointerException.
                    mainView?.updateFooterValue(productsTotal!!, finalTotal!!)
                    // The suggested-product message only appears alongside a final total.
                    // showToastForSuggestedProduct clears it in the view model, so the next
                    // emission does not show it again.
                    messageForSuggestedProduct?.let { message ->
                        showToastForSuggestedProduct(message)
                    }
                }
                optionalProduct?.run {
                    binding.widgetFreeOptional.visibility = View.VISIBLE
                    binding.widgetFreeOptional.updateOptionalProduct(
                        optional = this,
                        totalCartOptionals = viewModel.optionalNumberCart
                    )
                }
                if (shouldShowFreeOptionalDialog) {
                    showFreeOptionalDialog()
                }
                if (optionalProduct == null) {
                    binding.widgetFreeOptional.visibility = View.GONE
                }
                // A null offers list leaves the carousel untouched, an empty one hides it, and a
                // non-empty one rebuilds the carousel adapter.
                offers?.run {
                    binding.rvOffers.setVisibleIf(isNotEmpty())
                    if (isNotEmpty()) {
                        showOffersCarousel(this)
                    }
                }

                // The suggestion list, its title and the go-to-menu card are shown or hidden
                // together.
                suggestedProductsMap?.run {
                    binding.rvProductsSuggestion.setVisibleIf(isNotEmpty())
                    binding.tvProductSuggestion.setVisibleIf(isNotEmpty())
                    binding.includeAddMoreProducts.cardViewGoToMenu.setVisibleIf(isNotEmpty())
                    completeMenuAdapter.setProductsMap(this)
                }

                binding.tvSummerCampaign.setVisibleIf(summerCampaignOffer)

                updateHeader()
                updateFooter()
            }
        }
    }

    private fun updateMinimumOrderHeader(minimumOrderInfo: MinimumOrderInfo) {
        // && binds tighter than ||, so the header shows when the minimum is not reached, or when
        // both delivery charges are known. For example, isMinimum false shows it whatever the
        // charges are.
        binding.widgetMinimumOrderHeader.setVisibleIf(
            !minimumOrderInfo.isMinimum || minimumOrderInfo.appliedDeliveryCharge != null && minimumOrderInfo.highestDeliveryCharge != null
        )
        // Below the minimum, the header shows the remaining amount against the required one. At
        // the minimum, the dynamic-fee tiers appear only when both charges are non-null.
        if (!minimumOrderInfo.isMinimum) {
            binding.widgetMinimumOrderHeader.setWidgetMinimumRequiredAmount(
                minimumOrderInfo.remainingValue.toDouble(),
                minimumOrderInfo.minimumValue.toDouble()
            )
        } else {
            minimumOrderInfo.appliedDeliveryCharge?.let {
                minimumOrderInfo.highestDeliveryCharge?.let { highestCharge ->
                    binding.widgetMinimumOrderHeader.setWidgetDynamicFees(
                        nextLowerBound = it.maxPrice.toDouble(),
                        appliedCharge = it.addCharge.toDouble(),
                        highestBound = highestCharge.maxPrice.toDouble()
                    )
                }
            }
        }
    }

    override fun quantityIncrease(product: Product) {
        // A null category maximum means no category cap, and a null category id is passed as 0.
        // For example, quantity 3 with categoryMaxQuantity 3 shows the max-quantity popup without
        // calling the view model.
        if (product.quantity < (product.categoryMaxQuantity ?: Int.MAX_VALUE) &&
            !viewModel.shouldShowMaxQuantityPopup(
                product.categoryId ?: 0, product.id
            )
        ) {
            // The lambda is handed to the view model, which decides when to call it; when called,
            // it shows the quantity-reached error.
            viewModel.increaseQuantityFor(product) { showQuantityReachedError() }
        } else {
            showMaxQuantityReachedPopup()
        }
    }

    override fun quantityDecrease(product: Product) {
        viewModel.decreaseQuantityFor(product)
    }

    override fun remove(product: Product, position: Int) {
        viewModel.removeProduct(product)
    }

    override fun removeOffer() {
        viewModel.removeOffer()
    }

    override fun modify(product: Product) {
        viewModel.setCurrentProduct(product)
        val intent = Intent(activity, MenuActivity::class.java).apply {
            putExtra("ARG_MENU_CONTENT_ID", product.id)
            putExtra("ARG_MENU_CONTENT_IS_ACTION", "ARG_MENU_CONTENT_ACTION_EDIT")
            putExtra("ARG_MENU_CONTENT_IS_COMBO", ProductRules.isCombo(product.type))
            putExtra("ARG_MENU_CONTENT_COLOR", BKApplication.getColorString(R.color.rouge))
        }
        startActivity(intent)
    }

    /**
     * Opens MenuActivity in edit mode for a product of the applied offer, reading the discount and
     * the offer from the current view state.
     */
    override fun modifyOffer(product: Product) {
        val price = viewModel.viewState.value?.offerDiscountAmount
        val offer = viewModel.viewState.value?.addedOffer
        viewModel.setCurrentProduct(product)
        val intent = Intent(activity, MenuActivity::class.java).apply {
            putExtra("ARG_MENU_CONTENT_ID", product.id)
            putExtra("ARG_MENU_CONTENT_IS_MODIFY_OFFER", true)
            putExtra("ARG_MENU_CONTENT_IS_ACTION", "ARG_MENU_CONTENT_ACTION_EDIT")
            putExtra("ARG_MENU_CONTENT_IS_COMBO", product.isCombo)
            putExtra("ARG_MENU_CONTENT_COLOR", BKApplication.getColorString(R.color.rouge))
            // The discount amount is passed only when both it and the added offer are known and
            // the offer is not a fixed offer.
            if (price != null && offer != null && !offer.isFixedOffer) {
                putExtra("amount", price)
            }
        }
        startActivity(intent)
    }

    /**
     * Shows only a debug toast; no product is added here.
     */
    override fun onProductsSelected(promoProducts: List<Product>) {
        BKApplication.notifyDebugWithShortToast("Products selected")
    }

    override fun onConfirmActionPressed() {
        activity?.onBackPressed()
    }

    private fun showQuantityReachedError() {
        showGenericError(
            BKApplication.getStringResource(R.string.add_increment_product_maximum_quantity_reached),
            object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    // Dismisses only while the dialog is added to a fragment manager.
                    if (alertGenericError.isAdded) {
                        alertGenericError.dismiss()
                    }
                }

            })
    }

    private fun updateHeader() {
        // A group owner loses the invite button once the group order is locked; nothing in this
        // fragment shows it again.
        if (OrderTypePreferences.orderType == OrderType.GROUP_OWNER
            && GroupOrderPreferences.isOrderLocked
        ) {
            mainView?.hideToolbarInviteButton()
        }
    }

    private fun updateFooter() {
        // Runs on every state emission, so the footer content and its action are rebuilt each
        // time.
        mainView?.run {
            updateFooter(viewModel.getOrderFooterState())
            setFooterAction {
                // The view model picks which of the three callbacks runs for the current order.
                viewModel.getFooterAction(
                    navigateToSumUp = {
                        viewModel.requestCheckoutEventLogging()

                        setFragmentResultListener(
                            FRAGMENT_RESULT_KEY
                        ) { _, bundle ->
                            bundle.getUniversalParcelable(
                                "ARG_SUGGESTED_PRODUCT",
                                Product::class.java
                            )?.let {
                                addSugestedProduct(it as Product)
                            }
                            clearFragmentResultListener(
                                FRAGMENT_RESULT_KEY
                            )
                        }

                        navigateTo(R.id.shoppingSumUpFragment)
                    },
                    showLockGroupOrderPopup = {
                        BKTwoOptionsAlertDialog.newLockGroupOrderInstance().apply {
                            parentCallback = object :
                                BKTwoOptionsAlertDialog.GenericDialogActions {
                                override fun onDialogPositiveButtonPress() {
                                    viewModel.lockGroupOffer()
                                }
                            }
                        }.show(parentFragmentManager, "group_lock")
                    },
                    showSendToGroupOrderPopup = {
                        BKTwoOptionsAlertDialog.newSendToGroupOrderInstance()
                            .apply {
                                parentCallback = object :
                                    BKTwoOptionsAlertDialog.GenericDialogActions {
                                    override fun onDialogPositiveButtonPress() {
                                        viewModel.sendToGroupOrder {
                                            showSendToGroupOrderConfirmationPopup()
                                        }
                                    }
                                }
                            }
                            .show(parentFragmentManager, "send_group_order")
                    }
                )
                // Called on each footer tap, after the footer action has been resolved.
                viewModel.setLastOrderSummerCampaign()
            }
        }
    }

    /**
     * Its single button delegates to the host activity, which must be an OrderMainActivity or the
     * cast throws.
     */
    fun showSendToGroupOrderConfirmationPopup() {
        BKOneOptionAlertDialog.newSendToGroupOrderConfirmationInstance().apply {
            parentCallback = object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    (requireActivity() as OrderMainActivity).onConfirmActionPressed()
                }
            }
        }.show(parentFragmentManager, "send_group_order_confirmation")
    }

    private fun showMaxQuantityReachedPopup() {
        BKOneOptionAlertDialog.newMaxQuantityItemReachedInstance().apply {
            parentCallback = object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    // dismiss resolves to the dialog that apply receives, so the popup closes
                    // itself.
                    dismiss()
                }
            }
        }.show(parentFragmentManager, "MAX_QUANTITY_REACHED_POPUP")
    }

    /**
     * Creates a new adapter and layout manager on every call. The list is assigned after the
     * adapter is attached, and its setter triggers the redraw.
     */
    private fun showOffersCarousel(offers: List<Offer>) {
        offersAdapter = CarouselOffersAdapter(
            requireContext(), this
        )
        binding.rvOffers.run {
            layoutManager =
                LinearLayoutManager(this@HomeDeliveryShoppingListFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = offersAdapter
        }

        offersAdapter?.offerList = offers
    }

    override fun onActivateClick(offerId: String) {
        viewModel.purchaseOffer(offerId)
    }

    override fun onAddToCartClick(offer: Offer) {
        // If an offer is already in the cart, the user confirms first: confirming adds the new
        // offer, and cancelling only closes the dialog.
        if (viewModel.isOfferInCart) {
            showOfferAlreadyInCartDialog(offer)
        } else {
            addOfferInCart(offer)
        }
    }

    private fun showOfferAlreadyInCartDialog(offer: Offer) {
        val dialog = BKTwoOptionsAlertDialog.newOfferAlreadyAddedInstance()
        dialog.parentCallback = object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                dialog.dismiss()
                addOfferInCart(offer)
            }

            override fun onDialogNegativeButtonPress() {
                dialog.dismiss()
            }
        }

        dialog.show(parentFragmentManager, "HomeDeliveryShoppingListFragment")
    }

    fun addOfferInCart(offer: Offer) {
        // The add takes place through the run() call on the object that addOfferToCart returns.
        viewModel.addOfferToCart(this, offer).run()
    }

    private fun showFreeOptionalDialog() {
        FreeOptionalDialogFragment().show(parentFragmentManager, "FREE_OPTIONAL_DIALOG")
        // Clearing the flag here keeps later state emissions from opening the dialog again.
        viewModel.updateShouldShowFreeOptionalStatus(false)
    }

    private fun showToastForSuggestedProduct(message: String) {
        val snackBar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)

        snackBar.customizeSnackbarLayout(requireContext()).show()
        viewModel.clearToastForSuggested()
    }

    override fun onChangeOptionalQuantity(selectionsNumber: Int, optional: Optional) {
        viewModel.updateOptionalProduct(selectionsNumber, optional)
    }

    /**
     * Logs the recommended-product event with the product name before adding the product.
     */
    override fun onAddSuggestedProduct(product: Product) {
        FirebaseEventLog.sendAddRecommendedProductEvent(
            "home delivery", product.name
        )
        addSugestedProduct(product)
    }

    fun addSugestedProduct(product: Product) {
        // Customizable products open MenuActivity in add mode so their options can be chosen.
        // Other products go straight to the view model, with the quantity-reached error as the
        // callback. This method is also reached from the sum-up fragment result.
        if (ProductRules.isCustomizable(product)) {
            navigateToSuggestedProduct(product.id, ProductRules.isCombo(product.type))
        } else {
            viewModel.addSuggestedProduct(product) { showQuantityReachedError() }
        }
    }

    private fun navigateToSuggestedProduct(productId: Int, combo: Boolean) {
        val intent = Intent(activity, MenuActivity::class.java).apply {
            putExtra("ARG_MENU_CONTENT_ID", productId)
            putExtra("ARG_MENU_CONTENT_IS_ACTION", "ARG_MENU_CONTENT_ACTION_ADD")
            putExtra("ARG_MENU_CONTENT_IS_COMBO", combo)
            // The section id comes from the view model's lookup for this product id.
            putExtra("product_section_id", viewModel.getCategoryIdForProduct(productId))
            putExtra("ARG_MENU_CONTENT_COLOR", BKApplication.getColorString(R.color.rouge))
        }
        startActivity(intent)
    }
}
