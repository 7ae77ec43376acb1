/*
 * Shows the details of one product inside its host activity and finishes that activity once the
 * user confirms an add, edit, offer or promo action. The bundle read in onViewCreated feeds
 * viewModel.setup, and the view-state observers then fill the header, price, ingredient list and
 * modifier widgets. Ingredient and sub-product widgets report changes through listeners that
 * recompute the footer price. The footer button branches on viewModel.operation and may pass
 * through an alcohol confirmation and an optional-products dialog before the result is set on the
 * activity.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.single

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.twooptions.BKTwoOptionsAlertDialog
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.api.response.Option
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.business.order.MobileOrderProductRules
import com.belrabex.mo.databinding.FragmentSingleProductDetailsMoBinding
import com.belrabex.mo.databinding.LayoutFooterButtonWithCashMoBinding
import com.belrabex.mo.databinding.LayoutWidgetProductHeaderBinding
import com.belrabex.mo.utils.MobileOrderNavigationCodes
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback
import com.belrabex.mo.ux.productdetails.ProductDetailsBackButtonManager
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.complete.CompleteProductDialogFragment
import com.belrabex.mo.ux.productdetails.presentation.NestedProductNavigator
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivityCaller
import com.belrabex.mo.ux.productdetails.presentation.dialog.ModifyIngredientsCallback
import com.belrabex.mo.ux.productdetails.presentation.fragment.InfoButtonComponent
import com.belrabex.mo.ux.productdetails.presentation.fragment.PriceHolder
import com.belrabex.mo.ux.productdetails.presentation.fragment.ProductDetailsFragmentVM
import com.belrabex.mo.ux.productdetails.widget.WidgetBannerExtra
import com.belrabex.mo.ux.productdetails.widget.WidgetProductSubproducts
import com.belrabex.mo.ux.productdetails.widget.ingredient.IngredientSelectionListener
import com.belrabex.mo.ux.productdetails.widget.ingredient.WidgetIngredientList
import com.belrabex.mo.utils.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Acts as callback target for ingredient edits, price refreshes, nested-product navigation and the
 * more-options sheet. Each of these routes back into the shared viewModel.
 */
class SingleProductDetailsFragment : AbstractFragmentView<ProductDetailsFragmentVM>(),
    ModifyIngredientsCallback,
    PriceHolder, NestedProductNavigator, MoreOptionsCallback {

    override val layoutResId: Int = R.layout.fragment_single_product_details_mo

    private var _binding: FragmentSingleProductDetailsMoBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so only
     * view-lifecycle code may touch it.
     */
    private val binding get() = _binding!!

    private lateinit var infoComponent: InfoButtonComponent
    // region ProductFragment components
    private var widgetProductHeaderBinding: LayoutWidgetProductHeaderBinding? = null
    private var widgetFooterButtonWithCashMoBinding: LayoutFooterButtonWithCashMoBinding? = null

    // endregion

    private var alcoholicDialog: BKTwoOptionsAlertDialog? = null
    /**
     * Taken from the bundle in dataBundleLoaded. Only the value "COUPONS" changes the header,
     * adding the size text and coupon colours.
     */
    private var sectionKey: String? = null

    override fun bindViewComponentsState() {
        // Four observed streams drive the whole layout: header text and image, formatted price,
        // ingredient list and one sub-product widget per modifier.
        val viewState = viewModel.viewState

        viewState.headerInfo.observe { productHeaderInfo ->
            widgetProductHeaderBinding?.textProductTitle?.text = productHeaderInfo.name
            widgetProductHeaderBinding?.textProductDescription?.text = productHeaderInfo.description

            Glide.with(this)
                .load(productHeaderInfo.image)
                .apply(RequestOptions())
                .into(widgetProductHeaderBinding?.imageProduct!!)

            // Coupon products are the only ones that show the size line; every other section
            // leaves it as laid out.
            if (sectionKey == "COUPONS") {
                widgetProductHeaderBinding?.textProductSize?.visibility = View.VISIBLE
                widgetProductHeaderBinding?.textProductSize?.text = productHeaderInfo.size
                applyDesignForCoupon()
            }
        }
        // The price observer formats a float through a string resource, while updatePrice writes
        // the view model's own total string into the same view.
        viewState.productPrice.observe { price ->
            widgetFooterButtonWithCashMoBinding?.textTotal?.text =
                getString(R.string.common_price_format_float, price)
        }
        viewState.ingredients.observe { ingredients ->
            ingredients?.let { setIngredientsWidget(it.summaryIngredients, it.fullIngredients) }
        }
        viewState.modifiers.observe { modifier ->
            setSubProductWidget(modifier)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSingleProductDetailsMoBinding.inflate(inflater, container, false)

        // Both included layouts are bound against the fragment root, so their views are found
        // inside the inflated fragment layout.
        widgetFooterButtonWithCashMoBinding = LayoutFooterButtonWithCashMoBinding.bind(binding.root)
        widgetProductHeaderBinding = LayoutWidgetProductHeaderBinding.bind(binding.root)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bundle is read first because setupFooter branches on viewModel.operation, and the
        // operation reaches the view model through setup. attachListeners only needs the binding.
        dataBundleLoaded()
        attachListeners()
        setupFooter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun updatePrice(){
        // Called after every change that can alter the total: setup, ingredient edits, ingredient
        // widget events and sub-product picks.
        widgetFooterButtonWithCashMoBinding?.textTotal?.text = viewModel.getTotalPrice()
    }


    private fun dataBundleLoaded() {
        // With no arguments nothing is set up and infoComponent stays uninitialised, so the
        // more-options callbacks would then throw UninitializedPropertyAccessException.
        arguments?.let { bundle ->
            val product: MobileOrderProduct = bundle.getParcelable("product_extra")
                ?: throw AssertionError("Product cannot be null!")
            // The serializable is cast to a nullable type so a missing entry reaches the elvis and
            // raises AssertionError, as a missing product does.
            val operation: ProductDetailsOperation =
                bundle.getSerializable("operation_type_extra") as ProductDetailsOperation?
                    ?: throw AssertionError("Operation cannot be null!")

            // Absent keys give null here; editId and offerId are optional while product and
            // operation are required.
            val editId: Int? = bundle.getSerializable("product_edit_id_extra") as Int?
            val offerId: String? = bundle.getString("offer_id_extra")
            sectionKey = bundle.getString("section_key_extra")

            viewModel.setup(product, editId, operation, offerId)

            attachInfoButtonComponent(product)
            updatePrice()
        }
    }

    // region ModifyIngredientsCallback

    override fun updatedIngredients(ingredients: List<Ingredient>) {
        // The view model is updated before the price so that updatePrice reads the new ingredient
        // set.
        viewModel.updateIngredients(ingredients)
        updatePrice()
    }

    // endregion

    // region MoreOptionsCallback

    override fun onFirstOptionSelected() = infoComponent.showIngredientsSheet()

    /**
     * The three more-options choices map in order to the ingredients, nutrition and allergens
     * sheets of the info component.
     */
    override fun onSecondOptionSelected() = infoComponent.showNutritionSheet()

    override fun onThirdOptionSelected() = infoComponent.showAllergensSheet()

    // endregion

    // region NestedProductNavigator

    override fun navigateToNestedProduct(product: MobileOrderProduct) {
        (activity as NestedProductNavigator).navigateToNestedProduct(product)
    }

    // endregion

    private fun attachInfoButtonComponent(product: MobileOrderProduct) {
        // Rebuilt on each dataBundleLoaded call and bound to the info button for the given
        // product.
        infoComponent = InfoButtonComponent().apply {
            attachToView(binding.buttonInfo, product, this@SingleProductDetailsFragment)
        }
    }

    private fun attachListeners() {
        // The cast requires the host activity to implement ProductDetailsBackButtonManager,
        // otherwise it throws ClassCastException on click.
        binding.buttonBack.setOnClickListener {
            (activity as ProductDetailsBackButtonManager).goBack()
        }
    }

    // region Footer

    private fun setupFooter() {
        // The exhaustive when picks the call-to-action label: ADD uses the localization contract
        // and EDIT shows the save action. The nested, offer and promo operations share one label,
        // and NEXT is rejected because this screen has no next step.
        widgetFooterButtonWithCashMoBinding?.textTitle?.text = when (viewModel.operation) {
            ProductDetailsOperation.ADD -> MobileOrderingModule.localizationContract.getProductAddCallToAction()
            ProductDetailsOperation.EDIT -> getString(R.string.action_save)
            ProductDetailsOperation.NEXT -> throw IllegalStateException("No next state in Single product details")
            ProductDetailsOperation.EDIT_NESTED -> getString(R.string.orders_add_product)
            ProductDetailsOperation.ADD_OFFER -> getString(R.string.orders_add_product)
            ProductDetailsOperation.EDIT_OFFER -> getString(R.string.orders_add_product)
            ProductDetailsOperation.PROMO_CODE -> getString(R.string.orders_add_product)
        }

        // INVISIBLE rather than GONE keeps the footer layout unchanged while hiding the total when
        // editing a nested product.
        widgetFooterButtonWithCashMoBinding?.textTotal?.visibility =
            if (viewModel.operation == ProductDetailsOperation.EDIT_NESTED) View.INVISIBLE else View.VISIBLE

        binding.footerInclude.footerButton.setOnSafeClickListener {

            when (viewModel.operation) {
                ProductDetailsOperation.ADD -> {
                    // isALcohol returns a nullable Boolean, so null is treated as non-alcoholic
                    // and goes straight to addEditProduct.
                    if (viewModel.isALcohol() == true) {
                        // The same add-to-cart callback is passed through the popup, which only
                        // continues on its positive button.
                        showAlcoholicPopup { optionals -> viewModel.addProductToCart(optionals) }
                    } else {
                        addEditProduct { optionals -> viewModel.addProductToCart(optionals) }
                    }
                }
                ProductDetailsOperation.EDIT -> {
                    addEditProduct { optionals -> viewModel.updateProductInCart(optionals) }
                }
                ProductDetailsOperation.NEXT -> {
                    throw NotImplementedError("An operation is not implemented: TBD")
                }
                // Editing a nested product commits nothing here and simply returns through the
                // activity's back handling.
                ProductDetailsOperation.EDIT_NESTED -> {
                    (activity as ProductDetailsBackButtonManager).goBack()
                }
                // Promo and offer-edit results finish the activity directly, while adding an offer
                // goes through checkAddProductFlow so onboarding gets its own result.
                ProductDetailsOperation.PROMO_CODE -> {
                    viewModel.updatePromoProduct()
                    requireActivity().setResult(MobileOrderNavigationCodes.ADD_PROMO_PRODUCT_RESULT)
                    requireActivity().finish()
                }
                ProductDetailsOperation.ADD_OFFER -> {
                    viewModel.addOfferToCart()
                    checkAddProductFlow()
                }
                ProductDetailsOperation.EDIT_OFFER -> {
                    viewModel.updateOffer()
                    requireActivity().finish()
                }
            }
        }
    }
    // endregion

    private fun applyDesignForCoupon() {
        context?.let { ctx ->
            widgetProductHeaderBinding?.textProductDescription?.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.colorPrimaryDark
                )
            )
            widgetProductHeaderBinding?.textProductTitle?.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.colorPrimaryDark
                )
            )
        }
        widgetProductHeaderBinding?.cardViewProductInfo?.setBackgroundResource(R.drawable.backgound_card_coupon_details)
    }

    // region Logic actions for adding / editing / updating products

    private fun checkAddProductFlow() {
        // The is-check runs before the cast, so activities that are not a
        // ProductDetailsActivityCaller always take the regular add-product result.
        val productDisplayedOnActivity =
            requireActivity() is ProductDetailsActivityCaller && (requireActivity() as ProductDetailsActivityCaller).isOnboardingFlow()

        // Example: an onboarding activity receives ONBOARDING_MO_SUCCESS with product_was_added
        // true; any other caller receives ADD_PRODUCT_RESULT.
        if (productDisplayedOnActivity) {
            // In the onboarding flow the caller is told that a product was added
            requireActivity().setResult(MobileOrderNavigationCodes.ONBOARDING_MO_SUCCESS,
                Intent().apply { putExtra("product_was_added", true) })
            requireActivity().finish()
        } else {
            finishAddProductFlow()
        }
    }

    private fun finishAddProductFlow() {
        requireActivity().setResult(MobileOrderNavigationCodes.ADD_PRODUCT_RESULT)
        requireActivity().finish()
    }

    /**
     * The cart action always runs before the activity is finished. Optional products default to
     * null, as when the dialog is exited or not shown.
     */
    private fun finishFlow(function: (List<MobileOrderProduct>?) -> Unit, optionalProducts: List<MobileOrderProduct>? = null) {
        function(optionalProducts)
        checkAddProductFlow()
    }

    // endregion

    private fun addEditProduct(actionCallback: (List<MobileOrderProduct>?) -> Unit) {
        // Inside this block, this refers to the view model's product, so allowsOptionalProducts
        // and optionalProductsAmount belong to it.
        with(viewModel.product) {
            if (this.allowsOptionalProducts()) {
                val completeProductDialogFragment =
                    CompleteProductDialogFragment.newInstance(
                        viewModel.getMainProductOptionals().orEmpty(),
                        this.optionalProductsAmount
                    )

                completeProductDialogFragment.parentCallback = object :
                    CompleteProductDialogFragment.CompleteProductActions {
                    // Leaving the optionals screen still commits the main product, just without
                    // extras.
                    override fun onExitOptionalsScreen() = finishFlow(actionCallback)

                    override fun onOptionalProductsSelected(optionalProducts: List<MobileOrderProduct>) {
                        // The order type name is read through safe calls and may reach the
                        // analytics event as null.
                        MobileOrderingModule.analyticsContract.sendAddCompleteMenuItemsEvent(MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName,
                            optionalProducts)
                        finishFlow(actionCallback, optionalProducts)
                    }
                }

                // Shown on the child fragment manager, so the dialog is tied to this fragment's
                // lifecycle.
                completeProductDialogFragment.show(
                    childFragmentManager,
                    "complete_product_dialog_fragment"
                )
            } else {
                // Products without optionals are committed immediately, with null optionals.
                finishFlow(actionCallback)
            }
        }
    }

    // region Listeners for widget
    private val ingredientActionListener = object : IngredientSelectionListener {
        // Only onSelectionChanged and onUpdated affect the total, so selection and deselection on
        // their own do nothing here.
        override fun onSelected(option: Option) {
            // no need
        }

        override fun onDeselected(option: Option) {
            // no need
        }

        override fun onSelectionChanged() {
            updatePrice()
        }

        override fun onUpdated(option: Option) {
            updatePrice()
        }
    }

    private val bannerActionListener = object : WidgetBannerExtra.BannerActionListener {
        override fun onBannerButtonClick(isSelected: Boolean) {
            // no need
        }
    }

    private val subproductClickListener = object : WidgetProductSubproducts.ClickListener {
        // productCategoryId is not used; only the chosen product and its sibling list reach the
        // view model.
        override fun onSubProductClicked(
            selectedProduct: MobileOrderProduct,
            productList: List<MobileOrderProduct>,
            productCategoryId: Int
        ) {
            applySubProductClick(selectedProduct, productList)
        }
    }
    // endregion

    // region enhanced widgets

    private fun setIngredientsWidget(summaryIngredients: List<Ingredient>, fullIngredients: List<Ingredient>) {
        // Clearing first makes each emission replace the widget instead of stacking another one.
        // An empty full list leaves the container empty even when summary ingredients exist.
        binding.llIngredients.removeAllViews()
        if (fullIngredients.isNotEmpty()) {
            val widgetIngredientList =
                WidgetIngredientList(
                    requireContext(),
                    childFragmentManager
                )
            widgetIngredientList.id = R.id.item_widget_ingredients_list_id
            widgetIngredientList.setIngredientActionListener(ingredientActionListener)
            widgetIngredientList.setBannerActionListener(bannerActionListener)
            // The arguments go full list first, then summary, the reverse of this method's
            // parameters.
            widgetIngredientList.setExtrasList(fullIngredients, summaryIngredients)
            binding.llIngredients.addView(widgetIngredientList)
        }
    }

    private fun applySubProductClick(selectedProduct: MobileOrderProduct, productList: List<MobileOrderProduct>) {
        // The view model receives the whole sibling list along with the pick, then the footer
        // total is refreshed.
        viewModel.updateSelectedProduct(selectedProduct, productList)
        updatePrice()
    }

    private fun setSubProductWidget(modifiers: List<Modifier>) {
        // Each emission rebuilds the widgets, one per modifier; an empty list leaves the section
        // empty.
        binding.llSubproducts.removeAllViews()
        for (modifier in modifiers) {
            val subproducts = WidgetProductSubproducts(binding.llSubproducts.context)
            subproducts.setClickListener(subproductClickListener)
            subproducts.setWidgetTitle(
                String.format(
                    getString(R.string.detailed_subproduct_widget_title),
                    modifier.category
                )
            )
            subproducts.setSubproducts(modifier)

            binding.llSubproducts.addView(subproducts)
        }
    }

    // endregion

    // region Alcohol section

    private fun showAlcoholicPopup(actionCallback: (List<MobileOrderProduct>?) -> Unit) {
        // A fresh dialog replaces any previous one in the field each time the popup is requested.
        alcoholicDialog = MobileOrderProductRules.getAlcoholBottomSheet()
        alcoholicDialog?.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                // Confirming continues into the usual add flow, which may still open the
                // optional-products dialog, and then dismisses this popup.
                addEditProduct(actionCallback)
                alcoholicDialog?.dismiss()
            }

            override fun onDialogNegativeButtonPress() {
                // Declining only closes the popup, so nothing is added to the cart.
                alcoholicDialog?.dismiss()
            }
        })
        alcoholicDialog?.show(childFragmentManager, "dialog_alcoholic_product")
    }

    // endregion
}
