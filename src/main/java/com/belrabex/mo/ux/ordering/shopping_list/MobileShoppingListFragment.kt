/*
 * Runs the cart screen of the ordering flow: it observes MobileShoppingListVM's view state, fills
 * the cart list, the suggested-product strip and the offers carousel, and forwards row and dialog
 * actions to the view model. Product and offer edits open ProductDetailsActivity, and the index
 * and free-sauce count saved before leaving are handed back to the view model in onResume. The
 * last two cart rows, a sauce optional and a paper bag entry, are reordered in place as quantities
 * change, and the resulting order is stored in the view model. The footer action checks two
 * free-product error cases before it navigates to the summary.
 */
package com.belrabex.mo.ux.ordering.shopping_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.alert_dialog.twooptions.BKTwoOptionsAlertDialog
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.api.response.OptionalSauce
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentMobileShoppingListBinding
import com.belrabex.mo.model.domain.PaperBag
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.utils.changeFontForWord
import com.belrabex.mo.utils.customizeSnackbarLayout
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.MobileOrderUserSelections
import com.belrabex.mo.ux.ordering.MobileOrderFooterState
import com.belrabex.mo.ux.ordering.MobileOrderingView
import com.belrabex.mo.ux.productdetails.ProductDetailsOperation
import com.belrabex.mo.ux.productdetails.presentation.ProductDetailsActivity
import com.google.android.material.snackbar.Snackbar
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Top-level constants, visible to the whole package rather than scoped to this class.
 */
const val TAG = "MobileShoppingListFragment"

const val TAG_OPTIONAL_DIALOG = "FREE_OPTIONAL_DIALOG"

class MobileShoppingListFragment : AbstractFragmentView<MobileShoppingListVM>(),
    OnMobileProductQuantityChanged,
    PaperBagSelectionCallback,
    OfferProductInteractionCallback,
    MobileCarouselOffersAdapter.OffersClickListener,
    OptionalActionsListener, MOCompleteMenuProductAdapter.OnAddCompletionProductListener {

    private var _binding: FragmentMobileShoppingListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentMobileShoppingListBinding get() = _binding!!

    var mainView: MobileOrderingView? = null
    lateinit var alertErrorSingleProductsFreeRemoteProduct: BKOneOptionAlertDialog
    private lateinit var productsAdapter: MobileShoppingListAdapter
    private lateinit var completeMenuAdapter: MOCompleteMenuProductAdapter
    private var shoppingItems: List<MOShoppingListItem> = ArrayList()
    private var offersAdapter: MobileCarouselOffersAdapter? = null
    /**
     * Adapter index of the product sent to edit; set in modify and used once in onResume.
     */
    private var productModifiedIndex: Int? = null
    /**
     * Free sauce count of the product or offer product, captured before editing and compared by
     * the view model after the user returns.
     */
    private var freeOptionalsForModified: Int = 0
    /**
     * Set by onOfferModified so that the next onResume rechecks sauces for the offer product.
     */
    private var offerModified: Boolean = false
    lateinit var alertErrorFreeRemoteProduct: BKTwoOptionsAlertDialog
    override val layoutResId: Int = R.layout.fragment_mobile_shopping_list

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentMobileShoppingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment serves as all four row callbacks; the lambda lets rows ask the view model
        // whether a product is promotional.
        productsAdapter = MobileShoppingListAdapter(requireContext(), this, this, this, this) {
            viewModel.isProductPromotional(it)
        }
        binding.recyclerShoppingList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productsAdapter
        }
        // The offers carousel is shown only when the callback contract reports isSpainBuild.
        binding.rvOffers.setVisibleIf(MobileOrderingModule.callbackContract.isSpainBuild())
        // The host activity must implement MobileOrderingView, or this cast throws
        // ClassCastException.
        mainView = activity as MobileOrderingView
        mainView?.apply {
            updateToolbarBackButton(R.drawable.ic_arrow_down)
            updateFooter(MobileOrderFooterState.SHOPPING_LIST_ADVANCE)
            disableMinimumCheck()
            footerAction {
                // The single-product error is checked first, so it takes priority when both error
                // cases hold.
                if (viewModel.isSingleFreeRemoteMOProductErrorCase()) {
                    showFreeFriesSingleErrorAlert()
                } else if (viewModel.isFreeRemoteMOProductErrorCase()) {
                    showFreeFriesErrorAllert()
                } else {
                    goToSumUpFragment()
                }
            }
        }
        binding.includeAddMoreProducts.cardViewGoToMenu.setOnSafeClickListener {
            // Returns result code 700 to the activity that started this one, then closes it.
            this.activity?.setResult(700)
            this.activity?.finish()
        }
        completeMenuAdapter = MOCompleteMenuProductAdapter(this)
        val layoutManagerHorizontal = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        binding.rvProductsSuggestion.run {
            layoutManager = layoutManagerHorizontal
            adapter = completeMenuAdapter
        }
        // Applies the flame_regular font only to the bold campaign word inside tvSummerCampaign;
        // if the font cannot load, the text is left as it is.
        ResourcesCompat.getFont(requireContext(), R.font.flame_regular)?.let { font ->
            binding.tvSummerCampaign.changeFontForWord(getString(R.string.summer_campaign_bold_text), font)
        }
    }

    override fun onResume() {
        super.onResume()
        // After returning from ProductDetailsActivity, passes the saved index and the pre-edit
        // free sauce count so the view model can check sauces for the edited product; clearing the
        // index stops later resumes from repeating the check.
        productModifiedIndex?.let { viewModel.checkSauceForModifiedProduct(it, freeOptionalsForModified) }
        productModifiedIndex = null
        if (offerModified) {
            viewModel.checkSauceForModifiedOffer(freeOptionalsForModified)
            offerModified = false
        }
        // Offers and the offer lock are refreshed on every resume unless offer migration is
        // active.
        if (!viewModel.isOfferMigration()) {
            viewModel.getOffersForCarousel()
            viewModel.requestOfferLock()
        }
        MobileOrderingModule.analyticsContract.sendCartScreenEvent(
            MobileOrderUserSelections.userOrderSelections?.mobileOrderType,
            MobileOrderUserSelections.userOrderSelections?.mobileOrderPickUpType,
        )
    }

    /**
     * Reorders the last two rows before the adapter shows them. Example: the rows end with [sauce
     * optional quantity 0, paper bag quantity 2] and the paper-bag-first flag is not set, so they
     * are swapped to [paper bag, sauce optional]. With the flag set, a sauce optional in
     * second-to-last place is always swapped. Lists with fewer than two rows are left alone.
     */
    private fun checkToSwapItems() {
        val size = shoppingItems.size
        if (size < 2) return
        if (shoppingItems[size - 2] is ShoppingListDisplaySauceOptional) {
            if (viewModel.isPaperBagFirstSelection()) {
                switchOptionalsInList()
            } else {
                val optionalProductMainView = shoppingItems[size - 2] as ShoppingListDisplaySauceOptional
                if (optionalProductMainView.mainOptional.quantity == 0) {
                    val incluidaSelected = (shoppingItems[size - 1] as? ShoppingListPaperBagOptional)?.paperBag?.bag
                    incluidaSelected?.run {
                        if (quantity > 0) {
                            switchOptionalsInList()
                        }
                    }
                }
            }
        }
    }

    override fun bindViewComponentsState() {
        viewModel.viewState.productsStateData.observe { productsResponse ->
            shoppingItems = productsResponse.products
            // Swapping before setContent means the adapter never shows the unswapped order.
            checkToSwapItems()
            productsAdapter.setContent(shoppingItems)
            binding.tvSummerCampaign.setVisibleIf(productsResponse.summerCampaignOffer)
            // The free optional dialog appears once, because showFreeOptionalDialog clears the
            // view model flag after showing it.
            if (viewModel.shouldShowFreeOptionalStatus()) {
                val freeOptionals = productsResponse.products.filterIsInstance<ShoppingListDisplaySauceOptional>()
                if (freeOptionals.isNotEmpty()) {
                    showFreeOptionalDialog()
                }
            }
            // A null offers list leaves the carousel's visibility unchanged; an empty list hides
            // it.
            productsResponse.offers?.let {
                binding.rvOffers.setVisibleIf(productsResponse.offers?.isNotEmpty() == true)
                if (!productsResponse.offers.isNullOrEmpty()) {
                    // A new adapter is created for every non-empty emission.
                    showOffersCarousel(productsResponse.offers ?: listOf())
                }
            }
        }
        viewModel.viewState.suggestedProducts.observe { suggestedProducts ->
            with(binding) {
                rvProductsSuggestion.setVisibleIf(suggestedProducts.isNotEmpty())
                tvProductSuggestion.setVisibleIf(suggestedProducts.isNotEmpty())
                includeAddMoreProducts.cardViewGoToMenu.setVisibleIf(suggestedProducts.isNotEmpty())
            }
            completeMenuAdapter.products = suggestedProducts
        }
        viewModel.viewState.isLoading.observe {
            showLoading(it)
        }
        viewModel.viewState.total.observe {
            mainView?.updateFooterValue(it)
        }
        viewModel.viewState.minimumOrderData.observe { }
        viewModel.viewState.footerEnabledStatus.observe {
            // The footer is enabled on the Main dispatcher inside the fragment's lifecycleScope,
            // so the update is dropped once that scope is cancelled.
            lifecycleScope.launch(Dispatchers.Main) {
                mainView?.enableFooter(it)
            }
        }
        // Null or empty messages are ignored; showToastForSuggestedProduct clears the message
        // after showing it.
        viewModel.viewState.messageForSuggestedProduct.observe { if (!it.isNullOrEmpty()) showToastForSuggestedProduct(it) }
    }

    override fun quantityIncrease(product: MobileOrderProduct) {
        viewModel.increaseQuantity(product)
    }

    override fun quantityDecrease(product: MobileOrderProduct) {
        viewModel.decreaseQuantity(product)
    }

    override fun remove(product: MobileOrderProduct, position: Int) {
        viewModel.remove(product)
    }

    override fun removeOptionalProducts(product: MobileOrderProduct) {
        viewModel.removeOptionalProducts(product)
    }

    override fun modify(product: MobileOrderProduct, index: Int) {

        val size = product.size ?: ""
        val operation = ProductDetailsOperation.EDIT
        // HIYW-type products are edited by their adapter index; other products by the index the
        // view model finds for them.
        val productIndex = if (product.isHiywType()) index else viewModel.getProductIndex(product)
        // Stores the adapter index, not productIndex, for the sauce check in onResume.
        productModifiedIndex = index
        freeOptionalsForModified = viewModel.getNumberOfFreeProductSauces(product)
        ProductDetailsActivity.newInstance(
            product = product,
            sizeId = size,
            operation = operation,
            productEditIndex = productIndex,
            context = requireContext()
        )
    }
    override fun onPaperBagSelection(paperBag: PaperBag, shouldSwitchElements: Boolean) {
        // Both branches swap only when shouldSwitchElements is true: either a sauce optional sits
        // second to last, or the chosen bag quantity is below 1. The swap runs before the view
        // model records the selection. The list needs at least two rows, because the
        // second-to-last one is read.
        val Size = shoppingItems.size
        if (shoppingItems[Size-2 ] is ShoppingListDisplaySauceOptional && shouldSwitchElements) {
            switchOptionalsInList()
        } else if (shouldSwitchElements && paperBag.bag.quantity < 1) {
            switchOptionalsInList()
        }
        viewModel.updatePaperBagSelection(paperBag)
    }

    // Swaps the last two items of the list and refreshes the adapter
    private fun switchOptionalsInList() {
        shoppingItems.apply {
            // Collections.swap changes the list in place, so shoppingItems must be backed by a
            // mutable list.
            Collections.swap(this, lastIndex, lastIndex - 1)
            // Posted to the RecyclerView's message queue, so setContent runs after the current
            // callback returns.
            binding.recyclerShoppingList.post { productsAdapter.setContent(shoppingItems) }
            // Records whether the paper bag now sits before the sauce optional; checkToSwapItems
            // reads this flag back.
            viewModel.setIsPaperBagFirstSelection(this[lastIndex - 1] is ShoppingListPaperBagOptional)
        }

    }

    override fun onOfferModified(offer: Offer) {
        offerModified = true
        // The free sauce count is taken only if an offer product exists; the launch below also
        // needs one, because !! throws on null.
        viewModel.getOfferProduct()?.let { freeOptionalsForModified = viewModel.getNumberOfFreeProductSauces(it) }
        ProductDetailsActivity.newInstance(
            product = viewModel.getOfferProduct()!!,
            sizeId = viewModel.getOfferProduct()?.size ?: "",
            operation = ProductDetailsOperation.EDIT_OFFER,
            offerId = viewModel.getOfferId(),
            context = requireContext()
        )
    }

    override fun onOfferRemoved(offer: Offer) {
        viewModel.removeOffer()
    }

    override fun onActivateClick(offerId: String) {
        viewModel.purchaseOffer(offerId)
    }

    override fun onAddToCartClick(offer: Offer) {
        // If an offer is already in the cart, the user must confirm before this one is added.
        if (viewModel.isOfferInCart()) showOfferAlreadyInCartDialog(offer)
        else addOfferInCart(offer)
    }

    override fun onChangeOptionalQuantity(optional: OptionalSauce) {
        viewModel.updateOptionalProduct(optional)
        val size = shoppingItems.size
        // When the sauce rises above 0 while a paper bag with quantity below 1 sits second to
        // last, the rows are swapped so the sauce comes first. Example: [bag 0, sauce 0] with the
        // sauce set to 1 becomes [sauce, bag].
        if (optional.quantity > 0 && shoppingItems[size - 2] is ShoppingListPaperBagOptional) {
            val incluidaSelected = (shoppingItems[size- 2 ] as? ShoppingListPaperBagOptional)?.paperBag?.bag
            if (incluidaSelected!= null && incluidaSelected.quantity< 1)
                switchOptionalsInList()
        }
        // When the sauce drops to 0 while a paper bag with a positive quantity sits last, the rows
        // are swapped so the bag comes first.
        if (optional.quantity < 1 && shoppingItems[size - 1] is ShoppingListPaperBagOptional) {
            val paperBag = (shoppingItems[size - 1] as? ShoppingListPaperBagOptional)?.paperBag?.bag
            paperBag?.run {
                if (quantity > 0) {
                    switchOptionalsInList()
                }
            }
        }
    }

    private fun showOffersCarousel(offers: List<Offer>) {
        // Replaces the carousel's adapter and layout manager on each call, then assigns the
        // offers, which triggers a full redraw.
        offersAdapter = MobileCarouselOffersAdapter(requireContext(), this)
        val layoutManagerHorizontal = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        binding.rvOffers.run {
            layoutManager = layoutManagerHorizontal
            adapter = offersAdapter
        }
        offersAdapter?.offerList = offers
    }

    private fun showOfferAlreadyInCartDialog(offer: Offer) {
        val alertDialog: BKTwoOptionsAlertDialog = BKTwoOptionsAlertDialog.newOfferAlreadyAddedInstance()
        alertDialog.setCallback(
            object : BKTwoOptionsAlertDialog.GenericDialogActions {

                override fun onDialogPositiveButtonPress() {
                    alertDialog.dismiss()
                    addOfferInCart(offer)
                }

                override fun onDialogNegativeButtonPress() {
                    alertDialog.dismiss()
                }
            })
        alertDialog.show(parentFragmentManager, MobileShoppingListFragment::class.java.simpleName)
    }

    fun addOfferInCart(offer: Offer) {
        // Runs the object that addOfferToCart returns straight away.
        viewModel.addOfferToCart(this, offer).run()
    }

    private fun showFreeFriesSingleErrorAlert() {
        alertErrorSingleProductsFreeRemoteProduct = BKOneOptionAlertDialog.newInstance(
            0, 0,
            R.string.free_product_total_error_subtitle, R.string.free_product_total_error_button_accept,
            true
        )
        // Confirming closes the whole activity.
        alertErrorSingleProductsFreeRemoteProduct.parentCallback = object : BKAlertDialogActions {

            override fun onConfirmActionPressed() {
                alertErrorSingleProductsFreeRemoteProduct.dismiss()
                activity?.finish()
            }
        }
        alertErrorSingleProductsFreeRemoteProduct.show(childFragmentManager, TAG_ERROR_FREE_PRODUCT_MO)
    }

    private fun showFreeFriesErrorAllert() {
        alertErrorFreeRemoteProduct = BKTwoOptionsAlertDialog.newInstance(
            R.drawable.img_alert_ok, 0,
            R.string.free_product_total_error_subtitle, R.string.free_product_total_error_button_accept,
            R.string.free_product_total_error_button_cancel
        )
        // Positive closes the activity; negative removes the free promo product and continues to
        // the summary.
        alertErrorFreeRemoteProduct.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                alertErrorFreeRemoteProduct.dismiss()
                activity?.finish()
            }

            override fun onDialogNegativeButtonPress() {
                viewModel.removeFreePromoProduct()
                alertErrorFreeRemoteProduct.dismiss()
                goToSumUpFragment()
            }
        })
        alertErrorFreeRemoteProduct.show(childFragmentManager, TAG_ERROR_FREE_PRODUCT_MO)
    }

    private fun showToastForSuggestedProduct(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
            .customizeSnackbarLayout(requireContext())
            .show()
        // Clearing the message stops the observer from showing the same snackbar again.
        viewModel.clearToastForSuggested()
    }

    private fun goToSumUpFragment() {
        navigateTo(R.id.sumUpFragment)
        viewModel.setLastOrderSummerCampaign()
    }

    private fun showFreeOptionalDialog() {
        // Uses the same tag value as TAG_OPTIONAL_DIALOG.
        FreeOptionalSauceDialogFragment().show(parentFragmentManager, "FREE_OPTIONAL_DIALOG")
        // Clearing the flag keeps the dialog from reopening on later product emissions.
        viewModel.updateShouldShowFreeOptionalStatus(false)
    }

    override fun onAddSuggestedProduct(product: MobileOrderProduct) {
        viewModel.addSuggestedProduct(
            product = product,
            context = this.requireContext()
        )
    }

    companion object {
        private const val TAG_ERROR_FREE_PRODUCT_MO = "ERROR_FREE_FRIES_PROMO"
    }
}
