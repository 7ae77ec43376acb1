/*
 * Shows one product group for ordering and lets the user pick a product in it and customise that
 * product. Arguments read in initViewModel give the group, section, offer and action, and
 * onCreateView asks the activity-scoped HomeDeliveryProductVM to load the group. Each viewState
 * emission rebuilds the group list, the shown product's widgets, the total and the footer button.
 * Widgets are created on demand inside widgetsLinearHolder and found again by fixed view ids. User
 * events go to the view model with the current productId, and the footer action string decides how
 * the flow ends and which result code the activity gets.
 */
package es.welnonix.android.presentation.menus.product_group

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback
import com.bumptech.glide.Glide
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import es.welnonix.android.BKApplication
import es.welnonix.android.base.view.AbstractProductFragmentView
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.databinding.FragmentProductGroupSingleBinding
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ProductGroup
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.domain.model.belrabex.Variation
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.menus.modify_ingredients.ModifyIngredientsCallback
import es.welnonix.android.presentation.menus.product_combo.HomeDeliveryProductVM
import es.welnonix.android.presentation.menus.widget.ProductIngredientsAdapter
import es.welnonix.android.presentation.menus.widget.WidgetBannerExtra
import es.welnonix.android.presentation.menus.widget.WidgetGroupProducts
import es.welnonix.android.presentation.menus.widget.WidgetProductIngredients
import es.welnonix.android.presentation.menus.widget.WidgetProductSubproducts
import es.welnonix.android.presentation.menus.widget.WidgetProductVariations
import es.welnonix.android.provider.LocalizationProvider
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.setOnSafeClickListener
import java.math.BigDecimal

/**
 * Implements the callbacks of every widget it creates, so each widget reports its events straight
 * to this fragment, which forwards them to the view model.
 */
class ProductsGroupSingleFragment : AbstractProductFragmentView<HomeDeliveryProductVM>(),
    ProductIngredientsAdapter.IngredientActionListener, WidgetBannerExtra.BannerActionListener,
    ModifyIngredientsCallback, MoreOptionsCallback, WidgetProductSubproducts.ClickListener,
    WidgetProductVariations.ClickListener, WidgetGroupProducts.GroupItemClickListener {

    override fun getLayoutResId(): Int =
        es.welnonix.android.R.layout.fragment_product_group_single

    override fun getInfoButtonId(): Int =
        es.welnonix.android.R.id.buttonInfo

    private var _binding: FragmentProductGroupSingleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only set
     * between those two calls.
     */
    private val binding get() = _binding!!

    /**
     * Read from arguments in initViewModel and needed as non-null in onCreateView; getInt gives 0
     * when the key is absent.
     */
    private var groupId: Int? = null

    /**
     * A non-null offer id hides the total and the variations widget, and the OFFER action passes
     * it to the view model.
     */
    private var offerId: String? = null
    private var sessionMId: String? = null
    private var isModifyOffer: Boolean? = null
    /**
     * When true, the total is hidden and the footer button only goes back, whatever the action.
     */
    private var isFragmentNested = false

    /**
     * Id of the product shown now. Set from the favourite product in bindViewState or from a group
     * item click, and sent with every ingredient, banner and subproduct event.
     */
    private var productId: Int? = null
    /**
     * Must be a string that Color.parseColor accepts, since setHeaderWidget parses it for the
     * title colour; it is also passed to the view model.
     */
    private var productColor: String = BKApplication.getColorString(es.welnonix.android.R.color.sepia)

    private var parentProduct: Product? = null
    /**
     * Subtracted from each price the view model emits before the total is drawn.
     */
    private var discountAmount: BigDecimal = BigDecimal.ZERO

    private var alcoholicDialog: BKTwoOptionsAlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loading starts before the layout is inflated; the result arrives later through the
        // viewState observer set up in bindViewState.
        viewModel.getGroupContent(groupId!!, sectionId!!, productColor)
        _binding = FragmentProductGroupSingleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonBack.setOnClickListener {
            activity?.onBackPressed()
        }

        if (isFragmentNested) {
            binding.footerInclude.textTotal.visibility = View.GONE
        }

        setupInitialFieldsState()
    }

    override fun initViewModel() {
        viewModel =
            ViewModelProvider(requireActivity()).get(HomeDeliveryProductVM::class.java)
        // The action string given to the view model is the one that setFooterAction and
        // applySubProductClick later branch on.
        arguments?.let {
            groupId = it.getInt("ARG_MENU_CONTENT_ID_GROUP")
            // -150 is a sentinel for a missing section; for example, an argument bundle without
            // the key yields -150, which the check below turns into null.
            sectionId = it.getInt("product_section_id", -150)
            offerId = it.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)
            viewModel.setAction(it.getString("ARG_MENU_CONTENT_IS_ACTION"))
        }
        if (sectionId == -150) {
            sectionId = null
        }
    }

    /**
     * Rebuilds everything that depends on one product: the discount badge, the header, then the
     * optional widgets after the old ones are cleared, and last the info bottom sheets used by the
     * more-options callbacks.
     */
    private fun setContentForProduct(product: Product) {
        // Badge and text show only when the product has a discount percentage, which is also
        // formatted into the percent template.
        listOf(binding.headerInclude.cardDiscount, binding.headerInclude.tvDiscount).forEach {
            it.setVisibleIf(product.discountPercentage != null)
        }
        product.discountPercentage?.let {
            val discount =
                BKApplication.getStringResource(es.welnonix.android.R.string.percent_template, it)
            binding.headerInclude.tvDiscount.text = discount
        }

        setHeaderWidget(product, productColor)
        // Clearing first removes the previous product's widgets, so the findViewById lookups below
        // miss and build fresh widgets for this product.
        clearSubproductWidgets()
        if (product.variations.isNotEmpty()) {
            // A single variation offers no choice, so a widget is built only for two or more.
            if (product.variations.size > 1) {
                setVariationsWidget(product.variations)
            }
        }
        if (product.ingredients.isNotEmpty()) {
            setIngredientsWidget(product.ingredients)
        }
        if (!product.subProducts.isNullOrEmpty()) {
            setSubProductsWidgets(product.subProducts!!)
        }
        initializeInfoBottomSheets(product)
    }

    /**
     * Runs on every emission. When the state carries a group, the first product flagged favourite
     * becomes the shown product, so the selection follows that flag; if none is flagged, productId
     * and the content stay as they were.
     */
    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            if (state.productGroup != null) {
                val newProduct = state.productGroup!!.products.firstOrNull { product ->
                    product.favourite
                }
                setGroupProductsWidget(state.productGroup!!)
                newProduct?.let { product ->
                    productId = product.id
                    setHeaderWidget(product, productColor)
                    setContentForProduct(product)
                }
            }
            // For example, an emitted 8.50 with discountAmount 0.00 shows 8.50; a null price stays
            // null.
            var priceDisplayed: BigDecimal? = state.priceDisplayed
            if (priceDisplayed != null) {
                priceDisplayed = priceDisplayed.subtract(discountAmount)
            }
            updateProductTotal(priceDisplayed)
            // Rebinds the footer click listener on each emission, so a click always uses the
            // latest action and alcohol flag.
            setFooterAction(state.action, state.isAlcoholicProduct)
            if (state.isError) {
                showGenericError(state.errorMessage)
                // Besides the user-facing error, a long debug toast repeats the message.
                BKApplication.notifyDebugWithToast(
                    "DEBUG: SOMETHING WENT WRONG: ${state.errorMessage}",
                    Toast.LENGTH_LONG
                )
            }
        }
    }

    override fun updatedIngredients(ingredients: List<Ingredient>) {
        viewModel.updateIngredients(productId!!, ingredients)
    }

    override fun onBannerButtonClick(isSelected: Boolean) {
        viewModel.setBaconAndCheeseSelected(productId!!, isSelected)
    }

    /**
     * Ingredient events are dropped while no product is selected.
     */
    override fun incrementQuantity(ingredientId: Int) {
        productId?.let {
            viewModel.incrementIngredientQuantity(it, ingredientId)
        }
    }

    override fun decrementQuantity(ingredientId: Int) {
        productId?.let {
            viewModel.decrementIngredientQuantity(it, ingredientId)
        }
    }

    /**
     * Maps the with-or-without switch onto the same increment and decrement calls used for
     * quantities.
     */
    override fun toggleWithOrWithout(ingredientId: Int, add: Boolean) {
        if (add) {
            productId?.let {
                viewModel.incrementIngredientQuantity(it, ingredientId)
            }
        } else {
            productId?.let {
                viewModel.decrementIngredientQuantity(it, ingredientId)
            }
        }
    }

    override fun onVariationSelected(id: Int) {
        viewModel.updateSelectedVariation(id)
    }

    /**
     * The three more-options entries open the ingredients, nutrition and allergen sheets; a sheet
     * that is still null makes the call do nothing.
     */
    override fun onFirstOptionSelected() {
        infoIngredientsBottomSheet?.show(childFragmentManager, "INFO_INGREDIENTS_BOTTOM_SHEET")
    }

    override fun onSecondOptionSelected() {
        infoNutritionalValuesBottomSheet?.show(
            childFragmentManager,
            "INFO_NUTRITIONS_BOTTOM_SHEET"
        )
    }

    override fun onThirdOptionSelected() {
        infoAllergensBottomSheet?.show(childFragmentManager, "INFO_ALLERGENS_BOTTOM_SHEET")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference after the view is destroyed.
        _binding = null
    }

    //Logic Business
    private fun setupInitialFieldsState() {
        // In offer mode, or when modifying an offer, no total is shown.
        if (offerId != null || isModifyOffer == true) {
            binding.footerInclude.textTotal.visibility = View.GONE
        }
    }

    private fun updateProductTotal(price: BigDecimal?) {
        // Rounds half-even and appends the euro sign; for example, 7.345 becomes 7.34 if
        // roundHalfEven keeps two decimals.
        binding.footerInclude.textTotal.text = "${price?.roundHalfEven()} €"
    }

    private fun setHeaderWidget(product: Product, productColor: String) {
        binding.headerInclude.textProductTitle.text = product.name
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        binding.headerInclude.textProductTitle.setTextColor(Color.parseColor(productColor))
        binding.headerInclude.textProductDescription.text = product.description
        Glide.with(requireActivity()).load(product.image)
            .into(binding.headerInclude.imageProduct)
    }

    /**
     * Find-or-create by a fixed id: the widget and its listeners are set up once, and each later
     * call only replaces the ingredient list.
     */
    private fun setIngredientsWidget(ingredients: List<Ingredient>) {
        var widget =
            binding.widgetsLinearHolder.findViewById<WidgetProductIngredients>(PRODUCT_INGREDIENTS_WIDGET_ID)

        if (widget == null) {
            widget = WidgetProductIngredients(requireContext())
            widget.id = PRODUCT_INGREDIENTS_WIDGET_ID
            widget.setActionListener(childFragmentManager, this, this)
            binding.widgetsLinearHolder.addView(widget)
        }
        widget.setExtrasList(ingredients)
    }

    /**
     * One widget per subproduct category, each with id base plus index; for example, two
     * categories get ids 634623783 and 634623784.
     */
    private fun setSubProductsWidgets(subproducts: List<Subproduct>) {
        for (index in subproducts.indices) {
            val widgetId = PRODUCT_SUBPRODUCT_WIDGET_ID + index
            var widget =
                binding.widgetsLinearHolder.findViewById<WidgetProductSubproducts>(widgetId)

            if (widget == null) {
                widget = WidgetProductSubproducts(requireContext())
                widget.setClickListener(this)
                // The category title is set only when the widget is created; a reused widget keeps
                // its title and only gets new products.
                widget.setWidgetTitle(
                    String.format(
                        getString(es.welnonix.android.R.string.detailed_subproduct_widget_title),
                        subproducts[index].category
                    )
                )
                widget.id = widgetId
                binding.widgetsLinearHolder.addView(widget)
            }
            widget.setSubproducts(subproducts[index].products)
        }
    }

    /**
     * The group list widget is kept across product changes; its title falls back to the group name
     * when the description is null.
     */
    private fun setGroupProductsWidget(group: ProductGroup) {
        var widget =
            binding.widgetsLinearHolder.findViewById<WidgetGroupProducts>(PRODUCT_GROUP_WIDGET_ID)
        if (widget == null) {
            widget = WidgetGroupProducts(requireContext())
            widget.setClickListener(this)
            widget.setWidgetTitle(group.description ?: group.name)
            widget.id = PRODUCT_GROUP_WIDGET_ID
            binding.widgetsLinearHolder.addView(widget)
            widget.setSubproducts(group.products)
        } else {
            widget.setSubproducts(group.products)
        }
    }

    private fun setVariationsWidget(variations: List<Variation>) {
        // Variations cannot be changed in offer or modify-offer mode.
        if (offerId != null || isModifyOffer == true) return
        var widget =
            binding.widgetsLinearHolder.findViewById<WidgetProductVariations>(PRODUCT_VARIATION_WIDGET_ID)

        if (widget == null) {
            widget = WidgetProductVariations(requireContext())
            widget.id = PRODUCT_VARIATION_WIDGET_ID
            widget.setClickListener(this)
            binding.widgetsLinearHolder.addView(widget)
        }

        widget.setVariationsList(variations)
    }

    private fun setFooterAction(action: String, isAlcoholProduct: Boolean) {
        // Only the add action shows the localised call-to-action; every other action is labelled
        // as save.
        val message = if (action == "ARG_MENU_CONTENT_ACTION_ADD") {
            LocalizationProvider.getDefault().getProductPageCallToAction()
        } else {
            getString(es.welnonix.android.R.string.action_save)
        }

        binding.footerInclude.textTitle.text = message
        binding.footerInclude.footerButton.setOnSafeClickListener {
            // Alcoholic products need confirmation in a dialog before the action runs.
            if (isAlcoholProduct) {
                showAlcoholicPopup(action)
            } else {
                applySubProductClick(action)
            }
        }
    }

    /**
     * Performs the footer action. A nested fragment only goes back; otherwise the action string
     * chooses how the product is stored and how the activity ends.
     */
    private fun applySubProductClick(action: String) {
        if (isFragmentNested) {
            goBack()
        } else {
            when (action) {
                "ARG_MENU_CONTENT_ACTION_OFFER" -> {
                    // offerId must be set for this branch, because it is unwrapped with !!.
                    viewModel.updateOfferProduct(offerId!!)
                    finishAddProductFlow()
                }
                "ARG_MENU_CONTENT_ACTION_PROMO" -> {
                    viewModel.updatePromoProduct()
                    activity?.finish()
                }
                "ARG_MENU_CONTENT_ACTION_ADD" -> {
                    // With no selected product, nothing is added and the activity just finishes.
                    if (productId != null) {
                        val isAddProductToCartSuccessful =
                            viewModel.addProductFromGroupToCart(productId!!)
                        if (isAddProductToCartSuccessful) {
                            finishAddProductFlow()
                        } else {
                            showQuantityError { finishAddProductFlow(); activity?.finish() }
                            // Returning here keeps the activity open until the user confirms the
                            // error dialog, whose callback then ends the flow.
                            return
                        }
                    }
                    activity?.finish()
                }
                else -> {
                    // Any other action, such as save, goes through refreshAndStack; a false result
                    // means the quantity limit was hit and the error dialog is shown.
                    val isRefreshAndStackSuccessful = viewModel.refreshAndStack()
                    if (!isRefreshAndStackSuccessful) {
                        showQuantityError { activity?.finish() }
                        return
                    }
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Shows the maximum-quantity error. On confirm, the dialog is dismissed only if it is still
     * attached, then the given action runs.
     */
    private fun showQuantityError(action: () -> Unit) {
        showGenericError(
            BKApplication.getStringResource(es.welnonix.android.R.string.add_increment_product_maximum_quantity_reached),
            object :
                BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    alertGenericError.apply {
                        if (isAdded) dismiss()
                    }
                    action()
                }
            })
    }

    /**
     * Ends the add flow with a result code. 700 plus the product_was_added extra goes back when
     * the shared home-delivery flag was set, and the flag is cleared so later flows do not see it;
     * in every other case the code is 701.
     */
    private fun finishAddProductFlow() {
        if (UserSelectionsManager.isHomeDeliveryWithProduct) {
            UserSelectionsManager.isHomeDeliveryWithProduct = false
            activity?.let {
                val resultCode: Int = 700
                val result = Intent()
                result.putExtra("product_was_added", true)
                it.setResult(resultCode, result)
            }
            activity?.finish()
        } else {
            activity?.setResult(701)
            activity?.finish()
        }
    }

    private fun showAlcoholicPopup(action: String) {
        // A new dialog is made on each click, and alcoholicDialog keeps only the latest one.
        alcoholicDialog = ProductRules.getAlcholicBottomSheet()
        alcoholicDialog?.setCallback(object :
            BKTwoOptionsAlertDialog.GenericDialogActions {

            override fun onDialogPositiveButtonPress() {
                // The positive button runs the same action the footer would have run, then closes
                // the dialog; the negative button only closes it.
                applySubProductClick(action)
                alcoholicDialog?.dismiss()
            }

            override fun onDialogNegativeButtonPress() {
                alcoholicDialog?.dismiss()
            }

        })

        alcoholicDialog?.show(childFragmentManager, "dialog_alcoholic_product")
    }

    // Keeps the first two children of the holder and drops the product-specific widgets
    private fun clearSubproductWidgets() {
        // removeViewsInLayout runs only when more than the two kept children are present.
        if (binding.widgetsLinearHolder.childCount > 2) {
            binding.widgetsLinearHolder.removeViewsInLayout(
                2,
                binding.widgetsLinearHolder.childCount - 2
            )
        }
    }

    override fun onSubProductClicked(subproducts: List<Product>, checkedButtonId: Int) {
        // The choice is recorded against the product shown now, so productId must already be set.
        viewModel.updateSelectedSubproductForGroup(subproducts, productId!!, checkedButtonId)
    }

    /**
     * Finds the clicked product by id in the list the widget passed in, makes it current, tells
     * the view model and rebuilds the product content; an id not in the list changes nothing.
     */
    override fun onGroupItemClicked(products: List<Product>, productId: Int) {
        for (product in products) {
            if (product.id == productId) {
                this.productId = product.id
                setHeaderWidget(product, productColor)
                viewModel.selectProductInGroup(product, productColor)
                setContentForProduct(product)
            }
        }
    }

    /**
     * Fixed view ids used to find the dynamic widgets again inside widgetsLinearHolder; subproduct
     * widget ids are offsets from PRODUCT_SUBPRODUCT_WIDGET_ID.
     */
    companion object {
        private const val PRODUCT_INGREDIENTS_WIDGET_ID = 634623781
        private const val PRODUCT_VARIATION_WIDGET_ID = 634623782
        private const val PRODUCT_SUBPRODUCT_WIDGET_ID = 634623783
        private const val PRODUCT_GROUP_WIDGET_ID = 634623785
    }
}
