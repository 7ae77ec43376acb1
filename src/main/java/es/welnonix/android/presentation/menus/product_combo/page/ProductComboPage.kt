/*
 * Shows one section of a combo product as a vertical stack of widgets in widgetsLinearHolder,
 * driven by the viewState of the activity-scoped HomeDeliveryProductVM. Each render uses the
 * section and ProductRules to choose a group-products selector, an ingredients editor or a
 * subproduct chooser, plus a sauce banner. Widgets are looked up by fixed view ids, so repeated
 * renders update them instead of stacking copies. User actions come back through the implemented
 * listener interfaces and become view-model calls keyed by sectionId, or by sauceKey for sauces.
 * Arguments are read in onCreateView, and several handlers force-unwrap sectionId or sauceKey.
 */
package es.welnonix.android.presentation.menus.product_combo.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.business.order.ProductRules
import es.welnonix.android.databinding.FragmentProductComboPageBinding
import es.welnonix.android.domain.model.belrabex.Ingredient
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.domain.model.belrabex.ProductGroup
import es.welnonix.android.domain.model.belrabex.Subproduct
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog.GenericDialogActions
import es.welnonix.android.presentation.common.bottom_sheet.checkable_product.sauce.SauceBottomSheet
import es.welnonix.android.presentation.common.bottom_sheet.checkable_product.sauce.SauceBottomSheetCallback
import es.welnonix.android.presentation.menus.modify_ingredients.ModifyIngredientsCallback
import es.welnonix.android.presentation.menus.product_combo.HomeDeliveryProductVM
import es.welnonix.android.presentation.menus.product_combo.ProductComboView
import es.welnonix.android.presentation.menus.widget.ProductIngredientsAdapter
import es.welnonix.android.presentation.menus.widget.WidgetBannerExtra
import es.welnonix.android.presentation.menus.widget.WidgetGroupProducts
import es.welnonix.android.presentation.menus.widget.WidgetGroupProducts.GroupItemClickListener
import es.welnonix.android.presentation.menus.widget.WidgetProductIngredients
import es.welnonix.android.presentation.menus.widget.WidgetProductSubproducts

/*
 Fragment organizing the UI for one section of a combo product
 */
class ProductComboPage : AbstractFragmentView<HomeDeliveryProductVM>(),
    ProductIngredientsAdapter.IngredientActionListener,
    ModifyIngredientsCallback, WidgetProductSubproducts.ClickListener, WidgetBannerExtra.BannerActionListener,
    SauceBottomSheetCallback, GroupItemClickListener {

    private var _binding: FragmentProductComboPageBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Sauce map cached from viewState on the favourite-product path, so onGroupItemClicked can
     * redraw the sauce banner; while it is null, that redraw skips the banner.
     */
    private var sauces: HashMap<Int, Product>? = null
    /**
     * Filled from the product-id argument; it selects which Subproduct entry this page renders and
     * keys most view-model calls.
     */
    private var sectionId: Int? = null
    /**
     * Bundle.getInt returns 0 when the key was never put, so a page created with a null sectionId
     * gets 0 here.
     */
    private var parentSectionId: Int? = null
    private var group: ProductGroup? = null
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private var alcoholicDialog: BKTwoOptionsAlertDialog? = null

    /**
     * Set in onCreate; onCreateView reads isNested() from it, so onCreate must have run first.
     */
    private lateinit var parentView: ProductComboView

    /**
     * Held on the instance rather than in the arguments Bundle, so a system-recreated page has it
     * null and skips the forwarding.
     */
    private var groupItemClickListener: GroupItemClickListener? = null

    /**
     * Set in onCreateView: on a nested parent it is parentSectionId, otherwise sectionId; for
     * example, nested with section 3 and product 7 gives 3.
     */
    var sauceKey: Int? = null // The key for the sauce

    companion object {
        private const val ARG_COMBO_PAGE_PARENT_ID = "ARG_COMBO_PAGE_PARENT_ID"
        private const val ARG_COMBO_PAGE_PRODUCT_ID = "ARG_COMBO_PAGE_PRODUCT_ID"
        private const val PRODUCT_SECTION_ID = "product_section_id"

        /**
         * Fixed view ids let each find-or-create helper reuse the widget already in the holder.
         */
        private const val SAUCE_INGREDIENT_WIDGET_ID = 634623781
        private const val SAUCE_SALSA_WIDGET_ID = 634623784
        private const val SAUCE_GROUP_WIDGET_ID = 634623785
        private const val SAUCE_SUBPRODUCT_WIDGET_ID = 634623783

        /**
         * productId is stored under the product-id key and later read as sectionId; sectionId is
         * written only when non-null.
         */
        fun newInstance(
            productId: Int,
            sectionId: Int?,
            pageIndex: Int,
            productGroupListener: GroupItemClickListener?
        ): ProductComboPage = ProductComboPage().apply {
            arguments = Bundle().apply {
                putInt(ARG_COMBO_PAGE_PRODUCT_ID, productId)
                sectionId?.let {
                    putInt(PRODUCT_SECTION_ID, it)
                }
                putInt(ARG_COMBO_PAGE_PARENT_ID, pageIndex)
            }
            groupItemClickListener = productGroupListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment must implement ProductComboView; otherwise the cast failure is
        // rethrown with a message that names the parent.
        parentView = try {
            parentFragment as ProductComboView
        } catch (e: ClassCastException) {
            // The message is the fragment name followed by the "must implement" text.
            throw ClassCastException(
                BKApplication.getFragmentName(this.parentFragment.toString()) +
                    "'s parent must implement ${ProductComboView::class.java.canonicalName}"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductComboPageBinding.inflate(inflater, container, false)

        arguments?.let {
            sectionId = it.getInt(ARG_COMBO_PAGE_PRODUCT_ID)
            parentSectionId = it.getInt(PRODUCT_SECTION_ID)
            // Uses parentView, so this relies on onCreate having already assigned it.
            sauceKey = if (parentView.isNested()) parentSectionId else sectionId
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun getLayoutResId(): Int = R.layout.fragment_product_combo_page

    override fun initViewModel() {
        // Scoped to the activity, so this page shares its state with the other pages and the
        // parent that use the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(HomeDeliveryProductVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { viewState ->
            if (viewState.isError) {
                // 1) Handle any errors
                showGenericError(viewState.errorMessage)
            } else {
                // 2) If we have a productGroup, process it
                viewState.productGroup?.let { productGroup ->
                    group = productGroup
                    // In section 1, the group widget is set once per product with the same group;
                    // the find-by-id in setGroupProductsWidget turns repeat calls into updates.
                    for (product in productGroup.products) {
                        // Section 1 shows the group widget
                        if (sectionId != null && sectionId == 1) {
                            setGroupProductsWidget(productGroup)
                        } else {
                            // Otherwise, set ingredients if product is favourite
                            if (product.favourite) {
                                // If it has sub-products, set ingredients and sauce
                                product.subProducts?.let { subProducts ->
                                    setIngredientsAndSalsa(
                                        subProducts = subProducts,
                                        sauces = viewState.sauces,
                                        productName = product.name
                                    )
                                    // Cached only here, after a favourite product with subproducts
                                    // has been rendered.
                                    sauces = viewState.sauces
                                }
                            }
                        }
                    }
                }

                // 3) If product (single item) has sub-products to handle
                viewState.product?.subProducts?.let { subProducts ->
                    setIngredientsAndSalsa(
                        subProducts = subProducts,
                        sauces = viewState.sauces,
                        productName = viewState.product?.name
                    )
                }
            }
        }
    }

    /**
     * The sauce banner built in setSalsaBanner installs its own listener instead of this one.
     */
    override fun onBannerButtonClick(isSelected: Boolean) {
        viewModel.setBaconAndCheeseSelected(sectionId!!, isSelected)
    }

    override fun incrementQuantity(ingredientId: Int) {
        // Does nothing when sectionId is null, unlike the handlers that force-unwrap it.
        sectionId?.let { viewModel.incrementIngredientQuantity(it, ingredientId) }
    }

    override fun decrementQuantity(ingredientId: Int) {
        sectionId?.let { viewModel.decrementIngredientQuantity(it, ingredientId) }
    }

    override fun updatedIngredients(ingredients: List<Ingredient>) {
        // Throws if sectionId was never read from the arguments.
        viewModel.updateIngredients(sectionId!!, ingredients)
    }

    override fun toggleWithOrWithout(
        ingredientId: Int,
        selected: Boolean
    ) {
        if (selected) {
            // If user checks "with," we increment the ingredient
            sectionId?.let {
                viewModel.incrementIngredientQuantity(it, ingredientId)
            }
        } else {
            // If user unchecks "with," we decrement the ingredient
            sectionId?.let {
                viewModel.decrementIngredientQuantity(it, ingredientId)
            }
        }
    }

    override fun onSubProductClicked(subproducts: List<Product>, nestedSubProductId: Int) {
        for (subProduct in subproducts) {
            if (subProduct.id == nestedSubProductId) {
                // The sauce for this section is cleared before any confirmation dialog, so it is
                // reset even if the user later picks a different product.
                viewModel.clearSauce(subProduct, sauceKey!!)
                if (ProductRules.isProductAlcoholic(subProduct)) {
                    // Alcoholic products ask for confirmation first; the choice is applied from
                    // the dialog callbacks.
                    showAlcoholicPopup(subProduct, subproducts, nestedSubProductId)
                } else {
                    applySubProductClick(subProduct, subproducts, nestedSubProductId)
                }
            }
        }
    }

    private fun setIngredientsAndSalsa(
        subProducts: List<Subproduct>,
        sauces: HashMap<Int, Product>?,
        productName: String?
    ) {
        for (subProduct in subProducts) {
            // Only the entry whose id equals this page's sectionId is rendered; the others belong
            // to other pages.
            if (subProduct.id == sectionId) {
                // Show ingredients or sub-product widget
                if (ProductRules.shouldShowIngredients(subProduct)) {
                    // Reads products[0], so this branch relies on shouldShowIngredients only
                    // passing subproducts that have at least one product.
                    setIngredientsWidget(subProduct.products[0].ingredients)
                } else if (subProduct.products.isNotEmpty()) {
                    // Wraps the single entry in a list, so setSubProductsWidgets uses offset 0 and
                    // the id SAUCE_SUBPRODUCT_WIDGET_ID.
                    setSubProductsWidgets(listOf(subProduct))
                }

                // Show Salsa Banner if condition is true
                if (ProductRules.shouldShowSalsaBanner(subProduct) && sauces != null) {
                    // A missing key yields null, which makes the banner offer "add" rather than
                    // "remove".
                    val currentSauce = sauces[sauceKey!!]
                    setSalsaBanner(
                        productName ?: getString(R.string.menu_dip_default),
                        currentSauce
                    )
                }
            }
        }
    }


    private fun applySubProductClick(
        subProduct: Product,
        subproducts: List<Product>,
        subProductSelectedId: Int
    ) {
        // Only customizable products open a details screen, which is a combo or a single-product
        // screen depending on the type.
        if (ProductRules.isCustomizable(subProduct)) {
            val actionDestination =
                if (ProductRules.isCombo(subProduct.type)) {
                    R.id.comboProductDetailsFragment
                } else {
                    R.id.singleProductDetailsFragment
                }

            // The parent's observer is paused before leaving for the details screen.
            parentView.pauseObserver()
            // The base product sent along is the single product when no group was rendered, or the
            // first favourite in the group; it can be null.
            val product: Product? =
                if (group == null) {
                    viewModel.viewState.value?.product
                } else {
                    viewModel.viewState.value?.productGroup?.products?.let {
                        it.find { p -> p.favourite }
                    }
                }
            // The selection update below runs whether or not navigation happened.
            navigateToProduct(
                actionDestination, // This action should point to the product details
                subProduct.id,
                sectionId!!,
                product
            )
        }

        // Update selection regardless
        viewModel.updateSelectedProduct(
            subproducts,
            sectionId!!,
            subProductSelectedId
        )
    }

    override fun sauceSelected(selectedSauce: Product) {
        // Called by SauceBottomSheet; the choice is stored under sauceKey, the same key the banner
        // reads back.
        viewModel.setSelectedSauce(sauceKey!!, selectedSauce)
    }

    /**
     * The banner text switches only when setSalsaBanner runs again with the updated sauce map.
     */
    override fun removeSauce() {
        sauceKey?.let {
            viewModel.setSelectedSauce(it, null)
        }
    }

    /**
     * Every product whose id matches is rendered, and only products with subproducts are forwarded
     * to the outer listener.
     */
    override fun onGroupItemClicked(products: List<Product>, productId: Int) {
        products.forEach {
            if (it.id == productId) {
                it.subProducts?.let { sub ->
                    setIngredientsAndSalsa(sub, sauces, it.name)
                    groupItemClickListener?.onGroupItemClicked(products, productId)
                }
            }
        }
    }

    /**
     * Without a group, the existing widget is reused and only its list is replaced.
     */
    private fun setIngredientsWidget(ingredients: List<Ingredient>) {
        var widget =
            binding.widgetsLinearHolder.findViewById<WidgetProductIngredients>(SAUCE_INGREDIENT_WIDGET_ID)
        if (widget != null && group != null) {
            // With a group present, an existing ingredients widget is removed from the holder,
            // and a fresh widget is then appended at the end.
            binding.widgetsLinearHolder.removeView(widget)
        }
        // Covers both the first render and the group case, where the old widget was just removed.
        if (widget == null || group != null) {
            widget = WidgetProductIngredients(requireContext())
            widget.id = SAUCE_INGREDIENT_WIDGET_ID
            widget.setActionListener(childFragmentManager, this, this)
            binding.widgetsLinearHolder.addView(widget)
        }
        // Runs on both paths, so a reused widget always shows the latest ingredient list.
        widget.setExtrasList(ingredients)
    }

    private fun setGroupProductsWidget(group: ProductGroup) {
        val widget =
            binding.widgetsLinearHolder.findViewById<WidgetGroupProducts>(SAUCE_GROUP_WIDGET_ID)
        if (widget == null) {
            val widgetNew = WidgetGroupProducts(requireContext())
            widgetNew.setClickListener(this)
            // The group widget gets an empty title.
            widgetNew.setWidgetTitle("")
            widgetNew.id = SAUCE_GROUP_WIDGET_ID
            binding.widgetsLinearHolder.addView(widgetNew)
            widgetNew.setSubproducts(group.products)
        } else {
            widget.setSubproducts(group.products)
        }
    }

    /**
     * Each index i gets the id SAUCE_SUBPRODUCT_WIDGET_ID + i, so the widget for a given index is
     * found again on later renders.
     */
    private fun setSubProductsWidgets(subProduct: List<Subproduct>) {
        val count = subProduct.size
        for (i in 0 until count) {
            var widget = binding.widgetsLinearHolder
                .findViewById<WidgetProductSubproducts>(SAUCE_SUBPRODUCT_WIDGET_ID + i)
            if (widget == null) {
                widget = WidgetProductSubproducts(requireContext())
                widget.id = SAUCE_SUBPRODUCT_WIDGET_ID + i
                binding.widgetsLinearHolder.addView(widget)
                // Title and click listener are set only when the widget is created; later renders
                // replace only its product list.
                widget.setWidgetTitle(
                    String.format(
                        getString(R.string.detailed_subproduct_widget_title),
                        subProduct[i].category
                    )
                )
                widget.setClickListener(this) // Set this fragment as the click listener
            }
            widget.setSubproducts(subProduct[i].products)
        }
    }

    /**
     * The button shows "remove" when a sauce is linked and "add" when it is not, and it is
     * refreshed on every call.
     */
    private fun setSalsaBanner(title: String, linkedSalsa: Product?) {
        val buttonTextId =
            if (linkedSalsa != null) R.string.widget_extra_banner_sauce_button_remove
            else R.string.widget_extra_banner_sauce_button_add
        var widget =
            binding.widgetsLinearHolder.findViewById<WidgetBannerExtra?>(SAUCE_SALSA_WIDGET_ID)
        if (widget == null) {
            widget = WidgetBannerExtra(requireContext(), null)
            widget.id = SAUCE_SALSA_WIDGET_ID
            widget.setButtonText(buttonTextId)
            widget.setBannerType(WidgetBannerExtra.TYPE_EXTRAS_SALSA)
            widget.setBannerText(R.string.widget_extra_banner_sauce_message)
            // This listener captures the title from the first call; later calls do not replace it.
            widget.setActionListener(object : WidgetBannerExtra.BannerActionListener {
                override fun onBannerButtonClick(isSelected: Boolean) {
                    // The action is chosen by comparing the button's current text to the "remove"
                    // string, so it follows the latest setButtonText call.
                    if (widget?.getButtonText() == getString(R.string.widget_extra_banner_sauce_button_remove)) {
                        removeSauce()
                    } else {
                        // Opens the sauce picker with the sauces the view model holds for this
                        // key; the result returns through sauceSelected.
                        SauceBottomSheet.newInstance(viewModel.getSauces(sauceKey!!), title)
                            .show(childFragmentManager, "TAG")
                    }
                }
            })
            binding.widgetsLinearHolder.addView(widget)
        }
        // Runs for both new and reused banners, so the label follows the current sauce.
        widget.setButtonText(buttonTextId)
    }

    private fun showAlcoholicPopup(
        subProduct: Product,
        subproducts: List<Product>,
        subProductSelectedId: Int
    ) {
        // The dialog comes from ProductRules; a new one is built on each alcoholic click and
        // replaces the field.
        alcoholicDialog = ProductRules.getAlcholicBottomSheet()
        alcoholicDialog?.setCallback(object : GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                applySubProductClick(subProduct, subproducts, subProductSelectedId)
                alcoholicDialog?.dismiss()
            }

            override fun onDialogNegativeButtonPress() {
                // Declining selects the first subproduct instead. The list is not empty here,
                // because it contained the clicked product.
                applySubProductClick(subproducts[0], subproducts, subproducts[0].id)
                alcoholicDialog?.dismiss()
            }
        })
        alcoholicDialog?.show(childFragmentManager, "dialog_alcoholic_product")
    }
}
