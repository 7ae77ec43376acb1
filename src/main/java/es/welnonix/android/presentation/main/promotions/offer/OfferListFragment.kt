/*
 * Shows the loyalty offer list inside a view model shared with the host activity. onViewCreated
 * chooses one of three layouts: a sign-in prompt for logged-out users, a placeholder for migration
 * phase 2, or the filterable offer list. onResume asks the view model for offers, and
 * bindViewState observes its state, pushing offers, points and filters into the two adapters.
 * After offers arrive, any deep-link arguments are consumed once, to buy the offer or open its
 * details. Enable, disable and filter clicks all go through the view model, and a snackbar
 * confirms a completed purchase or cancellation.
 */
package es.welnonix.android.presentation.main.promotions.offer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrabex.mo.model.domain.loyalty.LoyaltyMigrationHeaderData
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferListItem
import com.belrabex.mo.model.domain.loyalty.UserLoyaltyProfile
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.bumptech.glide.Glide
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import com.google.android.material.snackbar.Snackbar
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentLoyaltyOffersListBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.promotions.PromotionsVM
import es.welnonix.android.presentation.main.promotions.common.categoryFilter.CategoryFilter
import es.welnonix.android.presentation.main.promotions.common.categoryFilter.CategoryFilterAdapter
import es.welnonix.android.presentation.main.promotions.offer.adapters.OfferListAdapter
import es.welnonix.android.presentation.main.promotions.offer.details.OfferDetailsActivity
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.customizeSnackbarLayout
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.presentation.migrateoffers.WidgetOfferWarning

class OfferListFragment : AbstractFragmentView<PromotionsVM>(),
        OfferListAdapter.OffersClickListener {

    private var _binding: FragmentLoyaltyOffersListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private lateinit var offersAdapter: OfferListAdapter
    private lateinit var filtersAdapter: CategoryFilterAdapter
    private var loyaltySignupSuccessPopup: BKOneOptionAlertDialog? = null

    override fun getLayoutResId() = R.layout.fragment_loyalty_offers_list

    companion object {
        const val TAG_ACTIVATE_OFFER_DIALOG = "activate_offer_dialog"
        const val TAG_DEACTIVATE_OFFER_DIALOG = "deactivate_offer_dialog"
        const val LOADING_FRAGMENT_PURCHASE_ID = "DEEP_LINK_OFFER_PURCHASE"
        const val LOADING_FRAGMENT_CANCEL_ID = "DEEP_LINK_OFFER_CANCEL"
    }


    override fun initViewModel() {
        // Scoped to the activity, so any other component that asks the same activity for
        // PromotionsVM gets this instance and its state.
        viewModel = ViewModelProvider(requireActivity())[PromotionsVM::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoyaltyOffersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("CognitiveComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both adapters are created before the early returns, so these lateinit properties are set
        // even when the list is never shown. bindViewState and the filter listener reach them
        // later. filterClickListener is a property initializer, so it already exists here.
        offersAdapter = OfferListAdapter(requireContext(), this)
        filtersAdapter = CategoryFilterAdapter(requireContext(), filterClickListener)
        loyaltySignupSuccessPopup = BKOneOptionAlertDialog.newLoyaltySignupSuccessInstance()

        // A logged-out user gets only the no-loyalty panel. The return skips list setup, so
        // offersRv has no adapter.
        if (!viewModel.isUserLoggedIn) {
            setupNoLoyaltyListeners()
            binding.llNoLoyalty.visibility = View.VISIBLE
            return
        }

        binding.llNoLoyalty.visibility = View.GONE

        // In migration phase 2 the list is replaced by an animated GIF and a warning banner. The
        // return leaves the list unconfigured, and onResume skips getOffers in the same case.
        if (IsMigrationOfferUseCase.isLoyaltyMigrationPhase2()) {
            Glide.with(this)
                .asGif()
                .load(R.raw.burger_flip)
                .into(binding.imageViewBurgerFlip)

            binding.svNoLoyalty.visibility = View.VISIBLE
            binding.clMigratingLoyalty.visibility = View.VISIBLE
            binding.widgetOfferWarning.setBannerType(
                WidgetOfferWarning.TYPE_SCREEN_OFFERS_PHASE_2,
                LoyaltyMigrationHeaderData(),
                null
            )
            return
        }

        binding.offersRv.adapter = offersAdapter
        binding.offersRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each onCreateView inflates a new binding, so this decoration is added to a fresh
        // RecyclerView and does not pile up.
        binding.offersRv.addItemDecoration(OfferListDecorator(requireActivity()))
        binding.recyclerViewOfferFilters.adapter = filtersAdapter

        binding.layoutOfferHeader.root.setOnSafeClickListener {
            OffersTermsBottomFragment().show(childFragmentManager, "offers_terms_dialog_fragment")
        }

        // Phase 1 keeps the list usable but shows a banner built from the view model's header
        // data.
        val loyaltyMigrationPhase1 = viewModel.isOfferMigrationPhase1
        binding.loyaltyMigrationHeader.setVisibleIf(loyaltyMigrationPhase1)
        if (loyaltyMigrationPhase1) {
            binding.loyaltyMigrationHeader.setBannerType(WidgetOfferWarning.TYPE_SCREEN_OFFERS_PHASE_1, viewModel.loyaltyMigrationHeaderData)
        }
    }

    override fun onResume() {
        // Offers reload on every resume. The result arrives through the viewState observer, not as
        // a return value.
        if (!IsMigrationOfferUseCase.isLoyaltyMigrationPhase2()) viewModel.getOffers()
        binding.root.requestLayout()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // reset filter
        viewModel.activeFilter = CategoryFilter.allFilter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone. Any later access to binding throws.
        _binding = null
    }

    override fun bindViewState() {
        // Null states are ignored. Error states skip all content updates but still drive the
        // loading indicator below.
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe

            if (!state.isError) {
                when {
                    // If the user has loyalty and phase 2 is active, nothing is toggled, so the
                    // phase-2 layout from onViewCreated stays.
                    viewModel.userHasLoyalty() -> if (!IsMigrationOfferUseCase.isLoyaltyMigrationPhase2()) showLoyaltyAvailable()
                    else -> showLoyaltyUnavailable()
                }

                when {
                    // Content updates only when both offers and the loyalty profile are present. A
                    // state with only one of them changes neither the list nor the filters.
                    state.offers != null && state.loyaltyProfile != null -> {
                        updateOffers(state.offers?.toMutableList() ?: mutableListOf(), state.loyaltyProfile)
                        // This runs after every offers update, but handleAutomaticPurchaseIntent
                        // clears arguments on its first pass, so a deep link acts only once.
                        handleAutomaticPurchaseIntent()
                    }
                }

                when {
                    state.offerFilters != null && state.loyaltyProfile != null -> {
                        filtersAdapter.filterList = state.offerFilters ?: listOf()
                    }
                }
            }

            if (state.isFetchingOffersLoading) {
                showLoading(true)
            } else {
                showLoading(false)
            }
        }
    }

    override fun onViewClick(offerId: String, source: String) {
        // Open the offer details view
        showOfferDetailsScreen(offerId, source)
    }

    /**
     * Without a deep-link offer id nothing happens. Example: id "A" with the purchase flag true,
     * and shouldPurchaseOffer("A") true, starts a purchase. If either is false, the details screen
     * opens with the passed source, or an empty source if none was given.
     */
    private fun handleAutomaticPurchaseIntent() = arguments?.let { args ->
        val offerIdFromDeepLink: String = args.getString(LoyaltyKeys.ARG_OFFER_DEEPLINK_OFFER_ID) ?: return@let
        val shouldPurchaseOfferFromDeepLink: Boolean =
            arguments?.getBoolean(LoyaltyKeys.ARG_OFFER_SHOULD_PURCHASE_DEEPLINK_OFFER, false) ?: false
        val source = arguments?.getString(LoyaltyKeys.ARG_VIEW_OFFER_SOURCE) ?: ""

        // Clearing arguments before acting stops later state emissions from repeating the purchase
        // or navigation.
        arguments = null

        if (shouldPurchaseOfferFromDeepLink && viewModel.shouldPurchaseOffer(offerIdFromDeepLink)) {
            purchaseOfferAndShowAlert(offerIdFromDeepLink)
        } else {
            onViewClick(offerIdFromDeepLink, source)
        }
    }

    override fun onEnableClick(offer: Offer, source: String) {
        FirebaseEventLog.sendMBKActionEvent("activate offer", offer.name)

        // Only offers the view model says should be purchased get a confirmation dialog showing
        // the price. Any other offer opens its details screen instead.
        if (viewModel.shouldPurchaseOffer(offer.rewardStoreOfferId)) {
            BKTwoOptionsAlertDialog.newActivateOfferInstance(offer.price).apply {
                setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                    override fun onDialogPositiveButtonPress() {
                        FirebaseEventLog.sendNotificationActionEvent(
                            "activate offer",
                            "activate offer"
                        )
                        purchaseOfferAndShowAlert(offer.rewardStoreOfferId)
                    }

                    override fun onDialogNegativeButtonPress() {
                        FirebaseEventLog.sendNotificationActionEvent(
                            "activate offer",
                            "cancel"
                        )
                    }
                })
            }.show(parentFragmentManager, TAG_ACTIVATE_OFFER_DIALOG)
            // Logged when the dialog is shown, independent of which button the user later presses.
            FirebaseEventLog.sendNotificationWarningEvent("activate offer")
        } else {
            onViewClick(offer.rewardStoreOfferId, source)
        }
    }

    override fun onDisableClick(offer: Offer, source: String) {
        FirebaseEventLog.sendMBKActionEvent("deactivate offer", offer.name)

        // Deactivation always asks for confirmation. Only the positive button calls cancelOffer.
        BKTwoOptionsAlertDialog.newDeactivateOfferInstance(offer.price).apply {
            setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogPositiveButtonPress() {
                    FirebaseEventLog.sendNotificationActionEvent(
                        "deactivate offer",
                        "deactivate offer"
                    )
                    cancelOfferAndShowAlert(offer)
                }

                override fun onDialogNegativeButtonPress() {
                    FirebaseEventLog.sendNotificationActionEvent(
                        "deactivate offer",
                        "cancel"
                    )
                }
            })
        }.show(parentFragmentManager, TAG_DEACTIVATE_OFFER_DIALOG)
        FirebaseEventLog.sendNotificationWarningEvent("deactivate offer")
    }

    private val filterClickListener = object : CategoryFilterAdapter.IOnFilterClickListener {
        // Tapping the filter that is already active does nothing. Otherwise the adapter marks the
        // new filter active and the list is replaced by the view model's filtering for it.
        override fun onFilterClick(item: CategoryFilter) {
            if (item.isActive) {
                return
            }

            filtersAdapter.activeFilter(item.id)

            val filteredOffers = viewModel.filterOffers(item)
            offersAdapter.offerList = filteredOffers
        }
    }

    /**
     * The banner and the button share one handler that switches to the profile tab.
     */
    private fun setupNoLoyaltyListeners() = arrayOf(
            binding.layoutLoyaltyBanner,
            binding.btActivateLoyalty
    )
            .forEach {
                it.setOnClickListener { navigateBottomNavigationTab(R.id.profileFragment) }
            }

    private fun showLoyaltyAvailable() {
        setOfferElementsVisibility(View.VISIBLE)
        binding.svNoLoyalty.visibility = View.GONE
    }

    private fun showLoyaltyUnavailable() {
        setOfferElementsVisibility(View.GONE)
        binding.svNoLoyalty.visibility = View.VISIBLE
    }

    /**
     * svNoLoyalty is always set to the opposite visibility by the two callers above.
     */
    private fun setOfferElementsVisibility(visibility: Int) {
        binding.offersRv.visibility = visibility
        binding.layoutOfferHeader.root.visibility = visibility
        binding.recyclerViewOfferFilters.visibility = visibility
    }

    private fun updateOffers(offerList: List<OfferListItem>, loyaltyProfile: UserLoyaltyProfile?) {
        // The points total becomes 0 when the profile is null.
        offersAdapter.crowns = loyaltyProfile?.points ?: 0
        // The list comes from filtering by viewModel.activeFilter, so a reload keeps the current
        // category. After onPause resets the filter, the list shows every category.
        offersAdapter.offerList = viewModel.filterOffers(viewModel.activeFilter)
    }

    private fun purchaseOfferAndShowAlert(rewardStoreOfferId: String) {
        // The snackbar is built only inside the callback handed to the view model, anchored to
        // layoutParent and styled by customizeSnackbarLayout.
        viewModel.purchaseOffer(rewardStoreOfferId) {
            val snackbar = Snackbar.make(
                    binding.layoutParent,
                    getString(R.string.offer_activated_alert),
                Snackbar.LENGTH_LONG
            )
            snackbar.customizeSnackbarLayout(requireContext()).show()
        }
    }

    private fun cancelOfferAndShowAlert(offer: Offer) {
        // Same pattern as purchasing: the whole Offer goes to the view model, and the deactivated
        // message is shown from its callback.
        viewModel.cancelOffer(offer) {
            val snackbar = Snackbar.make(
                    binding.layoutParent,
                    getString(R.string.offer_deactivated_alert),
                Snackbar.LENGTH_LONG
            )
            snackbar.customizeSnackbarLayout(requireContext()).show()
        }
    }

    private fun showOfferDetailsScreen(offerId: String, source: String) {
        // The details screen receives the offer id under "offer_id" and the view source. It is
        // started through the host's MainActivityCallbacks.launch; if activity is null, that call
        // is skipped.
        val offerDetailIntent = Intent(activity as Context, OfferDetailsActivity::class.java).apply {
            putExtra("offer_id", offerId)
            putExtra(LoyaltyKeys.ARG_VIEW_OFFER_SOURCE, source)
        }

        (activity as MainActivityCallbacks?)?.launch(offerDetailIntent)
    }
}
