/*
 * Drives the signed-in profile screen: a list of profile sections, a loyalty offers pager,
 * favourites and passbook carousels, a news banner and a collapsing header, all fed from
 * ProfileTabVM's observed view state. onViewCreated looks up the views, with the offer, tier and
 * news views looked up only for Spain builds, and wires the adapters, click listeners and the
 * group-order dialog. bindViewState then sends each non-null part of each new state to its views.
 * onResume asks the view model for a fresh session and offers and reapplies the offer-migration
 * layout. Clicks start other activities, either directly or through the host's
 * MainActivityCallbacks, or open dialogs whose positive buttons call view-model actions; those
 * actions report back through success and failure lambdas or through later view states.
 */
package es.welnonix.android.presentation.main.profile.signedIn

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.belrabex.mo.model.domain.OnboardingChannel
import com.belrabex.mo.model.domain.loyalty.LoyaltyMigrationHeaderData
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welnonix.loyalty_api.body.body.LoyaltyKeys
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.Event
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.business.BusinessConstants
import es.welnonix.android.data.callOfDutyCampaign.CallOfDutyCampaignManager
import es.welnonix.android.data.offerregister.OFFER_TYPE
import es.welnonix.android.domain.model.belrabex.News
import es.welnonix.android.presentation.common.alert_dialog.loading.BKLoadingDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.MainView
import es.welnonix.android.presentation.main.grouporder.GroupOrderTutorialDialog
import es.welnonix.android.presentation.main.home.adapters.HomeFavouritesAdapter
import es.welnonix.android.presentation.main.profile.ProfileContainerFragment
import es.welnonix.android.presentation.main.profile.getcrowns.GetCrownsWebViewDialogFragment
import es.welnonix.android.presentation.main.profile.loyaltyqr.LoyaltyQRDialogFragment
import es.welnonix.android.presentation.main.profile.offers.ProfileOffersAdapter
import es.welnonix.android.presentation.main.promotions.offer.details.OfferDetailsActivity
import es.welnonix.android.presentation.migrateoffers.WidgetOfferWarning
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import es.welnonix.android.presentation.profile.faq.FAQActivity
import es.welnonix.android.presentation.profile.passbook.PassbookCarouselAdapter
import es.welnonix.android.presentation.profile.passbook.PassbookFragment
import es.welnonix.android.presentation.registeroffer.OfferRegisterFragment
import es.welnonix.android.presentation.tutorial.TutorialChaptersActivity
import es.welnonix.android.presentation.web.MyBKWebActivity
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.util.customizeSnackbarLayout
import es.welnonix.android.util.dpToPx
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.widget.CollapsingHeaderLayout
import es.welnonix.android.util.widget.CollapsingToolbarCallbacks
import es.welnonix.android.util.widget.CollapsingToolbarHelper
import es.welnonix.android.util.widget.CollapsingToolbarScreen

import es.welnonix.android.presentation.web.WebViewFontSize

/**
 * Implements the adapters' and dialogs' listener interfaces, so the passbook carousel, the offers
 * pager, the collapsing header helper and the two-option dialogs call straight back into this
 * fragment.
 */
class ProfileTabFragment : AbstractFragmentView<ProfileTabVM>(), PassbookCarouselAdapter.PassbookClickListener,
    BKTwoOptionsAlertDialog.GenericDialogActions, CollapsingToolbarCallbacks, ProfileOffersAdapter.ProfileOffersClickListener {

    /**
     * Used only when the build is not Spain, where the header shows the user name with loyalty
     * disabled.
     */
    private var headerLayoutWidget: CollapsingHeaderLayout? = null

    private var headerTitle: TextView? = null

    /**
     * Looked up only in Spain builds; elsewhere it stays null and setOffersHeader writes nothing.
     */
    private var textViewTierTitle: TextView? = null

    private var sectionViewHelp: ProfileSectionView? = null

    private var sectionViewMyCrowns: ProfileSectionView? = null

    /**
     * Replaced by a new dialog on every close-session click; the fragment's own positive and
     * negative overrides dismiss whichever instance is current.
     */
    private var closeSessionDialog: BKTwoOptionsAlertDialog? = null

    private var sectionViewTutorial: LinearLayout? = null

    private var sectionViewCallOfDutyPolicy: ProfileSectionView? = null

    private var sectionViewCloseSession: ProfileSectionView? = null

    private var sectionViewPaymentMethods: ProfileSectionView? = null

    private var sectionViewDeliveryAddress: ProfileSectionView? = null

    private var sectionViewPersonalData: ProfileSectionView? = null

    private var sectionViewFavorites: ProfileSectionView? = null

    private var sectionViewHistoric: ProfileSectionView? = null

    private var sectionViewSettings: ProfileSectionView? = null

    private var sectionFAQ: LinearLayout? = null

    private var sectionViewGroupOrder: ProfileSectionView? = null

    private var sectionViewMyCodes: ProfileSectionView? = null

    private var recyclerViewCarousel: RecyclerView? = null

    private var recyclerViewFavorites: RecyclerView? = null

    /**
     * The offers pager, its indicator, the advantages link and the offers container are bound only
     * in Spain builds.
     */
    private var viewPagerOffers: ViewPager2? = null

    private var indicatorOffers: TabLayout? = null

    private var layoutHotNewsTitle: LinearLayout? = null

    private var promotionsCarouselAdapter: PassbookCarouselAdapter? = null

    private var favouritesAdapter: HomeFavouritesAdapter? = null

    private var offersAdapter: ProfileOffersAdapter? = null

    /**
     * Kept so the previous mediator can be detached before initializeOffersAdapter attaches a new
     * one to the same pager and tabs.
     */
    private var offersMediator: TabLayoutMediator? = null

    private var offerMigrationHeader: WidgetOfferWarning? = null

    private var textViewAdvantages: TextView? = null

    private var linearLayoutOffers: LinearLayout? = null

    private var incQr: CardView? = null

    /**
     * Anchor for the offer activation and deactivation snackbars, and the scroll view that
     * resetScrollPosition moves back to the top.
     */
    var mainLayout: NestedScrollView? = null

    private var motionLayout: MotionLayout? = null

    private var imageHotNews: ImageView? = null
    /**
     * Created once in initializeAlertDialogs. startGroupOrder force-unwraps it, so onViewCreated
     * must have run before any group-order click.
     */
    private var groupOrderDialog: BKTwoOptionsAlertDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_profile_signed_in
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ProfileTabVM::class.java]
    }

    /**
     * Observes with the fragment as lifecycle owner. Every nullable part of the state is applied
     * only when present, so a null field leaves its views as they were. The news banner and the
     * header are applied on every emission.
     */
    override fun bindViewState() {
        viewModel.getViewState().observe(this) { viewState ->
            viewState?.let {
                viewState.loyaltyProfile?.let { loyaltyProfile ->
                    if (loyaltyProfile.isLoyaltyActive && !viewModel.isOfferMigrationPhase1) {
                        sectionViewMyCrowns?.visibility = View.VISIBLE
                        setOffersHeader(loyaltyProfile.tierNameResourceId)
                    } else {
                        hideOffersCarousel()
                        sectionViewMyCrowns?.visibility = View.GONE
                    }
                }
                viewState.favourites?.let { favourites ->
                    favouritesAdapter?.setFavourites(favourites)
                }
                viewState.passbooks?.let { passbooks ->
                    promotionsCarouselAdapter?.setPassbooks(passbooks)
                }
                viewState.offers?.let { offers ->
                    if (offers.isEmpty() || viewModel.isOfferMigrationPhase1) {
                        hideOffersCarousel()
                    } else {
                        showOffersCarousel(offers)
                    }
                }
                viewState.isUserValidForCampaign?.let { isValid ->
                    if (isValid) {
                        // Only an explicit true can trigger the register-offer sheet; null and
                        // false do nothing here.
                        checkToShowRegisterOffer()
                    }
                }
                if (viewState.isLogoutSuccessful) {
                    // Clears the flag on the state object itself, so a redelivery of the same
                    // state does not switch the user state or reload the order a second time. The
                    // cast assumes the parent is a ProfileContainerFragment.
                    viewState.isLogoutSuccessful = false
                    (parentFragment as ProfileContainerFragment).switchUserState()
                    if (activity is MainActivity)
                        (activity as MainActivity).getCurrentOrder()
                }
                setHotNewsImage(viewState.hotNews)
                setCollapsingToolbar(viewState)
            }
        }
    }

    /**
     * Does nothing when the banner view was not bound (builds other than Spain). Otherwise the
     * image and its title row are visible exactly when news is present, and Glide loads the image
     * only in that case.
     */
    private fun setHotNewsImage(hotNews: News?) {
        imageHotNews?.let { imageView ->
            imageView.setVisibleIf(hotNews != null)
            layoutHotNewsTitle?.setVisibleIf(hotNews != null)

            hotNews?.let {
                Glide.with(requireContext())
                    .load(hotNews.image)
                    .apply(RequestOptions())
                    .into(imageView)
            }
        }
    }

    override fun onSeeMyCodeClicked() {
        showQrCode()
    }

    override fun onSeeMyCrownsClicked() {
        goToProfileSectionFragment(R.id.ProfileCrownsFragment)
    }

    override fun onGetCrownsClicked() {
        // The web view link comes from the view model and opens in a dialog on the child fragment
        // manager.
        GetCrownsWebViewDialogFragment.newInstance(viewModel.webViewLink())
            .show(childFragmentManager, "GetCrownsWebView")
    }

    override fun onSeeMyBKClicked() {
        startActivity(
            WebActivity.newInstance(
                requireActivity(),
                R.string.form_contact_reason_my_burger_king,
                Constants.getFaqMbkUrl(), WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL))

    }

    override fun onFAQClicked() {
        goToFAQScreen()
    }

    override fun onViewOffersClicked() {
        navigateBottomNavigationTab(R.id.promotionsFragment)
    }

    override fun onPassbookClicked(id: Int) {
        // Shown on the activity's fragment manager, not the child one, so the sheet is not bound
        // to this fragment's child lifecycle.
        PassbookFragment().show(
                requireActivity().supportFragmentManager,
                "passbook_fragment"
        )
    }

    override fun onCreateAccountClicked() {

    }

    /**
     * Logout finishes later: the view model reports success through isLogoutSuccessful in a new
     * state, which bindViewState handles.
     */
    override fun onDialogPositiveButtonPress() {
        closeSessionDialog?.dismiss()
        viewModel.requestLogout()
    }

    override fun onDialogNegativeButtonPress() {
        closeSessionDialog?.dismiss()
    }

    override fun onEnableClick(offer: Offer, source: String) {
        // shouldPurchaseOffer gives a nullable Boolean, so only an explicit true asks for
        // confirmation at the offer's price. Null and false both open the offer details instead.
        if (viewModel.shouldPurchaseOffer(offer.rewardStoreOfferId) == true) {
            val dialog = BKTwoOptionsAlertDialog.newActivateOfferInstance(offer.price)
            dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogPositiveButtonPress() {
                    purchaseOfferAndShowAlert(offer.rewardStoreOfferId)
                }
            })
            dialog.show(parentFragmentManager, "activate_offer_dialog")
        }
        else {
            onViewClick(offer.rewardStoreOfferId, source)
        }
    }

    private fun purchaseOfferAndShowAlert(offerId: String) {
        // The loading dialog stays up until the purchase calls back. Success dismisses it and
        // shows the activated snackbar, but only if mainLayout is bound. Failure only dismisses
        // it.
        val bkLoadingDialog = BKLoadingDialog.newInstance(false)
        bkLoadingDialog.show(childFragmentManager, "DEEP_LINK_OFFER_PURCHASE")
        viewModel.purchaseOffer(offerId, {
            bkLoadingDialog.dismiss()
            mainLayout?.let {
                val snackbar = Snackbar.make(
                    it,
                    getString(R.string.offer_activated_alert),
                    Snackbar.LENGTH_LONG)
                snackbar.customizeSnackbarLayout(this.requireContext()).show()
            }
        },
            { bkLoadingDialog.dismiss() })
    }

    override fun onDisableClick(offer: Offer, source: String) {
        // Unlike activation, deactivation is always confirmed first, with no view-model check.
        val dialog = BKTwoOptionsAlertDialog.newDeactivateOfferInstance(offer.price)
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                cancelOfferAndShowAlert(offer)
            }
        })
        dialog.show(parentFragmentManager, "deactivate_offer_dialog")
    }

    private fun cancelOfferAndShowAlert(offer: Offer) {
        // Same loading-and-snackbar handling as purchaseOfferAndShowAlert, but it passes the whole
        // offer and shows the deactivated message.
        val bkLoadingDialog = BKLoadingDialog.newInstance(false)
        bkLoadingDialog.show(childFragmentManager, "DEEP_LINK_OFFER_CANCEL")
        viewModel.cancelOffer(offer, {
            bkLoadingDialog.dismiss()
            mainLayout?.let {
                val snackbar = Snackbar.make(
                    it,
                    getString(R.string.offer_deactivated_alert),
                    Snackbar.LENGTH_LONG)
                snackbar.customizeSnackbarLayout(this.requireContext()).show()
            }
        },
            { bkLoadingDialog.dismiss() })
    }

    override fun onViewClick(offerId: String, source: String) {
        startOfferDetailsActivityForResult(offerId, source)
    }

    private fun startOfferDetailsActivityForResult(offerId: String, source: String) {
        // The offer id goes under the literal key "offer_id" and the source under the loyalty
        // library's key. The intent is launched through the host's callbacks; a null activity
        // skips the launch.
        val intent = Intent(activity, OfferDetailsActivity::class.java)
        intent.putExtra("offer_id", offerId)
        intent.putExtra(LoyaltyKeys.ARG_VIEW_OFFER_SOURCE, source)

        (activity as MainActivityCallbacks?)?.launch(intent)
    }

    override fun onResume() {
        // The refresh requests are sent first. The migration check then hides the crowns section
        // and the carousel again in phase 1, whatever the last state showed, and the screen is
        // scrolled back to the top on each resume.
        super.onResume()
        viewModel.requestUpdatedSession()
        viewModel.refreshOffers()
        checkOfferMigrationView()
        resetScrollPosition()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logScreenEvent("perfil")

        mainLayout = view.findViewById<NestedScrollView>(R.id.content)
        motionLayout = view.findViewById<MotionLayout>(R.id.motionLayout)
        headerLayoutWidget = view.findViewById(R.id.layoutCollapsingHeader)
        headerTitle = view.findViewById(R.id.textViewHeaderTitle)
        sectionViewHelp = view.findViewById(R.id.sectionViewHelp)
        sectionViewMyCrowns = view.findViewById(R.id.sectionViewMyCrowns)
        sectionViewTutorial = view.findViewById(R.id.sectionViewTutorial)
        sectionViewCloseSession = view.findViewById(R.id.sectionViewCloseSession)
        sectionViewPaymentMethods = view.findViewById(R.id.sectionViewPaymentMethods)
        sectionViewDeliveryAddress = view.findViewById(R.id.sectionViewDeliveryAddress)
        sectionViewPersonalData = view.findViewById(R.id.sectionViewPersonalData)
        sectionViewFavorites = view.findViewById(R.id.sectionViewFavorites)
        sectionViewHistoric = view.findViewById(R.id.sectionViewHistoric)
        sectionViewSettings = view.findViewById(R.id.sectionViewSettings)
        sectionFAQ = view.findViewById(R.id.sectionViewFAQ)
        sectionViewGroupOrder = view.findViewById(R.id.sectionViewGroupOrder)
        sectionViewCallOfDutyPolicy = view.findViewById(R.id.sectionViewCallOfDutyInfo)
        sectionViewMyCodes = view.findViewById(R.id.sectionViewMyCodes)
        incQr = view.findViewById(R.id.incQr)
        recyclerViewCarousel = view.findViewById(R.id.recyclerViewCarousel)
        recyclerViewFavorites = view.findViewById(R.id.recyclerViewFavorites)
        // Outside Spain these fields stay null, so calls made through ?. on them do nothing.
        if (BKApplication.isSpain()) {
            viewPagerOffers = view.findViewById(R.id.viewPagerOffers)
            indicatorOffers = view.findViewById(R.id.indicatorOffers)
            textViewAdvantages = view.findViewById(R.id.textViewAdvantages)
            linearLayoutOffers = view.findViewById(R.id.linearLayoutOffers)
            textViewTierTitle = view.findViewById(R.id.textViewTierTitle)
            imageHotNews = view.findViewById(R.id.imageHotNews)
            layoutHotNewsTitle = view.findViewById(R.id.layoutHotNewsTitle)
            offerMigrationHeader = view.findViewById(R.id.widgetOfferWarning)
            sectionViewTutorial?.visibility = View.GONE
        } else {
            sectionViewTutorial?.visibility = View.GONE
        }
        // The campaign policy section is only ever switched on here, when the campaign date check
        // passes; otherwise it keeps the visibility set in the layout.
        if (CallOfDutyCampaignManager.isDateForCallOfDutyCampaign()) {
            sectionViewCallOfDutyPolicy?.visibility = View.VISIBLE
        }
        // Compares the build locale constant with the literal "SPAIN" to hide the help (dial)
        // section.
        if (Constants.BUILD_LOCALE == "SPAIN") {
            sectionViewHelp?.visibility = View.GONE
        }
        // Runs after the lookups because the adapters and listeners attach to the views just
        // found. The group-order dialog is built here so it exists before any click can reach
        // startGroupOrder.
        initializePromotionAdapter()
        initializeFavouritesAdapter()
        initializeClickListeners()
        initializeAlertDialogs()
    }

    private fun resetScrollPosition() {
        // Progress 0 returns the MotionLayout to its start state. fullScroll is posted so it runs
        // after the pending layout pass, once the scroll view has measured its content.
        motionLayout?.progress = 0f
        mainLayout?.post {
            mainLayout?.fullScroll(View.FOCUS_UP)
        }
    }

    private fun setCollapsingToolbar(viewState: ProfileTabState) {
        if (BKApplication.isSpain())
            handleSpainBar(viewState)
        else
            handlePortugalBar(viewState)
    }

    /**
     * The Spain header is delegated to the shared helper with the state's toolbar state and this
     * fragment as the callbacks.
     */
    private fun handleSpainBar(viewState: ProfileTabState) {
        CollapsingToolbarHelper.setCollapsingToolbarState(
            requireView(),
            viewState.toolbarState,
            this,
            CollapsingToolbarScreen.PROFILE
        )
    }

    private fun handlePortugalBar(viewState: ProfileTabState) {
        headerTitle?.text = viewState.userName
        headerLayoutWidget?.setLoyaltyDisabled()
    }

    private fun initializePromotionAdapter() {
        promotionsCarouselAdapter = PassbookCarouselAdapter(context, this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewCarousel?.layoutManager = layoutManager
        recyclerViewCarousel?.adapter = promotionsCarouselAdapter
    }

    private fun initializeFavouritesAdapter() {
        recyclerViewFavorites?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        favouritesAdapter = HomeFavouritesAdapter(context)
        recyclerViewFavorites?.adapter = favouritesAdapter
    }

    private fun initializeOffersAdapter() {
        // A new adapter is built on every call. It is assigned before the mediator attaches,
        // because TabLayoutMediator.attach throws if the pager has no adapter. The tab
        // configuration lambda is empty, so the tabs act only as page dots. The !! assumes the
        // Spain-only views were bound.
        offersAdapter = ProfileOffersAdapter(requireContext(), this@ProfileTabFragment)
        viewPagerOffers?.adapter = offersAdapter
        offersMediator?.detach()
        offersMediator = TabLayoutMediator(indicatorOffers!!, viewPagerOffers!!
        ) { _: TabLayout.Tab, _: Int -> }.also { it.attach() }
    }

    private fun setOffersViewPagerTransformer() {
        // Keeps two pages on each side laid out. With clipping off and 15 dp of side padding, the
        // neighbouring pages peek in at each edge, and MarginPageTransformer adds a 5 dp gap
        // between pages.
        viewPagerOffers?.offscreenPageLimit = 2
        viewPagerOffers?.clipChildren = false
        val quarterWidth = 15.dpToPx()
        viewPagerOffers?.setPadding(quarterWidth, 0, quarterWidth, 0)
        val nextItemVisibleOffset  = 5.dpToPx()
        viewPagerOffers?.setPageTransformer(MarginPageTransformer(nextItemVisibleOffset))
    }

    private fun initializeClickListeners() {
        sectionViewTutorial?.setOnClickListener { goToTutorialScreen() }
        sectionViewCloseSession?.setOnClickListener { showCloseSessionDialog() }
        sectionViewPaymentMethods?.setOnClickListener { goToProfileSectionFragment(R.id.ProfilePaymentMethodsFragment) }
        sectionViewGroupOrder?.setOnClickListener { startGroupOrder() }
        sectionViewDeliveryAddress?.setOnClickListener { goToProfileSectionFragment(R.id.ProfileAddressesFragment) }
        sectionViewPersonalData?.setOnClickListener { goToProfileSectionFragment(R.id.ProfileDataFragment) }
        sectionViewMyCrowns?.setOnClickListener { goToProfileSectionFragment(R.id.ProfileCrownsFragment) }
        sectionViewFavorites?.setOnClickListener { goToProfileSectionFragment(R.id.ProfileFavouritesFragment) }
        sectionViewHistoric?.setOnClickListener { goToProfileSectionFragment(R.id.ProfileOrdersFragment) }
        sectionViewSettings?.setOnClickListener { goToProfileSectionFragment(R.id.ProfileSettingsFragment) }
        sectionFAQ?.setOnClickListener { goToFAQScreen() }
        sectionViewMyCodes?.setOnClickListener { goToProfileSectionFragment(R.id.ProfileCodesFragment) }
        sectionViewCallOfDutyPolicy?.setOnClickListener {
            launchWebView(
                R.string.call_of_duty_info,
                CallOfDutyCampaignManager.getCallOfDutyCampaignPolicyUrl(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL)
        }
        sectionViewHelp?.setOnClickListener { launchDialIntent() }
        textViewAdvantages?.setOnClickListener { launchAdvantagesWebActivity() }
        incQr?.setOnClickListener { showQrCode() }
        // Reads the view state's current value at click time, so a click before any news has
        // loaded does nothing.
        imageHotNews?.setOnClickListener {

            viewModel.getViewState().value?.hotNews?.let {
                (activity as MainView?)?.navigateToSection(it.section, it.category, it.item, it.url, null, null)
                FirebaseEventLog.Builder(Event.VIEW_NEWS)
                    .addParameter("id", it.id.toString())
                    .addParameter("name", it.name).build()
                    .send()
            }
        }
    }

    private fun showCloseSessionDialog() {
        // Builds a fresh dialog each time with a first argument of 0 and the close-session title
        // and button texts, then shows it on the child fragment manager.
        closeSessionDialog = BKTwoOptionsAlertDialog.newInstance(0,
            R.string.close_session_dialog_title,
            R.string.close_session_dialog_button_positive,
            R.string.close_session_dialog_button_negative)
        closeSessionDialog?.show(childFragmentManager, "close_session_confirmation_dialog")
    }

    private fun goToProfileSectionFragment(profileSectionFragmentId: Int, fragmentItemId: String? = null) {
        // The target section id goes under "profile_start_fragment_id" and the optional item under
        // "item", which may be null. The non-null cast requires the host activity to implement
        // MainActivityCallbacks.
        val bundle: MutableMap<String, Any?> = HashMap()
        bundle["profile_start_fragment_id"] = profileSectionFragmentId
        bundle["item"] = fragmentItemId
        ProfileActionsActivity.newInstance(bundle, (requireActivity() as MainActivityCallbacks).launcher)
        arguments =null
    }

    private fun initializeAlertDialogs() {
        groupOrderDialog = BKTwoOptionsAlertDialog.newOngoingOrderInstance()
        // Positive starts the group-order flow; negative only dismisses this dialog.
        groupOrderDialog!!.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {

            override fun onDialogPositiveButtonPress() {
                startGroupOrderFlow()
            }

            override fun onDialogNegativeButtonPress() {
                groupOrderDialog!!.dismiss()
            }
        })
    }

    /**
     * The last argument is the web view's text size (textZoom), a WebViewFontSize value.
     */
    private fun launchWebView(title: Int, url: String, fontSize: Int) {
        startActivity(WebActivity.newInstance(requireActivity(), title, url,
            fontSize))
    }

    private fun goToTutorialScreen() {
        startActivity(Intent(requireContext(), TutorialChaptersActivity::class.java))
    }

    private fun goToFAQScreen() {
        startActivity(Intent(requireContext(), FAQActivity::class.java))
    }

    private fun launchDialIntent() {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        intent.data = Uri.parse(BusinessConstants.phoneNumberUri)
        startActivity(intent)
    }

    private fun showQrCode() {
        // The QR content comes from the view model and the dialog goes on the parent fragment
        // manager.
        LoyaltyQRDialogFragment.newInstance(viewModel.getLoyaltyQRCode())
            .show(parentFragmentManager, "loyalty_qr_dialog_fragment")
    }

    private fun setOffersHeader(tierNameResourceId: Int) {
        // The tier name is resolved from its resource id first, then formatted into the profile
        // tier title string.
        val tier = BKApplication.getStringResource(tierNameResourceId)
        textViewTierTitle?.text = BKApplication.getStringResource(R.string.profile_tier_title, tier)
    }

    private fun launchAdvantagesWebActivity() {
        // Logs a screen event with three labels before opening the same title, URL and font size
        // as onSeeMyBKClicked, but through MyBKWebActivity.
        logScreenEvent("perfil", "mis coronas", "niveles")
        startActivity(
            MyBKWebActivity.newInstance(
                requireActivity(),
                R.string.form_contact_reason_my_burger_king,
                Constants.getFaqMbkUrl(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL))
    }

    private fun showOffersCarousel(offers: List<Offer>) {
        // The order matters: show the container, set the pager's padding and transformer, rebuild
        // the adapter and mediator, then give the new adapter the list. Each state emission that
        // carries offers therefore rebuilds the pages.
        linearLayoutOffers?.visibility = View.VISIBLE
        setOffersViewPagerTransformer()
        initializeOffersAdapter()
        offersAdapter?.offerList = offers
    }

    private fun hideOffersCarousel() {
        linearLayoutOffers?.visibility = View.GONE
    }

    private fun checkToShowRegisterOffer() {
        // Only Portugal builds on a first login see the register-offer sheet. updateFirstLogin is
        // then called, so later states with a valid campaign user do not show it again.
        if (BKApplication.isPortugal() && viewModel.getFirstLogin()) {
            showOfferRegisterDialog(OFFER_TYPE.ACTIVATE)
            viewModel.updateFirstLogin()
        }
    }

    private fun showOfferRegisterDialog(offerType: OFFER_TYPE) {
        // OFFER_TYPE.NONE shows nothing; any other type opens the bottom sheet with the user id
        // from the view model.
        if (offerType != OFFER_TYPE.NONE)
            OfferRegisterFragment.newInstance(offerType, viewModel.getUserId()).show(childFragmentManager, "REGISTER_OFFER_BOTTOM_SHEET")
    }

    private fun startGroupOrder() {
        // With no ongoing order the flow starts at once. Otherwise the ongoing-order dialog asks
        // first, and its positive button continues the flow.
        if (!viewModel.hasOngoingOrder()) startGroupOrderFlow()
        else {
            groupOrderDialog!!.show(childFragmentManager, "double_order_dialog")
        }
    }

    private fun startGroupOrderFlow() {
        // If the tutorial has been seen, the flow goes straight to onboarding. Otherwise the
        // tutorial dialog is shown, and its start button continues to the same onboarding.
        if (BKApplication.getBKPreferences().groupOrderTutorialSeen) {
            startGroupOrderOnboardingFlow()
        } else {
            GroupOrderTutorialDialog.newInstance().apply {
                setCallback(object : GroupOrderTutorialDialog.GroupOrderTutorialActions {
                    override fun onStartOrderButtonPress() {
                        startGroupOrderOnboardingFlow()
                    }

                })
            }.also {
                it.show(childFragmentManager, "group_order_tutorial")
            }
        }
    }

    private fun startGroupOrderOnboardingFlow() {
        val intent = Intent(activity, OrderOnboardingActivity::class.java)
        // Onboarding is restricted to the mobile-ordering channel and marked as a group order.
        val restrictedChannels = arrayListOf<OnboardingChannel>().apply {
            add(OnboardingChannel.MOBILE_ORDERING)
        }
        intent.putExtra("restricted_onboarding_channels", restrictedChannels)
        intent.putExtra("is_group_order", true)
        startOnboardingFlow(intent)
    }

    private fun startOnboardingFlow(options: Intent) {
        // Assigning flags replaces any flags already on the intent with single-top only, before
        // launching through the host's callbacks.
        options.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        (activity as MainActivityCallbacks?)?.launch(options)
    }

    private fun showOfferMigrationHeader(header: LoyaltyMigrationHeaderData) {
        offerMigrationHeader?.visibility = View.VISIBLE
        // Shows the warning banner in its profile variant with the header data passed in.
        offerMigrationHeader?.setBannerType(WidgetOfferWarning.TYPE_SCREEN_PROFILE, header, requireActivity())
    }

    private fun checkOfferMigrationView() {
        // In migration phase 1 the banner takes the place of the crowns section and the offers
        // carousel. This runs on each resume.
        if (viewModel.isOfferMigrationPhase1) {
            showOfferMigrationHeader(viewModel.getLoyaltyMigrationHeader())
            sectionViewMyCrowns?.visibility = View.GONE
            hideOffersCarousel()
        }
    }
}
