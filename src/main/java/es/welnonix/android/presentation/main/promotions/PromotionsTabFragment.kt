/*
 * Hosts the promotions screen: a tab strip over a ViewPager2 whose pages are an offers list, a
 * coupons list and an optional experience list, with the offers page present only in Spain. The
 * tabs are rebuilt each time the view model's loyalty availability emits. On every resume the
 * pager gets its adapter back, the scroll resets and any deep-link arguments are consumed once.
 * The shared PromotionsVM view state drives the collapsing header or an error dialog with retry,
 * and page changes are logged to Firebase and Salesforce. Coupon taps open a detail bottom sheet,
 * or a sign-in dialog for exclusive coupons when the user is not logged in.
 */
package es.welnonix.android.presentation.main.promotions

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.analytics.salesforce.CouponSection
import es.welnonix.android.analytics.salesforce.SalesforceAnalyticsManagerProvider
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractLocationVerificationFragmentView
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.bottom_sheet.coupon_details.CouponBottomFragment
import es.welnonix.android.presentation.main.profile.getcrowns.GetCrownsWebViewDialogFragment
import es.welnonix.android.presentation.main.profile.loyaltyqr.LoyaltyQRDialogFragment
import es.welnonix.android.presentation.main.promotions.coupon.CouponCarouselAdapter
import es.welnonix.android.presentation.main.promotions.coupon.CouponListFragment
import es.welnonix.android.presentation.main.promotions.coupon.UserIdentificationDialogFragment
import es.welnonix.android.presentation.main.promotions.experience.main.ExperienceListFragment
import es.welnonix.android.presentation.main.promotions.offer.OfferListFragment
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import es.welnonix.android.presentation.profile.faq.FAQActivity
import es.welnonix.android.presentation.register.RegisterActivity
import es.welnonix.android.presentation.web.MyBKWebActivity
import es.welnonix.android.usecase.IsMigrationOfferUseCase
import es.welnonix.android.util.widget.CollapsingHeaderLayout
import es.welnonix.android.util.widget.CollapsingToolbarCallbacks
import es.welnonix.android.util.widget.CollapsingToolbarHelper
import es.welnonix.android.util.widget.CollapsingToolbarScreen
import java.util.ArrayList
import es.welnonix.android.presentation.web.WebViewFontSize

class PromotionsTabFragment :
    AbstractLocationVerificationFragmentView<PromotionsVM>(),
    CouponCarouselAdapter.OnCouponClickListener,
    CollapsingToolbarCallbacks {

    /**
     * View references are filled in onCreateView and stay null until then, so callers use safe
     * calls.
     */
    private var mainLayout: NestedScrollView? = null
    private var layoutTabs: TabLayout? = null
    private var motionLayout: MotionLayout? = null
    private var imageHeaderBackground: View? = null
    private var headerLayoutWidget: CollapsingHeaderLayout? = null
    private var headerTitle: TextView? = null
    private var promotionsTabsAdapter: PromotionAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Non-null from onCreateView onward; the pause, resume and navigation code relies on that.
     */
    private lateinit var viewPagerPromotions: ViewPager2
    /**
     * Last tab name sent to Firebase; used with previousTime to drop repeated screen-view events.
     */
    private var previousTab = ""
    private var previousTime = 0L
    /**
     * Minimum gap in milliseconds before the same tab is logged again.
     */
    private val EVENT_THRESHOLD = 500L
    /**
     * Section to open once location setup finishes; set by child fragments through
     * enableLocationForChildrenFragments.
     */
    private var redirectSection: String? = null

    override fun getLayoutResId() = R.layout.fragment_promotions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class inflates the layout from getLayoutResId; the result is forced non-null
        // because every lookup below needs it.
        return super.onCreateView(inflater, container, savedInstanceState)!!
            .apply {
                mainLayout = findViewById(R.id.content)
                motionLayout = findViewById(R.id.motionLayout)
                imageHeaderBackground = findViewById(R.id.imageHeaderBackground)
                headerLayoutWidget = findViewById(R.id.layoutCollapsingHeader)
                headerTitle = findViewById(R.id.textViewHeaderTitle)
                layoutTabs = findViewById(R.id.tabLayoutPromotions)
                viewPagerPromotions = findViewById<ViewPager2>(R.id.viewPagerPromotions)!!

                if (!IsMigrationOfferUseCase.isLoyaltyMigrationPhase2()) {
                    viewModel.loyaltyChanges
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.updateSessionStatus()
        viewModel.observeLoyaltyAvailability()
        // Each emission rebuilds the adapter, the mediator and the page callback, so the set of
        // tabs follows the current visibility of the experience tab.
        viewModel.isLoyaltyAvailable.observe(viewLifecycleOwner) {
            initializeTabs()
        }
    }

    override fun onPause() {
        super.onPause()
        // The pager drops its adapter while paused. onResume reattaches the same cached
        // promotionsTabsAdapter, which is rebuilt only when the tabs are initialized.
        viewPagerPromotions.adapter = null
    }

    override fun onResume() {
        super.onResume()
        resetScrollPosition()
        initializeAdapter()
        handleDeepNavigation()
        viewModel.updateSessionStatus()
        // The loading dialog stays up until the view state emits, because both
        // setCollapsingToolbar and handleError call showLoading(false).
        showLoading(true)
    }

    override fun onLocationSetup(isSetup: Boolean) {
        // redirectSection is not cleared here, so every later location-setup callback navigates to
        // the same section again.
        redirectSection?.let { section ->
            FirebaseEventLog.sendEnableGeolocationEvent()
            navigateToSection(section)
        }
    }

    override fun initViewModel() {
        // Scoped to the hosting activity, so other fragments using the same activity as owner get
        // this same PromotionsVM.
        viewModel = ViewModelProvider(requireActivity()).get(PromotionsVM::class.java)
    }

    override fun bindViewState() {
        // Observed with the fragment as lifecycle owner, not the view lifecycle owner.
        viewModel.getViewState().observe(this) { state ->
            state?.apply {
                if (isError) {
                    handleError(errorMessage, retryApiCall)
                } else {
                    setCollapsingToolbar(state)
                }
            }
        }
    }

    override fun showLoading(show: Boolean) {
        // The isAdded checks keep the dialog from being shown twice or dismissed when it is not
        // showing.
        when {
            show && !loadingDialog.isAdded -> loadingDialog.show(childFragmentManager, "generic_loading")
            !show && loadingDialog.isAdded -> loadingDialog.dismiss()
        }
    }

    override fun onGetCrownsClicked() {
        GetCrownsWebViewDialogFragment.newInstance(viewModel.getWebViewLink())
            .show(childFragmentManager, "GetCrownsWebView")
    }

    override fun onSeeMyBKClicked() {
        (requireActivity() as MainActivityCallbacks).launch(
            MyBKWebActivity.newInstance(
                requireActivity(),
                R.string.form_contact_reason_my_burger_king,
                Constants.getFaqMbkUrl(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL,
            ),
        )
    }

    override fun onFAQClicked() {
        startActivity(Intent(requireContext(), FAQActivity::class.java))
    }

    override fun onViewOffersClicked() {
        FirebaseEventLog.sendMBKActionEvent("see my offers")
        navigateToSection("offers")
    }

    override fun onCreateAccountClicked() {
        navigateBottomNavigationTab(R.id.profileFragment)
    }

    override fun onSeeMyCodeClicked() {
        LoyaltyQRDialogFragment.newInstance(viewModel.getLoyaltyQRCode())
            .show(childFragmentManager, "loyalty_qr_dialog_fragment")
    }

    override fun onSeeMyCrownsClicked() {
        navigateToProfileCrownsFragment()
    }

    /**
     * Called by child pages; the stored section is opened from onLocationSetup once location setup
     * completes.
     */
    fun enableLocationForChildrenFragments(redirectSection: String) {
        this.redirectSection = redirectSection
        enableLocation()
    }

    fun isLocationSetupForChildrenFragments(): Boolean {
        return isLocationSetup()
    }

    private fun resetScrollPosition() {
        // Puts the MotionLayout back at its start state. The scroll to the top is posted so it
        // runs after the next layout pass.
        motionLayout?.progress = 0F
        mainLayout?.post {
            mainLayout?.fullScroll(View.FOCUS_UP)
        }
    }

    private fun navigateToProfileCrownsFragment() {
        navigateBottomNavigationTab(R.id.profileFragment)
        val profileStartExtra = mapOf(
            "profile_start_fragment_id" to R.id.ProfileCrownsFragment,
        )
        ProfileActionsActivity.newInstance(
            profileStartExtra,
            (requireActivity() as MainActivityCallbacks).launcher,
        )
    }

    /**
     * Any non-error state ends loading here. Spain gets the loyalty-aware collapsing toolbar and
     * every other country gets the plain header.
     */
    private fun setCollapsingToolbar(viewState: PromotionsState) {
        showLoading(false)
        when {
            BKApplication.isSpain() -> settingSpainCollapsingToolbar(viewState)
            else -> settingPortugalCollapsingToolbar(viewState)
        }
    }

    private fun settingSpainCollapsingToolbar(viewState: PromotionsState) {
        CollapsingToolbarHelper.setCollapsingToolbarState(
            requireView(),
            viewState.toolbarState,
            this,
            when {
                // The offers-migration flag only chooses which screen layout the helper applies.
                viewModel.isOfferMigrationPhase1 -> CollapsingToolbarScreen.OFFERS_MIGRATION
                else -> CollapsingToolbarScreen.OFFERS
            },
        )
    }

    private fun handleDeepNavigation() {
        // Arguments are cleared right after they are read, so a deep link is handled once even
        // though this runs on every resume.
        if (arguments != null) {
            val deepLinkCouponId = arguments?.getString(DEEP_NAVIGATE_ITEM_PARAM)
            val redirectSection = arguments?.getString(DEEP_NAVIGATE_SECTION_PARAM)
            arguments = null

            deepLinkCouponId?.let {
                showCouponBottomSheet(it)
            }

            // A missing section turns into the string "null", which matches no case in
            // navigateToSection, so the pager does not move.
            navigateToSection(redirectSection.toString())
        }
    }

    private fun showCouponBottomSheet(
        deepLinkCouponId: String,
    ) {
        // Delayed 700 ms; by then the fragment may be detached, so the isAdded check returns early
        // rather than touching childFragmentManager.
        Handler().postDelayed({
            if (!isAdded) return@postDelayed

            val couponBottomSheet = CouponBottomFragment.newInstance(deepLinkCouponId, CouponBottomFragment.COUPON_OFFERS)
            childFragmentManager.beginTransaction()
                .also { transaction ->
                    try {
                        transaction.add(couponBottomSheet, BOTTOM_FRAGMENT_TAG)
                        // commitAllowingStateLoss lets the sheet be added even after state is
                        // saved. An IllegalStateException is reported to Crashlytics as its cause,
                        // or as itself when it has none.
                        transaction.commitAllowingStateLoss()
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e.cause ?: e)
                    }
                }
        }, 700)
    }

    /**
     * Each section maps to a pager position, one earlier in Portugal where there is no offers
     * page. The switch is posted to the main looper after
     * delayMillis (500 ms by default), and unknown names do nothing.
     */
    fun navigateToSection(section: String, delayMillis: Long = 500L) {
        // Example: in Portugal "coupons" goes to page 1 - 1 = 0 and "experience" to page 1, and
        // "offers" posts nothing.
        val offset = if (BKApplication.isPortugal()) 1 else 0
        when (section) {
            "offers" -> {
                if (offset == 0) Handler(Looper.getMainLooper()).postDelayed({
                    viewPagerPromotions.setCurrentItem(0)
                }, delayMillis)
            }
            "coupons" -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    viewPagerPromotions.setCurrentItem(1 - offset)
                }, delayMillis)
            }
            "experience" -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    viewPagerPromotions.setCurrentItem(2 - offset)
                }, delayMillis)
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun settingPortugalCollapsingToolbar(viewState: PromotionsState) {
        // Signed-in users see their name; everyone else sees the signed-out title. The loyalty
        // area is always disabled on this header.
        headerTitle?.text = if (viewState.isUserLoggedIn) {
            viewState.userName
        } else {
            this.getString(R.string.home_header_title_signed_out)
        }
        headerLayoutWidget?.setLoyaltyDisabled()
    }

    private fun handleError(error: String?, retryApiCall: (() -> Unit)?) {
        showLoading(false)
        showGenericError(
            error,
            object : BKAlertDialogActions {
                // The retry lambda is cleared on the current state after it runs, so pressing
                // confirm on a later error does not repeat the same call.
                override fun onConfirmActionPressed() {
                    super.onConfirmActionPressed()
                    alertGenericError.dismiss()
                    retryApiCall?.invoke()
                    viewModel.getViewState().value?.retryApiCall = null
                }
            },
        )
    }

    private fun initializeAdapter() {
        // The adapter is reused across pause and resume; only initializeTabs nulls it so that new
        // fragment and title lists are built.
        if (promotionsTabsAdapter == null) {
            promotionsTabsAdapter = PromotionAdapter(this, getFragmentList(), getTitleList())
        }

        viewPagerPromotions.adapter = promotionsTabsAdapter
        // Swiping is off, so pages change only through tab taps and navigateToSection.
        viewPagerPromotions.isUserInputEnabled = false
    }

    private fun initializeTabs() {
        // Dropping the cached adapter makes initializeAdapter read the current country and
        // experience-tab flag again.
        promotionsTabsAdapter = null
        initializeAdapter()

        // The old mediator is detached before the new one attaches, so only one mediator stays
        // bound to the pager and tab strip.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(layoutTabs!!, viewPagerPromotions) { tab, position ->
            tab.text = promotionsTabsAdapter?.getTabTitle(position)
        }
        tabLayoutMediator?.attach()

        startAnalyticsLogging()

        layoutTabs!!.setTabTextColors(
            BKApplication.getColorResourceCompat(R.color.sepia),
            BKApplication.getColorResourceCompat(R.color.sepia),
        )

        val drawable = BKApplication.getDrawableResourceCompat(R.drawable.active_autoking_car)

        // Assumes the TabLayout's first child is a LinearLayout of tab views, each holding its
        // TextView at index 1. Tabs whose text matches the advent or autoking titles get the end
        // drawable, and all others have their drawables cleared.
        layoutTabs!!.run {
            for (i in 0 until (getChildAt(0) as LinearLayout).childCount) {
                val tabChild = (getChildAt(0) as LinearLayout).getChildAt(i) as LinearLayout
                val tabChildText = tabChild.getChildAt(1) as TextView

                if (tabChildText.text.toString() == getString(R.string.promotions_tab_advent) || tabChildText.text.toString() == getString(R.string.promotions_tab_autoking)) {
                    tabChildText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                } else {
                    tabChildText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    override fun onCouponClicked(coupon: Coupon) {
        // Only an exclusive coupon with a signed-out user gets the identification dialog and
        // returns early. With no view state yet, the coupon opens as usual.
        if (coupon.exclusive) {
            viewModel.getViewState().value?.let { state ->
                if (!state.isUserLoggedIn) {

                    val dialog = UserIdentificationDialogFragment.newInstance()
                    dialog.setCallback(object : UserIdentificationDialogFragment.UserIdentificationDialogActions {
                        override fun onRegisterButtonPress() {
                            // Both buttons switch the bottom navigation to the profile tab;
                            // register also starts RegisterActivity on top.
                            navigateBottomNavigationTab(R.id.profileFragment)
                            startActivity(Intent(requireContext(), RegisterActivity::class.java))
                        }

                        override fun onLoginButtonPress() {
                            navigateBottomNavigationTab(R.id.profileFragment)
                        }
                    })

                    dialog.show(childFragmentManager, "coupon_exclusive_dialog")
                    return
                }
            }
        }

        val couponBottomSheet = CouponBottomFragment.newInstance(coupon.id, CouponBottomFragment.COUPON_OFFERS)
        // show() can throw IllegalStateException after state is saved. The cause is sent to
        // Crashlytics when present, otherwise the exception itself.
        try {
            couponBottomSheet.show(childFragmentManager, "coupon_fragment")
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e.cause ?: e)
        }
    }

    private fun startAnalyticsLogging() {
        // Any earlier callback is unregistered first, because initializeTabs runs on every
        // availability emission and duplicates would log each page change several times.
        pageChangeCallback?.let { viewPagerPromotions.unregisterOnPageChangeCallback(it) }
        viewPagerPromotions.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The title list is rebuilt from resources and the view model on every page
                // change. Its order matches the adapter's pages only while the country and
                // experience-tab flag are unchanged.
                val tabTitle = getTitleList()[position]

                val tabTitleLowerCase = tabTitle.lowercase()

                // Firebase receives a lowercase tab name, and a title that matches none of the
                // three known tabs is not logged.
                val tabName = when {
                    tabTitleLowerCase == getString(R.string.promotions_tab_offers).lowercase() -> "offers"

                    tabTitleLowerCase == getString(R.string.promotions_tab_coupons).lowercase() -> "coupons"

                    tabTitleLowerCase == viewModel.experienceTabTitle.lowercase() -> "experiences"

                    else -> null
                }

                tabName?.let { logOffersTabEvent(it) }

                // Salesforce gets a section only for the offers, coupons and autoking titles, so
                // an experience page sends nothing there.
                getSection(tabTitle)?.let { section -> SalesforceAnalyticsManagerProvider.getDefault().logCouponsPageView(section) }
            }
        }.also { pageChangeCallback = it })
    }

    private fun logOffersTabEvent(currentTab: String) {
        // The tab and time are stored only when an event is actually sent, so the threshold counts
        // from the last logged event.
        if (shouldLogOffersTabEvent(currentTab)) {
            previousTab = currentTab
            previousTime = System.currentTimeMillis()

            FirebaseEventScreen.getScreenParams("my burger king", currentTab).apply {
                logScreenView(
                    this,
                    "my burger king",
                    currentTab,
                )
            }
        }
    }

    private fun shouldLogOffersTabEvent(currentTab: String): Boolean {
        // Example: coupons logged at t=0 and selected again at t=300 gives 300 < 500, so it is
        // skipped; at t=600 it is logged. A different tab is always logged.
        return currentTab != previousTab || System.currentTimeMillis() - previousTime >= EVENT_THRESHOLD
    }

    private fun getTitleList(): MutableList<String> {
        val list: MutableList<String> = ArrayList()
        // The offers title is added only for Spain. This matches getFragmentList, which drops the
        // offers page for Portugal, so titles and pages line up by index.
        if (BKApplication.isSpain()) {
            list.add(requireContext().getString(R.string.promotions_tab_offers))
        }
        list.add(requireContext().getString(R.string.promotions_tab_coupons))
        if (viewModel.isExperienceTabVisible) {
            list.add(viewModel.experienceTabTitle)
        }
        return list
    }

    private fun getFragmentList(): MutableList<Fragment> {
        val list: MutableList<Fragment> = ArrayList()

        OfferListFragment().also { offerListFragment ->
            offerListFragment.arguments = arguments
            list.add(offerListFragment)
        }
        list.add(CouponListFragment.newInstance(PromotionType.REGULAR.promotionType))
        if (viewModel.isExperienceTabVisible) {
            list.add(ExperienceListFragment())
        }

        if (BKApplication.isPortugal()) {
            // The offers fragment is built and then removed, so Portugal pages start with coupons.
            // This is what the offset in navigateToSection counts on.
            list.removeAt(0)
        }

        return list
    }

    private fun getSection(title: String): CouponSection? {
        // Titles are compared exactly, with no lowercasing, unlike the Firebase mapping in
        // startAnalyticsLogging.
        return when (title) {
            requireContext().getString(R.string.promotions_tab_offers) -> CouponSection.OFFERS
            requireContext().getString(R.string.promotions_tab_coupons) -> CouponSection.COUPONS
            requireContext().getString(R.string.promotions_tab_autoking) -> CouponSection.AUTOKING
            else -> null
        }
    }

    companion object {
        /**
         * The same tag as the one used by onCouponClicked, so deep-linked and tapped coupon sheets
         * share one fragment tag.
         */
        private const val BOTTOM_FRAGMENT_TAG = "coupon_fragment"
        /**
         * Argument keys read by handleDeepNavigation: this one holds a section name for
         * navigateToSection, the next holds a coupon id for the bottom sheet.
         */
        const val DEEP_NAVIGATE_SECTION_PARAM = "sec"
        const val DEEP_NAVIGATE_ITEM_PARAM = "item"
    }
}
