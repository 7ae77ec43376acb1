/*
 * Shows one page of a combo product, where the user picks a subproduct for one modifier, edits
 * ingredients and adds or removes a sauce. Arguments from newInstance are read in onViewCreated
 * and passed to the view model's setup. The view model's observed state then builds the ingredient
 * list, the subproduct section and the sauce banner. User actions go back to the view model, and
 * the parent fragment is cast to PriceHolder, TabController and NestedProductNavigator, so the
 * parent must implement all three or the casts throw. A subproduct flagged as alcoholic needs
 * confirmation in a dialog first.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.combo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.twooptions.BKTwoOptionsAlertDialog
import com.belrabex.mo.api.response.Ingredient
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.api.response.Option
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.business.order.MobileOrderProductRules
import com.belrabex.mo.databinding.FragmentProductComboPageMoBinding
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.ProductNestingType
import com.belrabex.mo.ux.productdetails.presentation.NestedProductNavigator
import com.belrabex.mo.ux.productdetails.presentation.dialog.ModifyIngredientsCallback
import com.belrabex.mo.ux.productdetails.presentation.fragment.PriceHolder
import com.belrabex.mo.ux.productdetails.presentation.fragment.ProductDetailsPageVM
import com.belrabex.mo.ux.productdetails.presentation.fragment.combo.sauce.MobileOrderSauceBottomSheet
import com.belrabex.mo.ux.productdetails.presentation.fragment.combo.sauce.SauceBottomSheetCallback
import com.belrabex.mo.ux.productdetails.widget.WidgetBannerExtra
import com.belrabex.mo.ux.productdetails.widget.WidgetProductSubproducts
import com.belrabex.mo.ux.productdetails.widget.ingredient.IngredientSelectionListener
import com.belrabex.mo.ux.productdetails.widget.ingredient.WidgetIngredientList

class ProductComboPage : AbstractFragmentView<ProductDetailsPageVM>(),
    ModifyIngredientsCallback, SauceBottomSheetCallback {
    override val layoutResId: Int = R.layout.fragment_product_combo_page_mo

    private var _binding: FragmentProductComboPageMoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Held in a field so the dialog's own callbacks can dismiss it; each call to
     * showAlcoholicPopup replaces it.
     */
    private var alcoholicDialog: BKTwoOptionsAlertDialog? = null

    /**
     * Holds the last subproducts widget built, so notifySelectionChange can redraw its selection
     * after a click is applied or declined.
     */
    private var widgetProductSubproducts: WidgetProductSubproducts? = null

    companion object {
        fun newInstance(
            modifier: Modifier,
            product: MobileOrderProduct,
            operation: ProductDetailsOperation
        ): ProductComboPage {
            val page = ProductComboPage()
            val bundle = Bundle()
            // These keys must match the ones read in processExtras; the operation entry is stored
            // but not read on this page.
            bundle.putParcelable("product_modifier", modifier)
            bundle.putParcelable("product_extra", product)
            bundle.putSerializable("operation_type_extra", operation)
            page.arguments = bundle
            return page
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The modifier and product arguments are required, since processExtras uses !! and throws
        // if either is missing.
        processExtras()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated through view binding rather than layoutResId, and the binding is
        // cleared in onDestroyView.
        _binding = FragmentProductComboPageMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun bindViewComponentsState() {
        with(viewModel.viewState) {
            // The ingredient widget is rebuilt for each non-null product, and a null product
            // leaves the current widget in place.
            singleProduct.observe { product ->
                product?.let {
                    setIngredientsWidget(
                        product.getSummaryIngredients(), product.ingredients ?: emptyList()
                    )
                }
            }
            // Each non-null modifier emission appends a new subproducts widget without removing
            // earlier ones.
            modifier.observe {
                it?.let { modifier ->
                    addSubProductsSection(modifier)
                }
            }
            // Only priced sauces are offered: sauces priced 0f and 0.5f leave a list holding just
            // the 0.5f one. The modifier's category becomes the sheet title.
            saucesState.observe { saucesUiHolder ->
                saucesUiHolder ?: return@observe
                setSaucesBanner(
                    viewModel.modifier.category ?: "",
                    saucesUiHolder.sauces.filter { it.price != 0f },
                    saucesUiHolder.hasSauce
                )
            }
        }
    }

    /**
     * Called back by the ingredient dialog. The view model is updated before the parent is asked
     * to recompute the price.
     */
    override fun updatedIngredients(ingredients: List<Ingredient>) {
        viewModel.updateIngredients(ingredients)
        (parentFragment as PriceHolder).updatePrice()
    }

    /**
     * Called back from the sauce bottom sheet opened by the banner.
     */
    override fun addSauce(sauce: MobileOrderProduct) {
        viewModel.addSauce(sauce)
    }

    private fun processExtras() {
        arguments?.let { data ->
            val modifierData = data.getParcelable<Modifier>("product_modifier")
            val extraData = data.getParcelable<MobileOrderProduct>("product_extra")
            viewModel.setup(modifierData!!, extraData!!)
        }
    }

    private fun refreshPrice() {
        (parentFragment as PriceHolder).updatePrice()
    }

    private fun setIngredientsWidget(
        summaryIngredients: List<Ingredient>,
        fullIngredients: List<Ingredient>
    ) {
        with(binding.llIngredients) {
            // Clearing first keeps a single ingredient widget when a product is emitted again. An
            // empty full list leaves the area blank.
            removeAllViews()
            if (fullIngredients.isNotEmpty()) {
                addView(WidgetIngredientList(requireContext(), childFragmentManager).apply {
                    id = R.id.product_details_ingredients_widget_id
                    setIngredientActionListener(ingredientActionListener)
                    setBannerActionListener(bannerActionListener)
                    setExtrasList(fullIngredients, summaryIngredients)
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private val ingredientActionListener = object : IngredientSelectionListener {
        override fun onDeselected(option: Option) {
        }

        override fun onSelected(option: Option) {
        }

        // Only updates and overall selection changes refresh the price, while single select and
        // deselect events do nothing here.
        override fun onUpdated(option: Option) {
            refreshPrice()
        }

        override fun onSelectionChanged() {
            refreshPrice()
        }
    }

    private val bannerActionListener = object : WidgetBannerExtra.BannerActionListener {
        override fun onBannerButtonClick(isSelected: Boolean) {
        }
    }

    /**
     * The modifier's category fills the title string's format placeholder. The widget is kept in
     * widgetProductSubproducts even when the modifier has no products, but it is added to the
     * layout only if it has some.
     */
    private fun addSubProductsSection(modifier: Modifier) {
        val subproductsWidget = WidgetProductSubproducts(requireContext())

        subproductsWidget.setClickListener(subproductClickListener)
        subproductsWidget.setWidgetTitle(
            String.format(
                getString(R.string.detailed_subproduct_widget_title),
                modifier.category
            )
        )
        subproductsWidget.setSubproducts(modifier)

        widgetProductSubproducts = subproductsWidget

        if (modifier.getProducts().isNotEmpty()) {
            binding.llSubproducts.addView(subproductsWidget)
        }
    }

    /**
     * The category id is ignored, and the click goes straight to the alcohol check.
     */
    private val subproductClickListener = object : WidgetProductSubproducts.ClickListener {
        override fun onSubProductClicked(
            selectedProduct: MobileOrderProduct,
            productList: List<MobileOrderProduct>,
            productCategoryId: Int
        ) {
            applySubProductClick(selectedProduct, productList)
        }
    }

    private fun notifySelectionChange() {
        widgetProductSubproducts?.notifySelectionChange()
    }

    /**
     * The banner is looked up by id, so repeated sauce states reuse one banner instead of stacking
     * new ones. The button reads "remove" when a sauce is set and "add" otherwise.
     */
    private fun setSaucesBanner(
        title: String,
        sauces: List<MobileOrderProduct>,
        hasSauce: Boolean,
    ) {
        val text = if (hasSauce) {
            R.string.widget_extra_banner_sauce_button_remove
        } else {
            R.string.widget_extra_banner_sauce_button_add
        }
        var widgetBannerExtra = binding.widgetsLinearHolder
            .findViewById(R.id.regular_detailed_dialog_sauce_banner_widget_id) as WidgetBannerExtra?

        if (widgetBannerExtra == null) {
            widgetBannerExtra = WidgetBannerExtra(requireContext(), null).apply {
                id = R.id.regular_detailed_dialog_sauce_banner_widget_id
                setButtonText(text)
                setBannerType(WidgetBannerExtra.TYPE_EXTRAS_SALSA)
                setBannerText(R.string.widget_extra_banner_sauce_message)

            }
            binding.widgetsLinearHolder.addView(widgetBannerExtra)
        }

        // The listener is replaced on every call so that it captures the current hasSauce and
        // sauce list. A click removes the sauce if one is set, and otherwise opens the sauce
        // sheet.
        widgetBannerExtra.setActionListener(object : WidgetBannerExtra.BannerActionListener {
            override fun onBannerButtonClick(isSelected: Boolean) {
                if (hasSauce) {
                    viewModel.removeSauce()
                } else {
                    MobileOrderSauceBottomSheet
                        .newInstance(sauces, title)
                        .show(childFragmentManager, "TAG")
                }
            }
        })
        // Needed for a reused banner, because the apply block above runs only when the banner is
        // first created.
        widgetBannerExtra.setButtonText(text)
    }

    private fun applySubProductClick(
        selectedProduct: MobileOrderProduct,
        productList: List<MobileOrderProduct>
    ) {
        // containsAlcohol is nullable, and null counts as non-alcoholic.
        if (selectedProduct.containsAlcohol == true) {
            showAlcoholicPopup(selectedProduct, productList)
        } else {
            finishAddSubProduct(selectedProduct, productList)
        }
    }

    private fun showAlcoholicPopup(
        selectedProduct: MobileOrderProduct,
        productList: List<MobileOrderProduct>
    ) {
        // Positive dismisses and applies the choice. Negative dismisses and only redraws the
        // subproduct selection, leaving the view model unchanged.
        alcoholicDialog = MobileOrderProductRules.getAlcoholBottomSheet()
        alcoholicDialog?.let {
            it.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogPositiveButtonPress() {
                    alcoholicDialog?.dismiss()
                    finishAddSubProduct(selectedProduct, productList)
                }

                override fun onDialogNegativeButtonPress() {
                    alcoholicDialog?.dismiss()
                    notifySelectionChange()
                }
            })
        }
        alcoholicDialog?.show(childFragmentManager, "dialog_alcoholic_product")
    }

    /**
     * Steps run in order: the view model stores the choice, then the parent gets the tab image (an
     * empty string if there is none) and a price refresh. Only NESTED products trigger navigation,
     * and the selection is redrawn last.
     */
    private fun finishAddSubProduct(
        selectedProduct: MobileOrderProduct,
        productList: List<MobileOrderProduct>
    ) {
        viewModel.updateSelectedProduct(selectedProduct, productList)
        (parentFragment as TabController).setTabImage(
            viewModel.modifier, selectedProduct.image ?: ""
        )
        (parentFragment as PriceHolder).updatePrice()
        if (selectedProduct.getNestedType() == ProductNestingType.NESTED) {
            (parentFragment as NestedProductNavigator).navigateToNestedProduct(selectedProduct)
        }
        notifySelectionChange()
    }
}
