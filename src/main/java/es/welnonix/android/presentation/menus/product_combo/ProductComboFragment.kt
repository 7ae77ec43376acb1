/*
 * Shows a combo product screen and drives it from an activity-scoped view model. initViewModel
 * copies the fragment arguments into fields, and onCreateView uses them to request the product
 * content. bindViewState then observes the view state and fills the header, pager pages, tabs and
 * price on each emission. The tab bar and the custom view pager are linked: selecting a tab moves
 * the pager, and the pager calls endOfPager so the footer switches between "next" and the final
 * action taken from the state. The footer button adds, edits or updates the promo or offer
 * product, then finishes the activity with a result.
 */
package es.welnonix.android.presentation.menus.product_combo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.model.domain.TabSection
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.ordering.more_options.MoreOptionsCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import com.google.android.material.tabs.TabLayout
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractProductFragmentView
import es.welnonix.android.databinding.FragmentProductComboBinding
import es.welnonix.android.domain.model.belrabex.Product
import es.welnonix.android.preferences.UserSelectionsManager
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.menus.product_combo.page.ProductPageAdapter
import es.welnonix.android.provider.LocalizationProvider
import es.welnonix.android.util.ColorUtils
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.setOnSafeClickListener
import java.math.BigDecimal

class ProductComboFragment : AbstractProductFragmentView<HomeDeliveryProductVM>(),
    ProductComboView,
    MoreOptionsCallback,
    ProductComboViewPager.ProductViewPagerCallback {

    /**
     * Non-null view of the binding. It is only valid between onCreateView and onDestroyView and
     * throws outside that window.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentProductComboBinding? = null
    private var adapter: ProductPageAdapter? = null
    private var productId: Int? = null
    /**
     * Kept as a color string because the tab listener passes it to Color.parseColor, so any value
     * read from the arguments must be a parseable color.
     */
    private var productColor =
        BKApplication.getColorString(R.color.rouge)
    private var offerId: String? = null
    private var sessionMId: String? = null
    private var isModifyOffer: Boolean? = null
    /**
     * Stored so that pauseObserver can remove the same instance that bindViewState registered.
     */
    var observer: Observer<ProductState>? = null
    private var parentProduct: Product? = null
    private var isProductNested = false

    override fun onAttach(context: Context) {
        // Created on attach with the child fragment manager so it exists before onViewCreated
        // assigns it to the pager.
        adapter = ProductPageAdapter(childFragmentManager)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation and relies on initViewModel having already filled productId and
        // the other fields; productId!! throws if it is still null.
        viewModel.getProductContent(sessionMId, productId!!, sectionId, productColor, parentProduct)
        _binding = FragmentProductComboBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getInfoButtonId(): Int {
        return R.id.buttonInfo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { activity?.onBackPressed() }
        // Nested combos hide the total here, and setupInitialFieldsState hides it for offers too.
        if (isProductNested) {
            binding.footerInclude.textTotal.visibility = View.GONE
        }

        val backgroundColorWithAlpha = ColorUtils.getColorWithAlpha10(productColor)

        binding.tabCombo.setTabLayoutRes(R.layout.item_combo_tab)
        // The tab background is tinted with the product color at low alpha, blended additively.
        binding.tabCombo.background.setColorFilter(
            backgroundColorWithAlpha,
            PorterDuff.Mode.ADD
        )
        binding.viewPagerCombo.adapter = adapter
        binding.viewPagerCombo.productViewPagerCallback = this
        // Called after the adapter is attached so the tabs can be built from the pager's pages.
        binding.tabCombo.setupWithViewPager(binding.viewPagerCombo)
        setupInitialFieldsState()
    }

    private fun setupInitialFieldsState() {
        // The total is hidden when the screen edits or applies a loyalty offer.
        if (offerId != null || isModifyOffer == true) {
            binding.footerInclude.textTotal.visibility = View.GONE
        }
    }

    override fun initViewModel() {
        // Scoped to the activity, so the state is shared with other fragments of the same
        // activity.
        viewModel = ViewModelProvider(requireActivity()).get(HomeDeliveryProductVM::class.java)
        arguments?.let {
            productId = it.getInt("ARG_MENU_CONTENT_ID")
            productColor = it.getString("ARG_MENU_CONTENT_COLOR")
                ?: BKApplication.getColorString(R.color.rouge)
            // -150 is the default used when the key is absent; it is turned into null just below.
            sectionId = it.getInt("product_section_id", -150)
            offerId = it.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)
            viewModel.setAction(it.getString("ARG_MENU_CONTENT_IS_ACTION"))
            isModifyOffer = it.getBoolean("ARG_MENU_CONTENT_IS_MODIFY_OFFER", false)
            parentProduct = it.getParcelable("ARG_MENU_CONTENT_PRODUCT") as Product?
            it.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, null)
                ?.let { sessionMId = it }
        }
        // -150 marks a missing section id
        if (sectionId == -150) {
            sectionId = null
        }

        // Read outside the let so that missing arguments give false.
        isProductNested = arguments?.getBoolean("menu_nested_flag") ?: false
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the price each time the screen resumes, not just on first display.
        viewModel.updatePriceOnNested()
    }

    override fun bindViewState() {
        // Does nothing until the state carries a product; the discount badge shows only when
        // discountPercentage is non-null.
        observer = Observer { state ->
            state.product?.let { product ->
                listOf(
                    binding.headerInclude.cardDiscount,
                    binding.headerInclude.tvDiscount
                ).forEach { view ->
                    view.setVisibleIf(product.discountPercentage != null)
                }
                product.discountPercentage?.let { percentage ->
                    binding.headerInclude.tvDiscount.text =
                        BKApplication.getStringResource(R.string.percent_template, percentage.toInt())
                }

                binding.textComboName.text = product.name

                product.subProducts?.let { subproducts ->
                    // Calculate Pages
                    var totalPages = subproducts.size
                    product.suggestedMenuSection?.products?.let { if (it.isNotEmpty()) totalPages++ }
                    // The offscreen limit equals the page count, so every page stays alive while
                    // the user moves between them.
                    binding.viewPagerCombo.offscreenPageLimit = totalPages
                    binding.viewPagerCombo.totalPages = totalPages
                    adapter?.setPages(product, sectionId)
                }

                // Set price
                updateProductTotal(state.priceDisplayed)
                setTabs(state.tabSections)
                setupDetailHeaderContent(product)
                initializeInfoBottomSheets(product)
            }
        }
        // The fragment is the lifecycle owner, so updates are only delivered while it is started.
        observer!!.also { viewModel.viewState.observe(this, it) }
        // The footer starts on "next", and endOfPager replaces it once the last page is reached.
        setFooterAction("ARG_MENU_CONTENT_ACTION_NEXT")
        binding.viewPagerCombo.isLastPage()
    }

    override fun pauseObserver() {
        // Requires bindViewState to have run first, because observer!! throws otherwise.
        viewModel.viewState.removeObserver(observer!!)
    }

    private fun setTabs(tabSections: List<TabSection>) {
        binding.tabCombo.setSections(tabSections)
        binding.tabCombo.setTabItems(isProductNested)
        // Highlights the first tab, which matches the pager's starting page.
        binding.tabCombo.setSelectedTabColor(0)
        setTabSelectionListener()
    }

    private fun setupDetailHeaderContent(product: Product) =
        Glide.with(requireContext())
            .load(product.image)
            .apply(RequestOptions())
            .into(binding.headerInclude.imageProduct)
            .also {
                binding.headerInclude.textProductTitle.text = product.name
                binding.headerInclude.textProductDescription.text = product.description
            }

    private fun setTabSelectionListener() {
        binding.tabCombo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The selected tab and its indicator take the product color, and unselected tabs
                // go back to brown grey.
                binding.tabCombo?.setTabColor(tab, Color.parseColor(productColor))
                binding.tabCombo?.setSelectedTabIndicatorColor(Color.parseColor(productColor))
                // Tab positions map one-to-one to pager pages.
                binding.viewPagerCombo.setPage(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                binding.tabCombo?.setTabColor(tab, BKApplication.getColorResourceCompat(R.color.brown_grey))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setFooterAction(action: String?) {
        // "next" shows the step label. "add" shows the localized call to action, or "save" when
        // nested. Every other action shows "save".
        val footerTextTitle: String? = if (action == "ARG_MENU_CONTENT_ACTION_NEXT") {
            getString(R.string.walkthrough_steps_next)
        } else if (action == "ARG_MENU_CONTENT_ACTION_ADD") {
            if (isProductNested) {
                getString(R.string.action_save)
            } else {
                LocalizationProvider.Companion.getDefault().getProductPageCallToAction()
            }
        } else {
            getString(R.string.action_save)
        }

        binding.footerInclude.textTitle.text = footerTextTitle

        // A nested combo either advances the pager or goes back to its parent. It never adds to
        // the cart or finishes the activity.
        binding.footerInclude.footerButton.setOnSafeClickListener {
            if (isProductNested) {
                if (action == "ARG_MENU_CONTENT_ACTION_NEXT") {
                    binding.viewPagerCombo.nextPage()
                } else {
                    goBack()
                }
            } else {
                when (action) {
                    "ARG_MENU_CONTENT_ACTION_NEXT" -> {
                        binding.viewPagerCombo.nextPage()
                    }
                    "ARG_MENU_CONTENT_ACTION_EDIT" -> {
                        // When refreshAndStack returns false, a quantity-limit dialog is shown and
                        // the activity finishes only after the user confirms.
                        if (viewModel.refreshAndStack()) {
                            activity?.finish()
                        } else {
                            showQuantityError {
                                activity?.finish()
                            }
                        }
                    }
                    "ARG_MENU_CONTENT_ACTION_ADD" -> {
                        // The add flow ends the same way on success or after the quantity error is
                        // confirmed.
                        if (viewModel.addProductToCart()) {
                            finishAddProductFlow()
                        } else {
                            showQuantityError {
                                finishAddProductFlow()
                            }
                        }
                    }
                    "ARG_MENU_CONTENT_ACTION_PROMO" -> {

                        viewModel.updatePromoProduct()
                        activity?.finish()
                    }
                    "ARG_MENU_CONTENT_ACTION_OFFER" -> {

                        // offerId!! requires the offer id argument to have been passed.
                        viewModel.updateOfferProduct(offerId!!)
                        finishAddProductFlow()
                    }
                }
            }

        }
    }


    /**
     * Shows the maximum-quantity message and runs the given action once the user confirms,
     * dismissing the dialog first if it is still attached.
     */
    private fun showQuantityError(action: () -> Unit) {
        showGenericError(
            message = BKApplication.getStringResource(R.string.add_increment_product_maximum_quantity_reached),
            dismissCallback = object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    if (alertGenericError.isAdded) {
                        alertGenericError.dismiss()
                    }
                    action()
                }
            }
        )
    }

    fun finishAddProductFlow() {
        // The flag is cleared before returning, so result 700 with product_was_added is sent only
        // once. Otherwise the activity returns 701 with no data.
        if (UserSelectionsManager.isHomeDeliveryWithProduct) {
            UserSelectionsManager.isHomeDeliveryWithProduct = false
            activity?.let {
                val resultIntent = Intent()
                resultIntent.putExtra("product_was_added", true)
                it.setResult(
                    700,
                    resultIntent
                )
            }
            activity?.finish()
        } else {
            activity?.setResult(701)
            activity?.finish()
        }

    }

    private fun updateProductTotal(value: BigDecimal?) {
        // Rounds half-even before adding the euro sign.
        binding.footerInclude.textTotal.text = "${value?.roundHalfEven()} €"
    }

    override fun isNested(): Boolean {
        return isProductNested
    }

    override fun onFirstOptionSelected() {
        // The bottom sheets are created by initializeInfoBottomSheets when a product arrives, so
        // these calls do nothing before that.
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

    override fun getLayoutResId(): Int {
        return R.layout.fragment_product_combo
    }

    override fun endOfPager(isLastPage: Boolean) {
        // On the last page the footer takes the action stored in the current state; value!!
        // requires at least one emitted state.
        setFooterAction(if (isLastPage) viewModel.viewState.value!!.action else "ARG_MENU_CONTENT_ACTION_NEXT")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }
}
