/*
 * Shows one product's detail screen and lets the user customise it by variation, ingredient and
 * subproduct choices, then add it to the cart, save it or apply it to an offer or promotion.
 * Launch arguments are read in initViewModel into fields that the rest of the class depends on,
 * and the product is requested from an activity-scoped HomeDeliveryProductVM in onCreateView. Each
 * view state emitted by that view model rebuilds the header, the option widgets, the price total
 * and the footer. User input from the widgets and dialogs goes back to the view model through the
 * callback overrides. The footer button then decides, from the action string and the nested flag,
 * whether to go back, finish the activity, or set an activity result.
 */
package es.welnonix.android.presentation.menus.product_single

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback
import com.bumptech.glide.Glide
import com.welnonix.loyalty_api.body.body.LoyaltyKeys

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractProductFragmentView
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.databinding.FragmentProductSingleBinding
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.domain.model.belrabex.Variation
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.menus.modify_ingredients.ModifyIngredientsCallback
import es.welnonix.android.presentation.menus.product_combo.HomeDeliveryProductVM
import es.welnonix.android.presentation.menus.widget.ProductIngredientsAdapter
import es.welnonix.android.presentation.menus.widget.WidgetBannerExtra
import es.welnonix.android.presentation.menus.widget.WidgetProductIngredients
import es.welnonix.android.presentation.menus.widget.WidgetProductSubproducts
import es.welnonix.android.presentation.menus.widget.WidgetProductVariations
import es.welnonix.android.provider.LocalizationProvider
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.setOnSafeClickListener

import java.math.BigDecimal

/**
 * The interfaces it implements let the ingredient, banner, subproduct and variation widgets, the
 * modify-ingredients flow and the more-options menu report user input here, and it forwards that
 * input to the view model.
 */
class ProductSingleFragment :
    AbstractProductFragmentView<HomeDeliveryProductVM>(),
    ProductIngredientsAdapter.IngredientActionListener,
    WidgetBannerExtra.BannerActionListener,
    ModifyIngredientsCallback, MoreOptionsCallback,
    WidgetProductSubproducts.ClickListener,
    WidgetProductVariations.ClickListener {

    /**
     * These are bundle keys and tags. The ARG_MENU_CONTENT_ACTION_* strings are also the values
     * that the view-state action is compared against in setFooterAction and applySubProductClick.
     */
    companion object {
        private const val ARG_MENU_CONTENT_ID = "ARG_MENU_CONTENT_ID"
        private const val ARG_MENU_CONTENT_COLOR = "ARG_MENU_CONTENT_COLOR"
        private const val ARG_MENU_CONTENT_PRODUCT = "ARG_MENU_CONTENT_PRODUCT"
        private const val ARG_MENU_CONTENT_IS_ACTION = "ARG_MENU_CONTENT_IS_ACTION"
        private const val ARG_MENU_CONTENT_IS_MODIFY_OFFER = "ARG_MENU_CONTENT_IS_MODIFY_OFFER"
        private const val ARG_MENU_CONTENT_ACTION_ADD = "ARG_MENU_CONTENT_ACTION_ADD"
        private const val ARG_MENU_CONTENT_ACTION_OFFER = "ARG_MENU_CONTENT_ACTION_OFFER"
        private const val ARG_MENU_CONTENT_ACTION_PROMO = "ARG_MENU_CONTENT_ACTION_PROMO"
        private const val MENU_NESTED_FLAG = "menu_nested_flag"
        private const val PRODUCT_SECTION_ID_KEY = "product_section_id"
        private const val PRODUCT_VARIATION_PRICE_KEY = "amount"
        /**
         * This is a sentinel for a missing section id, because Bundle.getInt cannot return null;
         * initViewModel turns it back into null.
         */
        private const val INVALID_SECTION_ID = -150

        private const val INFO_INGREDIENTS_TAG = "INFO_INGREDIENTS_BOTTOM_SHEET"
        private const val INFO_NUTRITIONS_TAG = "INFO_NUTRITIONS_BOTTOM_SHEET"
        private const val INFO_ALLERGENS_TAG = "INFO_ALLERGENS_BOTTOM_SHEET"
        private const val TAG_ALCOHOLIC_POPUP = "dialog_alcoholic_product"

        /**
         * These are the activity result codes set by finishAddProductFlow; 700 is used only for
         * the home-delivery-with-product case.
         */
        private const val CODE_RESULT_PRODUCT_SAVED = 701
        private const val CODE_RESULT_HOME_DELIVERY_PRODUCT_SAVED = 700
    }

    private var _binding: FragmentProductSingleBinding? = null
    /**
     * This throws if it is read before onCreateView inflates the layout or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!

    private var parentProduct: Product? = null
    private var alcoholicDialog: BKTwoOptionsAlertDialog? = null

    private var productId: Int? = null
    private var productColor: String = BKApplication.getColorString(R.color.sepia)
    private var isFragmentNested = false
    private var offerId: String? = null
    private var isModifyOffer: Boolean? = null
    private var sessionMId: String? = null
    /**
     * This is subtracted from the displayed price on every state update; it stays zero when the
     * launch bundle has no "amount" entry.
     */
    private var discountAmount: BigDecimal = BigDecimal.ZERO

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The load is started before inflation and needs productId to be non-null already, so
        // initViewModel must have read the arguments first. Otherwise the !! throws.
        viewModel.getProductContent(sessionMId, productId!!, sectionId, productColor, parentProduct)
        _binding = FragmentProductSingleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // Nested screens hide the running total, and setupInitialFieldsState hides it as well in
        // offer flows.
        if (isFragmentNested) {
            binding.footerInclude.textTotal.isVisible = false
        }
        setupInitialFieldsState()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initViewModel() {
        // The view model is scoped to the activity, so it outlives this fragment and is shared
        // with any other fragment in the same activity that asks for it.
        viewModel = ViewModelProvider(requireActivity()).get(HomeDeliveryProductVM::class.java)

        arguments?.let { bundle ->
            productId = bundle.getInt(ARG_MENU_CONTENT_ID)
            bundle.getString(ARG_MENU_CONTENT_COLOR)?.also { color ->
                productColor = color
            }

            // Missing boolean keys read as false, and a missing section id reads as the sentinel
            // so that it can be told apart from a real id.
            isFragmentNested = bundle.getBoolean(MENU_NESTED_FLAG)
            sectionId = bundle.getInt(PRODUCT_SECTION_ID_KEY, INVALID_SECTION_ID)
            offerId = bundle.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)
            bundle.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, null)?.also { sessionId ->
                sessionMId = sessionId
            }
            isModifyOffer = bundle.getBoolean(ARG_MENU_CONTENT_IS_MODIFY_OFFER, false)
            // The amount is stored as a double, so it goes through BigDecimal.valueOf. For
            // example, 1.5 becomes 1.5 and is later subtracted from the price.
            discountAmount = BigDecimal.valueOf(bundle.getDouble(PRODUCT_VARIATION_PRICE_KEY, 0.0))
            parentProduct = bundle.getParcelable(ARG_MENU_CONTENT_PRODUCT)

            viewModel.setAction(bundle.getString(ARG_MENU_CONTENT_IS_ACTION))
        }

        // This maps the sentinel back to null, so the view model never sees -150 as a section id.
        sectionId?.let { id ->
            if (id == INVALID_SECTION_ID) {
                sectionId = null
            }
        }
    }

    /**
     * Each emission rebuilds the product's widgets from scratch. The footer is refreshed even when
     * the state carries no product.
     */
    override fun bindViewState() {
        viewModel.viewState.observe(
            this
        ) { state ->
            state.product?.let { product ->
                listOf(
                    binding.headerInclude.cardDiscount,
                    binding.headerInclude.tvDiscount,
                ).forEach {
                    // The discount badge and text are shown only when the product has a
                    // percentage, which is then formatted through percent_template.
                    it.setVisibleIf(product.discountPercentage != null)
                }
                product.discountPercentage?.let { discountPercentage ->
                    binding.headerInclude.tvDiscount.text =
                        BKApplication.getStringResource(R.string.percent_template, discountPercentage)
                }
                setHeaderWidget(product, productColor)
                // Clearing first forces the find-or-create helpers below to build new widgets.
                // They are added in a fixed order: variations, then ingredients, then subproducts.
                clearSubproductWidgets()
                if (state.hasVariations) setVariationsWidget(product.variations)
                if (state.hasIngredients) setIngredientsWidget(product.ingredients)
                if (state.hasSubProducts) setSubProductsWidgets(product.subProducts)
                // The shown total is the price minus the launch discount. For example, 8.50 - 1.5
                // = 7.00 before it is rounded with roundHalfEven.
                updateProductTotal(state.priceDisplayed?.subtract(discountAmount))

                initializeInfoBottomSheets(product)
            }

            setFooterAction(state.action, state.isAlcoholicProduct)

            if (state.isError) {
                showGenericError(state.errorMessage)
                BKApplication.notifyDebugWithToast(
                    "DEBUG: SOMETHING WENT WRONG: ${state.errorMessage}",
                    Toast.LENGTH_LONG
                )
            }
        }
    }

    private fun setupInitialFieldsState() {
        // Offer flows (an offer id is present, or modify-offer is set) never show the total;
        // setVariationsWidget uses the same condition to skip variations.
        if (offerId != null || isModifyOffer == true) {
            binding.footerInclude.textTotal.isVisible = false
        }
    }

    private fun updateProductTotal(value: BigDecimal?) {
        binding.footerInclude.textTotal.text = "${value?.roundHalfEven()} €"
    }

    private fun setHeaderWidget(product: Product, productColor: String) {
        binding.headerInclude.textProductTitle.text = product.name
        // This throws IllegalArgumentException if productColor is not a colour string that
        // Color.parseColor accepts.
        binding.headerInclude.textProductTitle.setTextColor(Color.parseColor(productColor))
        binding.headerInclude.textProductDescription.text = product.description
        Glide.with(requireActivity())
            .load(product.image)
            .into(binding.headerInclude.imageProduct)
    }

    private fun setIngredientsWidget(ingredients: List<Ingredient>) {
        // The view id doubles as a lookup key, so a second call reuses the same widget instead of
        // adding a duplicate.
        val widgetTag = R.id.bottom_sub_product_banner_holder
        var ingredientWidget =
            binding.widgetsLinearHolder.findViewById<WidgetProductIngredients?>(widgetTag)
        if (ingredientWidget == null) {
            ingredientWidget = WidgetProductIngredients(requireContext())
            ingredientWidget.id = widgetTag
            ingredientWidget.setActionListener(childFragmentManager, this, this)
            binding.widgetsLinearHolder.addView(ingredientWidget)
        }
        ingredientWidget.setExtrasList(ingredients)
    }

    private fun setSubProductsWidgets(subProducts: List<Subproduct>?) {
        subProducts?.let { products ->
            for (i in products.indices) {
                // Each subproduct group gets its own widget id, offset by its index
                val widgetTag = R.id.bottom_sub_product_nested_banner_holder + i
                var widgetSubProducts =
                    binding.widgetsLinearHolder.findViewById<WidgetProductSubproducts?>(widgetTag)

                if (widgetSubProducts == null) {
                    widgetSubProducts =
                        WidgetProductSubproducts(requireContext()).also {
                            it.setClickListener(this)
                        }
                    // The title is set only when the widget is created. Later calls only replace
                    // its product list.
                    val widgetTitle = String.format(getString(R.string.detailed_subproduct_widget_title),
                        subProducts[i].category)
                    widgetSubProducts.setWidgetTitle(widgetTitle)
                    widgetSubProducts.id = widgetTag
                    binding.widgetsLinearHolder.addView(widgetSubProducts)
                }
                widgetSubProducts.setSubproducts(products[i].products)
            }
        }
    }

    private fun setVariationsWidget(variations: List<Variation>) {
        // Variation choice is hidden while an offer is being applied or modified, so no variation
        // widget is added in that case.
        val isModifyingVariation = (offerId != null) || (isModifyOffer ?: false)
        if (isModifyingVariation) return

        val widgetTag = R.id.bottom_sub_product_variation_banner_holder
        var variationWidget =
            binding.widgetsLinearHolder.findViewById<WidgetProductVariations?>(widgetTag)
        if (variationWidget == null) {
            variationWidget = WidgetProductVariations(requireContext())
            variationWidget.id = widgetTag
            variationWidget.setClickListener(this)

            binding.widgetsLinearHolder.addView(variationWidget)
        }

        variationWidget.setVariationsList(variations)
    }

    override fun updatedIngredients(ingredients: List<Ingredient>) {
        // The ingredient edits are pushed to the view model, which is expected to emit a new state
        // that redraws the widgets.
        viewModel.updateIngredients(productId!!, ingredients)
    }

    override fun onBannerButtonClick(isSelected: Boolean) {
        viewModel.setBaconAndCheeseSelected(productId!!, isSelected)
    }

    override fun incrementQuantity(ingredientId: Int) {
        // Ingredient quantity changes are ignored if no product id was read from the arguments.
        productId?.let { viewModel.incrementIngredientQuantity(it, ingredientId) }
    }

    override fun decrementQuantity(ingredientId: Int) {
        productId?.let { viewModel.decrementIngredientQuantity(it, ingredientId) }
    }

    override fun onSubProductClicked(subproducts: List<Product>, nestedSubProductId: Int) {
        viewModel.updateSelectedProduct(subproducts, productId!!, nestedSubProductId)
    }

    /**
     * This maps the with/without toggle onto the same increment and decrement paths as the
     * quantity buttons.
     */
    override fun toggleWithOrWithout(ingredientId: Int, selected: Boolean) {
        if (selected) {
            productId?.let { viewModel.incrementIngredientQuantity(it, ingredientId) }
        } else {
            productId?.let { viewModel.decrementIngredientQuantity(it, ingredientId) }

        }
    }

    override fun onVariationSelected(id: Int) {
        viewModel.updateSelectedVariation(id)
    }
    /**
     * These show the info sheets that initializeInfoBottomSheets builds from the product. They do
     * nothing until a state with a product has arrived.
     */
    override fun onFirstOptionSelected() {
        infoIngredientsBottomSheet?.show(childFragmentManager, INFO_INGREDIENTS_TAG)
    }

    override fun onSecondOptionSelected() {
        infoNutritionalValuesBottomSheet?.show(childFragmentManager, INFO_NUTRITIONS_TAG)
    }

    override fun onThirdOptionSelected() {
        infoAllergensBottomSheet?.show(childFragmentManager, INFO_ALLERGENS_TAG)
    }

    /**
     * The listener is replaced on each state emission, so a click always uses the latest action
     * and alcohol flag. Alcoholic products go through a confirmation dialog first.
     */
    private fun setFooterAction(action: String, isAlcoholProduct: Boolean) {
        val footerText = when (action) {
            ARG_MENU_CONTENT_ACTION_ADD -> LocalizationProvider.getDefault().getProductPageCallToAction()
            else -> getString(R.string.action_save)
        }

        binding.footerInclude.textTitle.text = footerText
        binding.footerInclude.footerButton.setOnSafeClickListener {
            if (isAlcoholProduct) {
                showAlcoholicPopup(action)
            } else {
                applySubProductClick(action)
            }
        }
    }

    private fun applySubProductClick(action: String) {
        // A nested screen only returns to its parent and never finishes the activity or sets a
        // result.
        if (isFragmentNested) {
            goBack()
        } else {
            when (action) {
                // This returns early because finishAddProductFlow already finishes the activity,
                // which skips the shared finish at the end.
                ARG_MENU_CONTENT_ACTION_OFFER -> {
                    viewModel.updateOfferProduct(offerId!!)
                    finishAddProductFlow()
                    return
                }
                ARG_MENU_CONTENT_ACTION_PROMO -> {
                    viewModel.updatePromoProduct()
                }
                ARG_MENU_CONTENT_ACTION_ADD -> {
                    // A false result from addProductToCart means the quantity limit was reached.
                    // The error dialog's confirm button then sets the result and closes the
                    // activity.
                    if (viewModel.addProductToCart()) {
                        finishAddProductFlow()
                    } else {
                        showQuantityError { finishAddProductFlow(); activity?.finish(); }
                        return
                    }
                }
                else -> {
                    // Any other action, such as saving an edit, refreshes and stacks the product.
                    // On failure the error dialog's confirm button closes the activity without
                    // setting a result.
                    if (!viewModel.refreshAndStack()) {
                        showQuantityError { activity?.finish() }
                        return
                    }
                }
            }
            // This is reached by the promo path and by a successful save, and it finishes without
            // setting a result code.
            activity?.finish()
        }
    }

    private fun showQuantityError(action: () -> Unit) {
        showGenericError(BKApplication.getStringResource(R.string.add_increment_product_maximum_quantity_reached), object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                // The dialog is dismissed only if it is still attached, and then the caller's
                // follow-up action runs.
                if (alertGenericError.isAdded) {
                    alertGenericError.dismiss()
                }
                action.invoke()
            }
        })
    }

    private fun finishAddProductFlow() {
        // The home-delivery flag is consumed here, so only the first add after it is set returns
        // code 700 with the product_was_added extra; later adds return 701.
        if (UserSelectionsManager.isHomeDeliveryWithProduct) {
            UserSelectionsManager.isHomeDeliveryWithProduct = false
            activity?.apply { setResult(CODE_RESULT_HOME_DELIVERY_PRODUCT_SAVED, Intent().apply { putExtra("product_was_added", true) }) }
            activity?.finish()
        } else {
            activity?.setResult(CODE_RESULT_PRODUCT_SAVED)
            activity?.finish()
        }
    }

    private fun showAlcoholicPopup(action: String) {
        alcoholicDialog = ProductRules.getAlcholicBottomSheet()
        alcoholicDialog?.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            // Confirming runs the same footer action as a non-alcoholic product would, while
            // cancelling only closes the dialog.
            override fun onDialogPositiveButtonPress() {
                applySubProductClick(action)
                alcoholicDialog?.dismiss()
            }

            override fun onDialogNegativeButtonPress() {
                alcoholicDialog?.dismiss()

            }
        })

        alcoholicDialog?.show(childFragmentManager, TAG_ALCOHOLIC_POPUP)
    }

    // Removes every widget after the first child of the holder
    private fun clearSubproductWidgets(){
        // The first child is kept; every widget added by the set*Widget helpers comes after it and
        // is removed here.
        if (binding.widgetsLinearHolder.childCount > 1) {
            binding.widgetsLinearHolder.removeViewsInLayout(1, binding.widgetsLinearHolder.childCount - 1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so that the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }

    /**
     * These supply the layout and info-button ids that AbstractProductFragmentView asks for.
     */
    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_product_single
    @IdRes
    override fun getInfoButtonId(): Int = R.id.buttonInfo
}
