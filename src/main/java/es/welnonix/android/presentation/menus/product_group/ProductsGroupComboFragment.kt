/*
 * Shows a product group as a combo screen: a header for the chosen product, tabs tied to a pager
 * of subproduct pages, and a footer button whose label and click behaviour follow an action
 * string. initViewModel copies the fragment arguments into fields. onCreateView then asks the
 * activity-scoped HomeDeliveryProductVM for the group content, and bindViewState observes its
 * ProductState to fill the header, price and tabs. The pager reports through endOfPager when it
 * reaches its last page, which switches the footer from "next" to the view state's action. Picking
 * a group item replaces the header product and tells the view model.
 */
package es.welnonix.android.presentation.menus.product_group

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.belrabex.mo.model.domain.TabSection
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
import es.welnonix.android.presentation.menus.product_combo.HomeDeliveryProductVM
import es.welnonix.android.presentation.menus.product_combo.ProductComboView
import es.welnonix.android.presentation.menus.product_combo.ProductComboViewPager
import es.welnonix.android.presentation.menus.product_combo.ProductState
import es.welnonix.android.presentation.menus.product_combo.page.ProductPageAdapter
import es.welnonix.android.presentation.menus.widget.WidgetGroupProducts
import es.welnonix.android.provider.LocalizationProvider
import es.welnonix.android.util.ColorUtils
import es.welnonix.android.util.roundHalfEven
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

import java.math.BigDecimal

class ProductsGroupComboFragment : AbstractProductFragmentView<HomeDeliveryProductVM>(), ProductComboView,
    MoreOptionsCallback, ProductComboViewPager.ProductViewPagerCallback, WidgetGroupProducts.GroupItemClickListener {

    /**
     * Holds a value only between onCreateView and onDestroyView, so reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentProductComboBinding? = null
    private val binding get() = _binding!!

    private var groupId: Int? = null
    /**
     * Fallback colour string, used when the arguments carry no colour.
     */
    private var productColor: String = BKApplication.getColorString(R.color.rouge)
    private var adapter: ProductPageAdapter? = null

    private var isProductNested: Boolean = false
    private var productId: Int? = null

    private var offerId: String? = null
    private var isModifyOffer: Boolean? = null
    private var sessionMId: String? = null
    private var parentProduct: Product? = null

    /**
     * Kept in a field so pauseObserver can remove the same instance; pauseObserver throws if
     * bindViewState has not run yet.
     */
    var observer: Observer<ProductState>? = null

    override fun onAttach(context: Context) {
        // Built before super.onAttach on the child fragment manager, so the adapter already exists
        // when onViewCreated hands it to the pager.
        adapter = ProductPageAdapter(childFragmentManager)
        super.onAttach(context)
    }

    override fun getLayoutResId(): Int =
        R.layout.fragment_product_combo

    override fun initViewModel() {
        // Scoped to the activity, so every fragment of that activity asking for this class gets
        // the same view model instance.
        viewModel = ViewModelProvider(requireActivity()).get(HomeDeliveryProductVM::class.java)
        arguments?.let {
            // getInt yields 0 when the key is absent, so groupId is set whenever arguments exist.
            groupId = it.getInt("ARG_MENU_CONTENT_ID_GROUP")
            productColor = it.getString("ARG_MENU_CONTENT_COLOR") ?: BKApplication.getColorString(R.color.rouge)
            // -150 marks a missing section; it is turned into null a few lines below. onCreateView
            // then needs a real section id here, because it applies !! to sectionId.
            sectionId = it.getInt("product_section_id", -150)
            offerId = it.getString(LoyaltyKeys.ARG_OFFERS_OFFER_ID, null)
            viewModel.setAction(it.getString("ARG_MENU_CONTENT_IS_ACTION"))
            isModifyOffer = it.getBoolean("ARG_MENU_CONTENT_IS_MODIFY_OFFER", false)
            parentProduct = it.getParcelable("ARG_MENU_CONTENT_PRODUCT")
            it.getString(LoyaltyKeys.ARG_OFFERS_SESSIONM_ID, null)?.let { id ->
                sessionMId = id
            }
        }
        if (sectionId != null && sectionId == -150) {
            sectionId = null
        }
        // A missing flag counts as not nested.
        isProductNested = arguments?.getBoolean("menu_nested_flag") ?: false
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the nested price every time the fragment comes back to the foreground.
        viewModel.updatePriceOnNested()
    }

    /**
     * The content request starts before inflation; its result arrives later through viewState,
     * which bindViewState observes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //Model
        viewModel.getGroupContent(groupId!!, sectionId!!, productColor)

        //Binding/View
        _binding = FragmentProductComboBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //UI
        binding.buttonBack.setOnClickListener { activity?.onBackPressed() }
        if (isProductNested) {
            // Nested products hide the running total.
            binding.footerInclude.textTotal.visibility = View.GONE
        }
        // A faint version of the product colour is added onto the tab background with PorterDuff
        // ADD.
        val tabColor = ColorUtils.getColorWithAlpha10(productColor)
        binding.tabCombo.setTabLayoutRes(R.layout.item_combo_tab)
        binding.tabCombo.background.setColorFilter(tabColor, PorterDuff.Mode.ADD)

        // The adapter must be attached before setupWithViewPager, so the tabs are built from the
        // pager's pages.
        binding.viewPagerCombo.adapter = adapter
        binding.viewPagerCombo.productViewPagerCallback = this
        binding.tabCombo.setupWithViewPager(binding.viewPagerCombo)

        setupInitialFieldsState()
    }

    override fun bindViewState() {
        // Each emission is ignored unless it carries a productGroup.
        observer = Observer<ProductState> { viewState ->
            (viewState.productGroup)?.let { group ->

                //discount
                listOf(binding.headerInclude.cardDiscount, binding.headerInclude.tvDiscount).forEach {
                    // The discount card and text show only when the current product has a
                    // percentage.
                    it.setVisibleIf(viewState.product?.discountPercentage != null)
                }
                viewState.product?.discountPercentage?.let { percentage ->
                    binding.headerInclude.tvDiscount.text = BKApplication.getStringResource(R.string.percent_template, percentage)
                }

                //header & tabs
                val defaultItem = group.products.firstOrNull { product -> product.favourite }
                defaultItem?.let {
                    productId = it.id
                    setSubproducts(it)
                    setupDetailHeaderContent(it)
                    initializeInfoBottomSheets(it)
                }
                binding.textComboName.text = group.name
                updateProductTotal(viewState.priceDisplayed)

                // Builds the tab items first, then updateTabs puts an image on each tab whose
                // section has one.
                setTabs(viewState.tabSections)
                updateTabs(viewState.tabSections)
            }
        }.also {
            // The fragment itself, not its view lifecycle, is the lifecycle owner for this
            // observation.
            viewModel.viewState.observe(this, it)
        }

        // The footer always starts on "next"; endOfPager swaps in the real action once the last
        // page is reached.
        setFooterAction("ARG_MENU_CONTENT_ACTION_NEXT")
        binding.viewPagerCombo.isLastPage()
    }

    /**
     * Does nothing when the product has no subproducts. With 3 subproducts, totalPages and
     * offscreenPageLimit both become 3, so every page stays alive off screen.
     */
    private fun setSubproducts(product: Product) {
        product.subProducts?.let { subproducts ->
            binding.viewPagerCombo.offscreenPageLimit = subproducts.size
            binding.viewPagerCombo.totalPages = subproducts.size
            adapter?.setGroupListnerForProduct(this)
            adapter?.setPages(product, sectionId)
        }
    }

    override fun pauseObserver() {
        viewModel.viewState.removeObserver(observer!!)
    }

    override fun isNested(): Boolean {
        return isProductNested
    }

    /**
     * The three more-options callbacks each open one info bottom sheet; a sheet that was never
     * initialized is silently skipped.
     */
    override fun onFirstOptionSelected() {
        infoIngredientsBottomSheet?.show(childFragmentManager, "INFO_INGREDIENTS_BOTTOM_SHEET")
    }

    override fun onSecondOptionSelected() {
        infoNutritionalValuesBottomSheet?.show(childFragmentManager, "INFO_NUTRITIONS_BOTTOM_SHEET")
    }

    override fun onThirdOptionSelected() {
        infoAllergensBottomSheet?.show(childFragmentManager, "INFO_ALLERGENS_BOTTOM_SHEET")
    }

    override fun endOfPager(isLastPage: Boolean) {
        // Needs a view state to have been emitted, because value!! throws otherwise.
        setFooterAction(if(isLastPage) viewModel.viewState.value!!.action else "ARG_MENU_CONTENT_ACTION_NEXT")
    }

    /**
     * Every product whose id matches is applied in turn. Tab 0 takes that product's image.
     */
    override fun onGroupItemClicked(products: List<Product>, productId: Int) {
        products.forEach { product ->
            if(product.id == productId) {
                this.productId = product.id
                setupDetailHeaderContent(product)
                viewModel.selectProductInGroup(product, productColor)
                binding.tabCombo.setTabImage(0, product.image)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    //region UI Setup
    override fun getInfoButtonId(): Int =
        R.id.buttonInfo

    private fun setupInitialFieldsState() {
        // An offer or offer edit hides the price total, in the same way as a nested product.
        if ((offerId != null) || (isModifyOffer == true)) {
            binding.footerInclude.textTotal.visibility = View.GONE
        }
    }

    private fun setTabs(tabSections: List<TabSection>) {
        binding.tabCombo.setSections(tabSections)
        binding.tabCombo.setTabItems(isProductNested)
        // Tab 0 starts styled as the selected tab.
        binding.tabCombo.setSelectedTabColor(0)
        setTabSelectionListener()
    }

    private fun updateTabs(tabSections: List<TabSection>) {
        tabSections.forEachIndexed { index, tab ->
            tab.image?.let {
                binding.tabCombo.setTabImage(index, it)
            }
        }
    }

    private fun setupDetailHeaderContent(product: Product) =
        with(binding.headerInclude) {
            textProductTitle.text = product.name
            textProductDescription.text = product.description

            Glide
                .with(requireContext())
                .load(product.image)
                .apply(RequestOptions())
                .into(imageProduct)
        }

    private fun setTabSelectionListener() {
        binding.tabCombo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // parseColor throws IllegalArgumentException when productColor is not a valid
                // colour string. The tab's position also drives the pager page.
                tab.customView?.findViewById<TextView>(R.id.textTabName)?.setTextColor(Color.parseColor(productColor))
                binding.tabCombo?.setSelectedTabIndicatorColor(Color.parseColor(productColor))
                binding.viewPagerCombo.setPage(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // The cast needs a custom view that contains textTabName; otherwise it throws.
                val textView = tab.customView?.findViewById<View>(R.id.textTabName) as TextView
                textView.setTextColor(BKApplication.getColorResourceCompat(R.color.brown_grey))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * The label comes from the action: NEXT shows "next", ADD shows "save" when nested or else the
     * localized call to action, and anything else shows "save". On click, a nested product only
     * pages forward on NEXT and goes back on any other action.
     */
    private fun setFooterAction(action: String) {
        var actionText = ""

        if(action == "ARG_MENU_CONTENT_ACTION_NEXT") {
            actionText = getString(R.string.walkthrough_steps_next)
        } else if(action == "ARG_MENU_CONTENT_ACTION_ADD") {
            actionText = if(isProductNested) {
                getString(R.string.action_save)
            } else {
                LocalizationProvider.getDefault().getProductPageCallToAction()
            }
        } else {
            actionText = getString(R.string.action_save)
        }
        binding.footerInclude.textTitle.text = actionText
        binding.footerInclude.footerButton.setOnSafeClickListener {
            if (isProductNested) {
                if (action == "ARG_MENU_CONTENT_ACTION_NEXT") binding.viewPagerCombo.nextPage()
                else goBack()
            } else {
                when (action) {
                    "ARG_MENU_CONTENT_ACTION_NEXT" -> binding.viewPagerCombo.nextPage()
                    "ARG_MENU_CONTENT_ACTION_OFFER" -> {
                        // The OFFER action needs an offer id argument, because of the !! on
                        // offerId.
                        viewModel.updateOfferProduct(offerId!!)
                        finishAddProductFlow()
                    }
                    "ARG_MENU_CONTENT_ACTION_PROMO" -> {
                        viewModel.updatePromoProduct()
                        activity?.finish()
                    }
                    "ARG_MENU_CONTENT_ACTION_ADD" -> {
                        productId?.let {
                            // The flow finishes whether or not the add succeeds. A failed add
                            // first shows the maximum-quantity error, and the flow finishes when
                            // that error is confirmed.
                            val added = viewModel.addProductFromGroupToCart(it)
                            if (!added) showQuantityError{ finishAddProductFlow() }
                            else finishAddProductFlow()
                        }
                    }
                    else -> {
                        // When refreshAndStack reports false, the quantity error comes first and
                        // the activity closes after confirmation.
                        if (!viewModel.refreshAndStack()) {
                            showQuantityError{ activity?.finish() }
                        } else {
                            activity?.finish()
                        }
                    }
                }
            }
        }
    }

    private fun showQuantityError(onConfirm: () -> Unit) {
        showGenericError(BKApplication.getStringResource(R.string.add_increment_product_maximum_quantity_reached),
            object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    // Dismisses only when the dialog is attached, then runs the caller's
                    // continuation.
                    if (alertGenericError.isAdded) {
                        alertGenericError.dismiss()
                    }
                    onConfirm()
                }
            })
    }

    internal fun finishAddProductFlow() {
        // The home-delivery flag is cleared here, so result 700 with product_was_added is sent
        // once per flag set. Every other case closes with result 701.
        if (UserSelectionsManager.isHomeDeliveryWithProduct) {
            UserSelectionsManager.isHomeDeliveryWithProduct = false
            if (activity != null) {
                val intent = Intent()
                intent.putExtra("product_was_added", true)
                activity?.setResult(700, intent)
            }
            activity?.finish()
        } else {
            activity?.setResult(701)
            activity?.finish()
        }
    }

    private fun updateProductTotal(value: BigDecimal?) {
        // The value is rounded half-even before display, and a null value prints as "null €"
        // because string templates render null literally.
        binding.footerInclude.textTotal.text = "${value?.roundHalfEven()} €"
    }
    //endregion
}
