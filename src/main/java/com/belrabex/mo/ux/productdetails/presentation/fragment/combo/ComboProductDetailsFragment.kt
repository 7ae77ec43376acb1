/*
 * Shows a combo product as a header card, a row of tabs tied to a paged view, and a footer button
 * whose label and action depend on the current page. Bundle arguments go through processBundleData
 * into the view model. Each emission of the view model's tab sections then rebuilds the header,
 * the pages and the tabs. Tab selection and pager page changes both recompute currentOperation and
 * redraw the footer, so only the last page offers the final cart or offer action. The page adapter
 * is built in onAttach, before the view exists, and the view bindings are valid only between
 * onCreateView and onDestroyView.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.combo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.Modifier
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentProductComboMoBinding
import com.belrabex.mo.databinding.LayoutFooterButtonWithCashMoBinding
import com.belrabex.mo.databinding.LayoutWidgetProductHeaderBinding
import com.belrabex.mo.model.domain.TabSection
import com.belrabex.mo.utils.MobileOrderNavigationCodes
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback
import com.belrabex.mo.ux.productdetails.ProductDetailsBackButtonManager
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.complete.CompleteProductDialogFragment
import com.belrabex.mo.ux.productdetails.presentation.NestedProductNavigator
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivityCaller
import com.belrabex.mo.ux.productdetails.presentation.fragment.InfoButtonComponent
import com.belrabex.mo.ux.productdetails.presentation.fragment.PriceHolder
import com.belrabex.mo.ux.productdetails.presentation.fragment.ProductDetailsFragmentVM
import com.belrabex.mo.ux.productdetails.presentation.fragment.combo.adapter.ProductPageAdapter
import com.belrabex.mo.ux.productdetails.widget.ComboProductViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout

class ComboProductDetailsFragment : AbstractFragmentView<ProductDetailsFragmentVM>(),
    TabController, MoreOptionsCallback, PriceHolder, NestedProductNavigator {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentProductComboMoBinding? = null
    private val binding: FragmentProductComboMoBinding
        get() = _binding!!

    /**
     * Taken from the main binding's included footer layout, so it shares that binding's lifetime.
     */
    private var _footerBinding: LayoutFooterButtonWithCashMoBinding? = null
    private val footerBinding: LayoutFooterButtonWithCashMoBinding
        get() = _footerBinding!!

    /**
     * Taken from the main binding's included header layout and cleared together with it.
     */
    private var _headerBinding: LayoutWidgetProductHeaderBinding? = null
    private val headerBinding: LayoutWidgetProductHeaderBinding
        get() = _headerBinding!!

    /**
     * Assigned in processBundleData; the more-options callbacks throw
     * UninitializedPropertyAccessException if they run before any arguments were processed.
     */
    private lateinit var infoComponent: InfoButtonComponent
    /**
     * Created in onAttach with childFragmentManager, so it exists before setupTabLayout hands it
     * to the pager.
     */
    private var pageAdapter: ProductPageAdapter? = null
    /**
     * Only the value "COUPONS" changes anything: it switches the header to the coupon styling.
     * Null or any other key keeps the default look.
     */
    private var sectionKey: String? = null
    /**
     * Stays NEXT on every page except the last, where it takes the view model's operation. A
     * single-modifier combo takes that operation from the start.
     */
    private var currentOperation: ProductDetailsOperation = ProductDetailsOperation.NEXT

    override val layoutResId: Int = R.layout.fragment_product_combo_mo

    /**
     * Held as a color string because onTabSelected converts it with Color.parseColor.
     */
    private var productColor = MobileOrderingModule.getColorString(R.color.rouge)

    override fun bindViewComponentsState() {
        // Every emission refreshes the header and pages from viewModel.product. The tabs are
        // rebuilt only when the emitted list is non-null.
        viewModel.viewState.tabSections.observe {
            setupDetailHeaderContent(viewModel.product)
            pageAdapter?.setPages(viewModel.product, viewModel.operation)
            if (it != null) {
                setTabs(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Built before super.onAttach, so the adapter is ready before any view setup that uses it.
        pageAdapter = ProductPageAdapter(childFragmentManager)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false; the fragment host adds the returned root view
        // itself.
        _binding = FragmentProductComboMoBinding.inflate(inflater, container, false)
        _footerBinding = binding.footerInclude
        _headerBinding = binding.headerInclude
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because it calls viewModel.setup. setupFields then reads
        // viewModel.product and viewModel.operation through setupCurrentAction and setupFooter.
        processBundleData()
        setupFields()
        setupTabLayout()
        attachListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the tab index and tab image saved in the view model, for example after
        // returning from a nested product screen.
        restoreTabLayoutPosition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _footerBinding = null
        _headerBinding = null
    }

    override fun setTabImage(modifier: Modifier, imageSrc: String) {
        // Does nothing when the modifier has no tab section index.
        viewModel.getTabSectionIndex(modifier)?.also {
            binding.tabCombo.setTabImage(it, imageSrc)
        }
    }

    override fun updatePrice() {
        // The label comes entirely from the view model. It is refreshed once after setup and
        // whenever a caller of PriceHolder asks.
        footerBinding.textTotal.text = viewModel.getTotalPrice()
    }

    override fun onFirstOptionSelected() {
        // The first, second and third more-options entries map to the ingredients, nutrition and
        // allergens sheets, in that order.
        infoComponent.showIngredientsSheet()
    }

    override fun onSecondOptionSelected() {
        infoComponent.showNutritionSheet()
    }

    override fun onThirdOptionSelected() {
        infoComponent.showAllergensSheet()
    }

    override fun navigateToNestedProduct(product: MobileOrderProduct) {
        // The image is stored first so restoreTabLayoutPosition can show it on the tab when this
        // fragment resumes. The host activity must implement NestedProductNavigator, or the cast
        // throws.
        viewModel.lastSelectedTabModifierImage = product.image
        (activity as NestedProductNavigator).navigateToNestedProduct(product)
    }

    private fun processBundleData() {
        // Does nothing when the fragment has no arguments. A missing product or operation throws
        // AssertionError, while the edit id, offer id and section key may be null.
        arguments?.also {
            val product = it.getParcelable<MobileOrderProduct>("product_extra")
                ?: throw AssertionError("Product cannot be null!")
            val operationType =
                it.getSerializable("operation_type_extra") as ProductDetailsOperation?
                    ?: throw AssertionError("Operation cannot be null!")
            val editId = it.getSerializable("product_edit_id_extra") as Int?
            val offerId = it.getString("offer_id_extra")
            sectionKey = it.getString("section_key_extra")
            viewModel.setup(product, editId, operationType, offerId)
            attachInfoButtonComponent(product)
            processProduct(product)
            updatePrice()
        }
    }

    private fun processProduct(product: MobileOrderProduct) {
        binding.let {
            it.textComboName.text = product.name
        }
    }

    /**
     * The expression body returns the result of Glide's into call. The text fields are filled
     * synchronously and the image loads asynchronously.
     */
    private fun setupDetailHeaderContent(product: MobileOrderProduct) =
        headerBinding.also {
            it.textProductTitle.text = product.name
            it.textProductDescription.text = product.description
            if (sectionKey == "COUPONS") {
                it.textProductSize.visibility = View.VISIBLE
                it.textProductSize.text = product.size
                // Without an attached context the text colors are skipped, but the size and the
                // card background are still set.
                if (context != null) {
                    it.textProductDescription.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPrimaryDark
                        )
                    )
                    it.textProductTitle.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPrimaryDark
                        )
                    )
                }
                it.cardViewProductInfo.setBackgroundResource(R.drawable.backgound_card_coupon_details)
            }
        }.imageProduct.let {
            Glide.with(requireContext())
                .load(product.image)
                .apply(RequestOptions())
                .into(it)
        }


    /**
     * The pager reports whether the new page is the last one. The same rule is then applied as in
     * the tab listener.
     */
    private val viewPagerCallback = object : ComboProductViewPager.ProductViewPagerCallback {
        override fun onPageChanged(isLastPage: Boolean) {
            currentOperation =
                if (isLastPage) viewModel.operation
                else ProductDetailsOperation.NEXT
            setupFooter()
        }
    }

    private fun setupFields() {
        setupCurrentAction()
        setupFooter()
    }

    private fun attachListeners() {
        binding.buttonBack.setOnClickListener {
            // Finishes the activity directly without setting a result.
            activity?.finish()
        }
    }

    // A combo with a single modifier has only one page, so it starts on the final action
    private fun setupCurrentAction() {
        if (viewModel.product.modifiers.orEmpty().size == 1) {
            currentOperation =
                viewModel.operation
        }
    }

    /**
     * Example: an ADD combo with three tabs shows the next-step label on pages 0 and 1. Page 2
     * shows the add call to action and tapping it runs addEditProduct with addProductToCart.
     */
    private fun setupFooter() {
        footerBinding.textTitle.text = when (currentOperation) {
            ProductDetailsOperation.ADD -> MobileOrderingModule.localizationContract.getProductAddCallToAction()
            ProductDetailsOperation.EDIT -> getString(R.string.action_save)
            ProductDetailsOperation.NEXT -> getString(R.string.walkthrough_steps_next)
            ProductDetailsOperation.EDIT_NESTED -> getString(R.string.orders_add_product)
            ProductDetailsOperation.ADD_OFFER -> getString(R.string.orders_add_product)
            ProductDetailsOperation.EDIT_OFFER -> getString(R.string.orders_add_product)
            ProductDetailsOperation.PROMO_CODE -> getString(R.string.orders_add_product)
        }
        // INVISIBLE keeps the total's space in the layout, so the footer does not shift for nested
        // edits.
        footerBinding.textTotal.visibility =
            if (viewModel.operation == ProductDetailsOperation.EDIT_NESTED) View.INVISIBLE else View.VISIBLE
        // The listener is reinstalled on every footer refresh. It reads currentOperation when
        // tapped, not when installed.
        binding.footerInclude.footerButton.setOnSafeClickListener {
            when (currentOperation) {
                ProductDetailsOperation.ADD -> addEditProduct { viewModel.addProductToCart(it) }
                ProductDetailsOperation.EDIT -> addEditProduct { viewModel.updateProductInCart(it) }
                ProductDetailsOperation.NEXT -> goToNextPage()
                // Requires the host activity to implement ProductDetailsBackButtonManager, or the
                // cast throws.
                ProductDetailsOperation.EDIT_NESTED -> (activity as ProductDetailsBackButtonManager).goBack()
                ProductDetailsOperation.PROMO_CODE -> {
                    viewModel.updatePromoProduct()
                    // The result carries only a code, no data intent.
                    requireActivity().setResult(MobileOrderNavigationCodes.ADD_PROMO_PRODUCT_RESULT)
                    requireActivity().finish()
                }
                ProductDetailsOperation.ADD_OFFER -> {
                    viewModel.addOfferToCart()
                    finishAddProductFlow()
                }
                ProductDetailsOperation.EDIT_OFFER -> {
                    viewModel.updateOffer()
                    requireActivity().finish()
                }
            }
        }
    }

    private fun finishAddProductFlow() {
        // An onboarding caller gets ONBOARDING_MO_SUCCESS with the product_was_added extra set to
        // true. Every other host gets ADD_PRODUCT_RESULT. The activity finishes either way.
        if (requireActivity() is ProductDetailsActivityCaller && (requireActivity() as ProductDetailsActivityCaller).isOnboardingFlow()) {
            val intent = Intent().apply { putExtra("product_was_added", true) }
            requireActivity().setResult(MobileOrderNavigationCodes.ONBOARDING_MO_SUCCESS, intent)
        } else {
            requireActivity().setResult(MobileOrderNavigationCodes.ADD_PRODUCT_RESULT)
        }
        requireActivity().finish()
    }

    /**
     * Runs the cart action before finishing. optionalProducts stays null when the user left the
     * optionals dialog without choosing.
     */
    private fun finishFlow(
        actionCallback: (List<MobileOrderProduct>?) -> Unit,
        optionalProducts: List<MobileOrderProduct>? = null
    ) {
        actionCallback.invoke(optionalProducts)
        finishAddProductFlow()
    }

    private fun addEditProduct(actionCallback: (List<MobileOrderProduct>?) -> Unit) {
        val product = viewModel.product
        // When the product allows optional products, the dialog decides the flow: choosing items
        // or exiting it both end in finishFlow. Otherwise the action runs at once.
        if (product.allowsOptionalProducts()) {
            val optionals = viewModel.getMainProductOptionals().orEmpty()
            val dialogFragment =
                CompleteProductDialogFragment.newInstance(optionals, product.optionalProductsAmount)
            dialogFragment.parentCallback = object :
                CompleteProductDialogFragment.CompleteProductActions {
                override fun onOptionalProductsSelected(optionalProducts: List<MobileOrderProduct>) {
                    // The analytics event is sent only when items were chosen, not when the dialog
                    // is exited.
                    MobileOrderingModule.analyticsContract.sendAddCompleteMenuItemsEvent(
                        MobileOrderUserSelections.userOrderSelections?.mobileOrderType?.analyticsName,
                        optionalProducts
                    )
                    finishFlow(actionCallback, optionalProducts)
                }

                override fun onExitOptionalsScreen() {
                    finishFlow(actionCallback)
                }
            }
            dialogFragment.show(childFragmentManager, "complete_product_dialog_fragment")
        } else finishFlow(actionCallback)
    }

    private fun setupTabLayout() {
        // The pager receives the adapter and the page-change callback before the tab layout is
        // bound to it.
        binding.viewPagerCombo.also {
            it.setAdapter(pageAdapter)
            it.productViewPagerCallback = viewPagerCallback
        }
        binding.tabCombo.also {
            // The custom tab item layout is set before setupWithViewPager binds the tabs to the
            // pager.
            it.setTabLayoutRes(R.layout.item_combo_tab_mo)
            it.setupWithViewPager(binding.viewPagerCombo)
        }
    }

    private fun attachInfoButtonComponent(product: MobileOrderProduct) {
        // A new component is created on each call and bound to the info button together with this
        // fragment as its callback target.
        infoComponent = InfoButtonComponent()
        infoComponent.attachToView(binding.buttonInfo, product, this)
    }

    private fun restoreTabLayoutPosition() {
        val lastIndex = viewModel.lastSelectedTabIndex
        // Nothing is restored until a tab has been selected at least once. The image is reapplied
        // only if one was stored.
        lastIndex?.apply {
            binding.tabCombo.selectTabAt(lastIndex)
            val lastModImage = viewModel.lastSelectedTabModifierImage
            lastModImage?.apply { binding.tabCombo.setTabImage(lastIndex, this) }
        }
    }

    private fun setTabs(tabList: List<TabSection>) {
        // The page count matches the tab count, so the pager's last-page check agrees with the
        // last tab.
        binding.viewPagerCombo.totalPages = tabList.size
        binding.tabCombo.setSections(tabList)
        binding.tabCombo.setTabItems(false)
        setTabSelectionListener()
    }

    private fun goToNextPage() {
        // Example: with tab 0 selected, tab 1 is selected and the pager advances one page.
        binding.tabCombo.selectTabAt(binding.tabCombo.selectedTabPosition + 1)
        binding.viewPagerCombo.nextPage()
    }

    private fun setTabSelectionListener() {
        // A selected tab gets productColor, its index is saved in the view model, and the pager
        // moves to it. The operation is then recomputed from the last-page check and the footer is
        // redrawn. Unselected tabs turn brown-grey.
        binding.tabCombo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.tabCombo.setTabColor(tab, Color.parseColor(productColor))
                viewModel.lastSelectedTabIndex = binding.tabCombo.selectedTabPosition
                binding.viewPagerCombo.setPage(binding.tabCombo.selectedTabPosition)
                currentOperation =
                    if (binding.viewPagerCombo.isLastPage()) viewModel.operation
                    else ProductDetailsOperation.NEXT
                setupFooter()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                binding.tabCombo.setTabColor(
                    tab,
                    MobileOrderingModule.getColorResourceCompat(R.color.brown_grey)
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
