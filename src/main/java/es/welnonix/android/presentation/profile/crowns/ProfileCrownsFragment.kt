/*
 * Shows the user's crowns balance, crowns history and a swipeable carousel of offers, all driven
 * by a ProfileCrownsVM shared with the host activity. onViewCreated builds both adapters and shows
 * the loading state; bindViewState then applies each emitted view state to the list, the offers
 * pager, the toolbar and the points label. Activating or deactivating an offer opens a
 * confirmation dialog, then a loading dialog that the view model's success or failure callback
 * dismisses. The other click handlers open dialogs or activities, or finish the host activity with
 * a result code.
 */
package es.welnonix.android.presentation.profile.crowns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.MarginPageTransformer

import com.belrabex.mo.model.domain.loyalty.CrownListItem
import com.belrabex.mo.model.domain.loyalty.LoyaltyMigrationHeaderData
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.salesforce.ProfileSection
import es.welnonix.android.analytics.salesforce.SalesforceAnalyticsManagerProvider
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileCrownsBinding
import es.welnonix.android.presentation.common.alert_dialog.loading.BKLoadingDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.profile.getcrowns.GetCrownsWebViewDialogFragment
import es.welnonix.android.presentation.main.profile.loyaltyqr.LoyaltyQRDialogFragment
import es.welnonix.android.presentation.main.profile.offers.ProfileOffersAdapter
import es.welnonix.android.presentation.main.promotions.offer.details.OfferDetailsActivity
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import es.welnonix.android.presentation.profile.activity.ProfileActionsNavigation
import es.welnonix.android.presentation.profile.faq.FAQActivity
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.util.customizeSnackbarLayout
import es.welnonix.android.util.dpToPx
import es.welnonix.android.util.widget.CollapsingToolbarCallbacks
import es.welnonix.android.util.widget.CollapsingToolbarHelper
import es.welnonix.android.util.widget.CollapsingToolbarScreen
import es.welnonix.android.util.widget.CollapsingToolbarState
import es.welnonix.android.util.NavigationCodes
import es.welnonix.android.presentation.web.WebViewFontSize
import es.welnonix.android.presentation.migrateoffers.WidgetOfferWarning

/**
 * Acts as the click listener for ProfileOffersAdapter, so the carousel's activate, deactivate,
 * view and help actions all come back to this fragment.
 */
class ProfileCrownsFragment :
    AbstractFragmentView<ProfileCrownsVM>(),
    ProfileOffersAdapter.ProfileOffersClickListener,
    CollapsingToolbarCallbacks {
    /**
     * Variable that store the viewBinding for the profile section
     */
    private var _binding: FragmentProfileCrownsBinding? = null
    /**
     * Throws IllegalStateException if read while _binding is null, such as before onCreateView has
     * run.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Variable that store the adapter of crowns for the recycler view
     */
    private lateinit var crownsAdapter: ProfileCrownsAdapter

    /**
     * Nullable, so showOffersList only updates visibility if it runs before
     * initializeOffersAdapter has created the adapter.
     */
    private var offersAdapter: ProfileOffersAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToParent leaves attaching the returned root to the fragment
        // manager.
        _binding = FragmentProfileCrownsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the host activity's profile app bar if it has one; the safe calls make this a
        // no-op when there is no activity or no such view.
        val profileToolBar = activity?.findViewById<AppBarLayout>(R.id.profileActionBar)
        profileToolBar?.stateListAnimator = null
        profileToolBar?.visibility = View.GONE
        // crownsAdapter is lateinit, so it must be created here before any view state reaches
        // handleNormalState.
        initializeCrownsAdapter()
        setOffersViewPagerTransformer()
        initializeOffersAdapter()
        SalesforceAnalyticsManagerProvider.getDefault().logProfilePageView(
            ProfileSection.MY_CROWNS,
        )
        // The loading indicator stays until a view state arrives with an error or a crowns list.
        showLoading(true)
        if (viewModel.shouldShowOfferMigrationWarning()) {
            showOfferMigrationHeader()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so offers are fetched again after returning from the screens and
        // dialogs launched here.
        viewModel.refreshOffers()
        logScreenEvent(
            "perfil",
            "mis coronas",
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_profile_crowns

    override fun initViewModel() {
        // Scoped to the activity, so the same view model instance and its state are shared with
        // other fragments of that activity and outlive this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(ProfileCrownsVM::class.java)
    }

    override fun bindViewState() {
        // Each field of the state is applied on its own. A null crowns list leaves the list and
        // the loading indicator as they are, and null offers leave the carousel unchanged, but the
        // points label is rewritten on every emission.
        viewModel.viewState.observe(this) { viewState ->
            viewState?.let {
                // An error stops the loading indicator but keeps whatever list is already on
                // screen.
                if (it.isError) {
                    showLoading(false)
                    showGenericError(it.errorMessage)
                }
                it.crowns?.let { crowns ->
                    showLoading(false)
                    // An empty list shows the no-history layout with the start-order button; a
                    // non-empty one fills the adapter and shows the history layout.
                    if (crowns.isEmpty()) {
                        handleEmptyState()
                    } else {
                        handleNormalState(crowns)
                    }
                }
                // A null toolbar state leaves the collapsing toolbar as it is.
                it.toolbarState?.let { toolbarState ->
                    CollapsingToolbarHelper.setCollapsingToolbarState(
                        requireView(),
                        toolbarState,
                        this,
                        CollapsingToolbarScreen.PROFILE,
                    )
                }
                binding.tvMyCrownsPoints.text =
                    BKApplication.getStringResource(R.string.crowns_total, it.availablePoints)
                it.offers?.let { offers ->
                    if (offers.isEmpty()) {
                        hideOffersList()
                    } else {
                        showOffersList(offers)
                    }
                }
            }
        }
    }

    override fun onEnableClick(
        offer: Offer,
        source: String,
    ) {
        // If the view model says the offer must first be bought, the user confirms a dialog
        // showing its price. Otherwise the click opens the offer details, just like onViewClick.
        if (viewModel.shouldPurchaseOffer(offer.rewardStoreOfferId)) {
            val dialog = BKTwoOptionsAlertDialog.newActivateOfferInstance(offer.price)
            dialog.setCallback(
                object : BKTwoOptionsAlertDialog.GenericDialogActions {
                    override fun onDialogNegativeButtonPress() {
                        // Cancelling only runs the dialog interface's default behaviour; nothing
                        // is purchased.
                        super.onDialogNegativeButtonPress()
                    }

                    override fun onDialogPositiveButtonPress() {
                        purchaseOfferAndShowAlert(offer.rewardStoreOfferId)
                    }
                },
            )
            dialog.show(parentFragmentManager, "activate_offer_dialog")
        } else {
            onViewClick(
                offer.rewardStoreOfferId,
                source,
            )
        }
    }

    /**
     * The loading dialog sits in the child fragment manager and is dismissed in both callbacks.
     * Only success shows a snackbar; failure just closes the loader.
     */
    private fun purchaseOfferAndShowAlert(offerId: String) {
        BKLoadingDialog
            .newInstance(false)
            .let {
                it.show(childFragmentManager, "DEEP_LINK_OFFER_PURCHASE")
                viewModel.purchaseOffer(
                    offerId,
                    {
                        it.dismiss()
                        val snackBar =
                            Snackbar.make(
                                binding.root,
                                getString(R.string.offer_activated_alert),
                                Snackbar.LENGTH_LONG,
                            )
                        snackBar.customizeSnackbarLayout(requireContext()).show()
                    },
                    { _ ->
                        it.dismiss()
                    },
                )
            }
    }

    /**
     * Unlike activation, deactivation always asks for confirmation first.
     */
    override fun onDisableClick(
        offer: Offer,
        source: String,
    ) {
        BKTwoOptionsAlertDialog
            .newDeactivateOfferInstance(
                offer.price,
            ).let {
                it.setCallback(
                    object : BKTwoOptionsAlertDialog.GenericDialogActions {
                        override fun onDialogNegativeButtonPress() {
                            super.onDialogNegativeButtonPress()
                        }

                        override fun onDialogPositiveButtonPress() {
                            cancelOfferAndShowAlert(offer)
                        }
                    },
                )
                it.show(parentFragmentManager, "deactivate_offer_dialog")
            }
    }

    /**
     * The whole Offer goes to the view model here, whereas purchase passes only the reward store
     * id.
     */
    private fun cancelOfferAndShowAlert(offer: Offer) {
        BKLoadingDialog
            .newInstance(false)
            .let {
                it.show(childFragmentManager, "DEEP_LINK_OFFER_CANCEL")
                viewModel.cancelOffer(
                    offer,
                    {
                        it.dismiss()
                        val snackBar =
                            Snackbar.make(
                                binding.root,
                                getString(R.string.offer_deactivated_alert),
                                Snackbar.LENGTH_LONG,
                            )
                        snackBar.customizeSnackbarLayout(requireContext()).show()
                    },
                    { _ ->
                        it.dismiss()
                    },
                )
            }
    }

    override fun onViewClick(
        offerId: String,
        source: String,
    ) {
        // The offer id travels under the "offer_id" key and the source under
        // LoyaltyKeys.ARG_VIEW_OFFER_SOURCE.
        val intent =
            Intent(getActivity() as Context, OfferDetailsActivity::class.java).apply {
                putExtra("offer_id", offerId)
                putExtra(LoyaltyKeys.ARG_VIEW_OFFER_SOURCE, source)
            }
        (getActivity() as? ProfileActionsNavigation)?.launch(intent)
    }

    override fun onSeeMyCodeClicked() {
        showQrCode()
    }

    override fun onGetCrownsClicked() {
        // The link for the web view comes from the view model, which keeps this fragment free of
        // URLs.
        val getCrownsWebViewDialogFragment =
            GetCrownsWebViewDialogFragment.newInstance(
                viewModel.webViewLink(),
            )
        getCrownsWebViewDialogFragment.show(childFragmentManager, "GetCrownsWebView")
    }

    override fun onSeeMyBKClicked() {
        startActivity(
            WebActivity.newInstance(
                requireActivity(),
                R.string.form_contact_reason_my_burger_king,
                Constants.getFaqMbkUrl(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL,
            ),
        )
    }

    override fun onFAQClicked() {
        startActivity(
            Intent(
                requireContext(),
                FAQActivity::class.java,
            ),
        )
    }

    override fun onCreateAccountClicked() {
        // Nothing to do
    }

    override fun onSeeMyCrownsClicked() {
        // Reopens the profile actions flow starting at this same crowns fragment.
        goToProfileSectionFragment(R.id.ProfileCrownsFragment)
    }

    override fun onViewOffersClicked() {
        // Closes the host activity with WALKTHROUGH_RESULT_LOYALTY, which tells the caller to
        // handle showing the offers.
        requireActivity().setResult(NavigationCodes.WALKTHROUGH_RESULT_LOYALTY)
        requireActivity().finish()
    }

    private fun initializeCrownsAdapter() {
        crownsAdapter = ProfileCrownsAdapter(requireContext())
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewCrowns.layoutManager = layoutManager
        binding.recyclerViewCrowns.adapter = crownsAdapter
    }

    private fun initializeOffersAdapter() {
        offersAdapter = ProfileOffersAdapter(requireContext(), this)
        binding.viewPagerOffers.adapter = offersAdapter
        // The empty tab configuration makes the tab layout a plain page indicator, with one tab
        // kept in sync per pager page.
        TabLayoutMediator(binding.indicatorOffers, binding.viewPagerOffers) { _, _ -> }.attach()
    }

    private fun setOffersViewPagerTransformer() {
        // Keeping two pages on each side alive, turning off child clipping and adding 15dp of
        // horizontal padding let the neighbouring offers peek in at the edges.
        // MarginPageTransformer adds a 5dp gap between pages.
        binding.viewPagerOffers.offscreenPageLimit = 2
        binding.viewPagerOffers.clipChildren = false
        binding.viewPagerOffers.setPadding(
            15.dpToPx(),
            0,
            15.dpToPx(),
            0,
        )
        binding.viewPagerOffers.setPageTransformer(
            MarginPageTransformer(
                5.dpToPx(),
            ),
        )
    }

    /**
     * Function that displays the empty state of crowns - No crowns history
     */
    private fun handleEmptyState() {
        binding.llNoCrownsHistory.visibility = View.VISIBLE
        binding.llCrownsHistory.visibility = View.GONE

        // The listener is set again each time the empty state is shown, which replaces the earlier
        // one rather than adding another.
        binding.btnStartOrder.setOnClickListener {
            // If onboarding applies, the activity finishes with a result; otherwise a dialog about
            // an order already in progress is shown.
            if (viewModel.shouldRedirectOnboarding()) {
                redirectToOnboarding()
            } else {
                BKTwoOptionsAlertDialog
                    .newOngoingOrderInstance()
                    .show(childFragmentManager, "double_order_dialog")
            }
        }
    }

    private fun redirectToOnboarding() {
        // PROFILE_RESULT tells whatever started this activity to go on to onboarding.
        activity?.setResult(NavigationCodes.PROFILE_RESULT)
        activity?.finish()
    }

    /**
     * Function that displays the happy state of crowns
     */
    private fun handleNormalState(crowns: List<CrownListItem>) {
        // Assigning the list hands it to the adapter, which is the only place the history rows get
        // their data.
        crownsAdapter.crownTransactions = crowns
        binding.llNoCrownsHistory.visibility = View.GONE
        binding.llCrownsHistory.visibility = View.VISIBLE
    }

    private fun hideOffersList() {
        binding.llOffers.visibility = View.GONE
    }

    private fun showOffersList(offers: List<Offer>) {
        binding.llOffers.visibility = View.VISIBLE
        offersAdapter?.offerList = offers
    }

    /**
     * Function that go to profile section
     */
    private fun goToProfileSectionFragment(
        fragmentId: Int,
        itemToShow: String? = null,
    ) {
        // Starts ProfileActionsActivity through the main activity's launcher, so the host must
        // implement MainActivityCallbacks or the cast throws. itemToShow defaults to null and is
        // passed under "item".
        ProfileActionsActivity
            .newInstance(
                hashMapOf(
                    "profile_start_fragment_id" to fragmentId,
                    "item" to itemToShow,
                ),
                (requireActivity() as MainActivityCallbacks).launcher,
            )
        // Clears this fragment's arguments once the new screen has been launched.
        arguments = null
    }

    /**
     * Function that show the QR code for loyalty purpose
     */
    private fun showQrCode() {
        // The QR content comes from the view model, and the dialog goes in the parent fragment
        // manager rather than this fragment's child manager.
        val loyaltyQRDialog = LoyaltyQRDialogFragment.newInstance(viewModel.getLoyaltyQRCode())

        loyaltyQRDialog.show(parentFragmentManager, "loyalty_qr_dialog_fragment")
    }

    private fun showOfferMigrationHeader() {
        // The warning banner uses the profile-screen type with a default
        // LoyaltyMigrationHeaderData, and appears only when onViewCreated finds that the migration
        // warning applies.
        binding.widgetOfferWarning.visibility = View.VISIBLE
        binding.widgetOfferWarning.setBannerType(
            WidgetOfferWarning.TYPE_SCREEN_PROFILE,
            LoyaltyMigrationHeaderData(),
            requireActivity(),
        )
    }
}
