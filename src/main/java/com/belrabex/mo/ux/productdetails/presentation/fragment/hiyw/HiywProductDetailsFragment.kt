/*
 * Runs a product customization as a series of tabbed pages, with a header, a selections counter
 * and a footer button whose label and action depend on the current step. The fragment reads its
 * arguments, hands them to the view model's setup, and then reacts to the view model's tab
 * sections, footer-enable flag, selections text and price updates. Both tab selection and pager
 * page changes recompute currentOperation. It is NEXT on every page except the last, and the view
 * model's operation on the last. After that, setupFooter rebinds the button. The footer's final
 * actions finish the host activity, usually with a result code.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.hiyw

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentProductHiywBinding
import com.belrabex.mo.databinding.LayoutFooterButtonWithCashMoBinding
import com.belrabex.mo.databinding.LayoutWidgetProductHeaderBinding
import com.belrabex.mo.model.domain.TabSection
import com.belrabex.mo.utils.MobileOrderNavigationCodes
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback
import com.belrabex.mo.ux.productdetails.ProductDetailsBackButtonManager
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.NestedProductNavigator
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivityCaller
import com.belrabex.mo.ux.productdetails.presentation.fragment.InfoButtonComponent
import com.belrabex.mo.ux.productdetails.presentation.fragment.PriceHolder
import com.belrabex.mo.ux.productdetails.presentation.fragment.ProductDetailsFragmentVM
import com.belrabex.mo.ux.productdetails.presentation.fragment.combo.TabController
import com.belrabex.mo.ux.productdetails.presentation.fragment.hiyw.adapter.ProductHiywPageAdapter
import com.belrabex.mo.ux.productdetails.widget.HiywViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.google.android.material.tabs.TabLayout

/**
 * Acts as the tab controller, the more-options callback, the price holder and the nested-product
 * navigator for its child pages and components.
 */
internal class HiywProductDetailsFragment :
    AbstractFragmentView<ProductDetailsFragmentVM>(),
    TabController,
    MoreOptionsCallback,
    PriceHolder,
    NestedProductNavigator {

    /**
     * These are set in onCreateView and cleared in onDestroyView; the non-null getters below throw
     * if used outside that window.
     */
    private var _binding: FragmentProductHiywBinding? = null
    private var _footerBinding: LayoutFooterButtonWithCashMoBinding? = null
    private var _headerBinding: LayoutWidgetProductHeaderBinding? = null

    private val binding get() = _binding!!
    private val footerBinding get() = _footerBinding!!
    private val headerBinding get() = _headerBinding!!

    /**
     * Assigned only in processBundleData when arguments exist; the more-options callbacks fail
     * before then.
     */
    private lateinit var infoComponent: InfoButtonComponent

    override val layoutResId = R.layout.fragment_product_hiyw

    /**
     * Built in onAttach, so it already exists when setupTabLayout hands it to the pager.
     */
    private var pageAdapter: ProductHiywPageAdapter? = null

    /**
     * Starts at NEXT and switches to the view model's operation on the last page, or at once when
     * the product has exactly one modifier.
     */
    private var currentOperation: ProductDetailsOperation = ProductDetailsOperation.NEXT

    /**
     * Color string parsed with Color.parseColor whenever a tab becomes selected.
     */
    private val productColor = MobileOrderingModule.getColorString(R.color.rouge)

    /**
     * Read from the arguments; the value "COUPONS" switches the header to coupon styling.
     */
    private var sectionKey: String? = null

    /**
     * Last list emitted by tabSections, used by the tab listener to look up each section's
     * numberOfSelections.
     */
    var tabSection: List<TabSection>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProductHiywBinding.inflate(inflater, container, false)
        // The footer and header are included layouts reached through the main binding, so they
        // share its lifetime.
        _footerBinding = binding.footerInclude
        _headerBinding = binding.headerInclude
        return binding.root
    }

    override fun onAttach(context: Context) {
        pageAdapter = ProductHiywPageAdapter(childFragmentManager)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // processBundleData must run first, because it calls viewModel.setup and
        // setupCurrentAction reads viewModel.product and viewModel.operation.
        processBundleData()
        setupFields()
        setupTabLayout()
        attachListeners()
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, reapplies the tab index saved by the tab listener and
        // the image saved by navigateToNestedProduct.
        restoreTabLayoutPosition()
    }

    override fun bindViewComponentsState() {
        viewModel.viewState.run {
            // Every emission rebuilds the header and the adapter pages; a null emission skips
            // setTabs but still sets tabSection to null.
            tabSections.observe {
                setupDetailHeaderContent(viewModel.product)
                pageAdapter?.setPages(viewModel.product, viewModel.operation)
                it?.let { setTabs(it) }
                tabSection = it
            }
            isMaximumAmountReached.observe {
                // Applies the emitted value directly, whatever step is current.
                footerBinding.footerButton.isEnabled = it
            }
            remainingSelectionsText.observe {
                binding.tvSelectionsSize.text = it
            }
            priceUpdated.observe {
                updatePrice()
            }
        }
    }

    override fun setTabImage(modifier: Modifier, imageSrc: String) {
        // If the view model finds no section for the modifier, no tab is changed.
        viewModel.getTabSectionIndex(modifier)?.let { index ->
            binding.tabCombo.setTabImage(index, imageSrc)
        }
    }

    override fun updatePrice() {
        footerBinding.textTotal.text = viewModel.getTotalPrice()
    }

    private val viewPagerCallback = object : HiywViewPager.ProductViewPagerCallback {
        override fun onPageChanged(isLastPage: Boolean) {
            // Example: with three pages, pages 0 and 1 give NEXT, and page 2 gives the view
            // model's operation, such as ADD.
            currentOperation =
                if (isLastPage) viewModel.operation else ProductDetailsOperation.NEXT

            setupFooter()
        }
    }

    /**
     * The three more-options entries open the ingredients, nutrition and allergens sheets in that
     * order.
     */
    override fun onFirstOptionSelected() = infoComponent.showIngredientsSheet()

    override fun onSecondOptionSelected() = infoComponent.showNutritionSheet()

    override fun onThirdOptionSelected() = infoComponent.showAllergensSheet()

    override fun navigateToNestedProduct(product: MobileOrderProduct) {
        // Remembers the image so restoreTabLayoutPosition can put it on the tab later; the host
        // activity must implement NestedProductNavigator or the cast throws.
        viewModel.lastSelectedTabModifierImage = product.image
        (activity as NestedProductNavigator).navigateToNestedProduct(product)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _footerBinding = null
        _headerBinding = null
    }

    private fun processBundleData() {
        // With no arguments nothing here runs, so the view model is not set up and infoComponent
        // stays uninitialized.
        arguments?.run {
            // Product and operation are required and throw AssertionError when missing; the edit
            // id, offer id and section key may be null.
            val product = getParcelable<MobileOrderProduct>("product_extra")
                ?: throw AssertionError("Product cannot be null!")
            val operation =
                getSerializable("operation_type_extra") as ProductDetailsOperation?
                    ?: throw AssertionError("Operation cannot be null!")
            val editProductId = getSerializable("product_edit_id_extra") as Int?
            val offerId = getString("offer_id_extra")
            sectionKey = getString("section_key_extra")

            viewModel.setup(
                product,
                editProductId,
                operation,
                offerId
            )

            attachInfoButtonComponent(product)
            processProduct(product)

            // Shows the total immediately rather than waiting for priceUpdated to emit.
            updatePrice()
        }
    }

    private fun processProduct(product: MobileOrderProduct) {
        binding.textComboName.text = product.name
    }

    private fun setupDetailHeaderContent(product: MobileOrderProduct): ViewTarget<ImageView, Drawable> {
        headerBinding.run {
            textProductTitle.text = product.name
            textProductDescription.text = product.description
            // Only the coupons section shows the size, darkens both texts and swaps the card
            // background; other sections keep the layout defaults.
            if (sectionKey == "COUPONS") {
                textProductSize.visibility = View.VISIBLE
                textProductSize.text = product.size
                context?.let { context ->
                    textProductDescription.setTextColor(
                        ContextCompat.getColor(context, R.color.colorPrimaryDark)
                    )
                    textProductTitle.setTextColor(
                        ContextCompat.getColor(context, R.color.colorPrimaryDark)
                    )
                }
                cardViewProductInfo.setBackgroundResource(R.drawable.backgound_card_coupon_details)
            }
        }
        // requireContext throws if the fragment has been detached by the time the header is
        // rebuilt.
        return Glide
            .with(requireContext())
            .load(product.image)
            .apply(RequestOptions())
            .into(headerBinding.imageProduct)
    }

    private fun setupFields() {
        setupCurrentAction()
        setupFooter()
    }

    private fun attachListeners() {
        binding.buttonBack.setOnClickListener {
            activity?.finish()
        }
    }

    private fun setupCurrentAction() {
        // Null modifiers count as empty; zero or several modifiers keep NEXT, while exactly one
        // starts the footer on the final operation.
        if ((viewModel.product.modifiers ?: emptyList()).size == 1) {
            currentOperation = viewModel.operation
        }
    }

    private fun setupFooter() {
        // Maps the step to a label, for example NEXT to the "next" string and EDIT to "save"; the
        // nested, offer and promo operations share one label.
        footerBinding.textTitle.text = when (currentOperation) {
            ProductDetailsOperation.ADD ->
                MobileOrderingModule.localizationContract.getProductAddCallToAction()
            ProductDetailsOperation.EDIT -> getString(R.string.action_save)
            ProductDetailsOperation.NEXT -> getString(R.string.walkthrough_steps_next)
            ProductDetailsOperation.EDIT_NESTED,
            ProductDetailsOperation.ADD_OFFER,
            ProductDetailsOperation.EDIT_OFFER,
            ProductDetailsOperation.PROMO_CODE -> getString(R.string.orders_add_product)
        }
        // Depends on the view model's operation, not the current step; INVISIBLE keeps the total's
        // space in the layout.
        footerBinding.textTotal.visibility =
            if (viewModel.operation == ProductDetailsOperation.EDIT_NESTED) View.INVISIBLE else View.VISIBLE
        // The listener is replaced on every setupFooter call and reads currentOperation at click
        // time.
        footerBinding.footerButton.setOnSafeClickListener {
            when (currentOperation) {
                ProductDetailsOperation.ADD -> addEditProduct { modifiedProducts ->
                    viewModel.addHyiwProductTocart(modifiedProducts)
                }
                ProductDetailsOperation.EDIT -> addEditProduct { modifiedProducts ->
                    viewModel.updateProductInCart(modifiedProducts)
                }
                ProductDetailsOperation.NEXT -> goToNextPage()
                // The host activity must implement ProductDetailsBackButtonManager or the cast
                // throws.
                ProductDetailsOperation.EDIT_NESTED -> (activity as ProductDetailsBackButtonManager).goBack()
                ProductDetailsOperation.PROMO_CODE -> {
                    viewModel.updatePromoProduct()
                    // Sets the promo result code without an intent and then closes the screen.
                    requireActivity().setResult(MobileOrderNavigationCodes.ADD_PROMO_PRODUCT_RESULT)
                    requireActivity().finish()
                }

                ProductDetailsOperation.ADD_OFFER -> {
                    viewModel.addOfferToCart()
                    finishAddProductFlow()
                }

                ProductDetailsOperation.EDIT_OFFER -> {
                    viewModel.updateOffer()
                    // Closes the screen without setting any result code.
                    requireActivity().finish()
                }
            }
        }
    }

    private fun updateFooterInclude(isEnabled: Boolean) {
        // Changes the button only on a NEXT step; final steps keep their current enabled state.
        if (currentOperation == ProductDetailsOperation.NEXT) {
            footerBinding.footerButton.isEnabled = isEnabled
        }
    }

    private fun finishAddProductFlow() {
        // In the onboarding flow, returns the onboarding success code with a product_was_added
        // flag; otherwise it returns the plain add-product result.
        if (requireActivity() is ProductDetailsActivityCaller
            && (requireActivity() as ProductDetailsActivityCaller).isOnboardingFlow()
        ) {
            val intent = Intent().putExtra("product_was_added", true)
            requireActivity().setResult(MobileOrderNavigationCodes.ONBOARDING_MO_SUCCESS, intent)
            requireActivity().finish()
        } else {
            requireActivity().setResult(MobileOrderNavigationCodes.ADD_PRODUCT_RESULT)
            requireActivity().finish()
        }
    }

    private fun addEditProduct(
        actionCallback: (modifiedProducts: List<MobileOrderProduct>?) -> Unit
    ) {
        // The view-model action always receives null here, then the flow finishes right away.
        actionCallback(null)
        finishAddProductFlow()
    }

    private fun setupTabLayout() {
        // The pager gets the adapter and this fragment's page callback, and the tab layout is then
        // driven by that pager.
        binding.viewPagerCombo.apply {
            setAdapter(pageAdapter)
            productViewPagerCallback = viewPagerCallback
            isHorizontalScrollBarEnabled = false
        }
        binding.tabCombo.apply {
            setTabLayoutRes(R.layout.item_combo_tab_mo)
            setupWithViewPager(binding.viewPagerCombo)
        }
        // Disables every touchable tab and removes the default listeners, so users cannot jump
        // between tabs; changes come from goToNextPage, restoreTabLayoutPosition and the tab
        // listener.
        binding.tabCombo.touchables?.forEach { it.isEnabled = false }
        binding.tabCombo.clearOnTabSelectedListeners()
        binding.tabCombo.touchables.forEach { it.isEnabled = false }
    }

    private fun attachInfoButtonComponent(product: MobileOrderProduct) {
        // A new component is bound to the info button each time the arguments are processed, with
        // this fragment as its options callback.
        infoComponent = InfoButtonComponent()
        infoComponent.attachToView(binding.buttonInfo, product, this)
    }

    private fun restoreTabLayoutPosition() {
        viewModel.lastSelectedTabIndex?.let {
            binding.tabCombo.selectTabAt(it)
            // The image is restored only when a tab index was also saved.
            viewModel.lastSelectedTabModifierImage?.let { image ->
                binding.tabCombo.setTabImage(it, image)
            }
        }
    }

    private fun setTabs(tabSection: List<TabSection>) {
        // isLastPage depends on this count, so it must match the number of sections.
        binding.viewPagerCombo.totalPages = tabSection.size
        binding.tabCombo.run {
            setSections(tabSection)
            setTabItems(false)
        }
        // Clears the old listener first so repeated tabSections emissions do not stack duplicate
        // listeners.
        binding.tabCombo.clearOnTabSelectedListeners()
        setTabSelectionListener()
    }

    private fun goToNextPage() {
        // Example: from tab 1 it selects tab 2, then moves the pager forward to match.
        binding.tabCombo.selectTabAt(binding.tabCombo.selectedTabPosition + 1)
        binding.viewPagerCombo.nextPage()
    }

    private fun setTabSelectionListener() {
        binding.tabCombo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                //no-op
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The selected tab takes productColor, and onTabUnselected resets the tab to
                // brown_grey.
                binding.tabCombo.setTabColor(
                    tab,
                    Color.parseColor(productColor)
                )
                // Saved in the view model so onResume can restore the position.
                viewModel.lastSelectedTabIndex = binding.tabCombo.selectedTabPosition
                binding.viewPagerCombo.setPage(binding.tabCombo.selectedTabPosition)

                tabSection?.get(binding.tabCombo.selectedTabPosition)?.run {
                    // The selections text changes only for sections that allow more than one
                    // choice; otherwise the last remainingSelectionsText value stays.
                    if (numberOfSelections > 1) {
                        viewModel.getTextForSelectedTab(binding.tabCombo.selectedTabPosition)
                            ?.let { binding.tvSelectionsSize.text = it }
                    }
                }

                // Uses the same last-page rule as viewPagerCallback.
                currentOperation = if (binding.viewPagerCombo.isLastPage()) {
                    viewModel.operation
                } else {
                    ProductDetailsOperation.NEXT
                }

                // Lets the view model re-evaluate footer enablement before the label and action
                // are rebound.
                viewModel.checkToEnableFooterOnTabChange()
                setupFooter()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                binding.tabCombo.setTabColor(
                    tab,
                    MobileOrderingModule.getColorResourceCompat(R.color.brown_grey)
                )
            }
        })
    }
}
