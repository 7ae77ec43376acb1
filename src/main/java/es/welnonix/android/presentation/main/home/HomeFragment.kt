/*
 * Builds and runs the home tab of the main activity. Views are looked up once in onCreateView.
 * Then, each time the activity-scoped HomeVM publishes a HomeState, the fragment redraws the news,
 * banner, coupons, Instagram feed, nearest restaurant, header and sign-in state. Taps go the other
 * way: they either navigate directly (bottom-navigation tabs, activities, bottom sheets) or are
 * forwarded to HomeVM, often with this fragment passed as an argument. Dialog objects are created
 * once in onViewCreated and reused, and one-shot parts of the state are cleared through the view
 * model right after they are handled. Checks on BKApplication switch the header, crown icon and
 * register-offer image between the Spain and Portugal variants.
 */
package es.welnonix.android.presentation.main.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.base.view.custom.AutoFitTextView
import com.belrabex.mo.model.domain.OnboardingChannel
import com.belrabex.mo.model.domain.loyalty.LoyaltyMigrationHeaderData
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.Event
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.api.Constants
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.business.restaurants.RestaurantScheduleUpdater
import es.welnonix.android.data.offerregister.OFFER_TYPE
import es.welnonix.android.data.offerregister.OfferRegisterHelper
import es.welnonix.android.data.profile.session.UserSessionManager
import es.welnonix.android.domain.model.belrabex.Banner
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.domain.model.belrabex.ForceUpdateStatus
import es.welnonix.android.domain.model.belrabex.News
import es.welnonix.android.domain.model.belrabex.Popup
import es.welnonix.android.domain.model.belrabex.Restaurant
import es.welnonix.android.domain.model.belrabex.RestaurantScheduleDay
import es.welnonix.android.domain.model.instagram.InstagramItem
import es.welnonix.android.presentation.batman.BatmanPromoDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.common.bottom_sheet.coupon_details.CouponBottomFragment
import es.welnonix.android.presentation.common.bottom_sheet.schedule.RestaurantScheduleBottomFragment
import es.welnonix.android.presentation.consent.TrackingConsentActivity
import es.welnonix.android.presentation.forceUpdate.ForceUpdateActivity
import es.welnonix.android.presentation.loyalty.enroll.LoyaltyEnrollActivity
import es.welnonix.android.presentation.loyalty.terms.LoyaltyTermsActivity
import es.welnonix.android.presentation.loyalty.terms.UpdateLegalsActivity
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.MainView
import es.welnonix.android.presentation.main.grouporder.GroupOrderTutorialDialog
import es.welnonix.android.presentation.main.home.adapters.HomeCouponAdapter
import es.welnonix.android.presentation.main.home.adapters.HomeInstagramAdapter
import es.welnonix.android.presentation.main.home.adapters.HomeInstagramDecorator
import es.welnonix.android.presentation.main.home.adapters.HomeNewsAdapter
import es.welnonix.android.presentation.main.profile.getcrowns.GetCrownsWebViewDialogFragment
import es.welnonix.android.presentation.main.profile.loyaltyqr.LoyaltyQRDialogFragment
import es.welnonix.android.presentation.main.promotions.coupon.UserIdentificationDialogFragment
import es.welnonix.android.presentation.main.service.adapters.RestaurantFacilitiesAdapter
import es.welnonix.android.presentation.migrateoffers.WidgetOfferWarning
import es.welnonix.android.presentation.newsletter.NewsletterEnrollActivity
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.orders.status.OrderStatusActivity
import es.welnonix.android.presentation.popup.PopupDialogFragment
import es.welnonix.android.presentation.privacyPolicy.PrivacyPolicyUpdatedActivity
import es.welnonix.android.presentation.profile.activity.ProfileActionsActivity
import es.welnonix.android.presentation.profile.faq.FAQActivity
import es.welnonix.android.presentation.register.RegisterActivity
import es.welnonix.android.presentation.registeroffer.OfferRegisterFragment
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailActions
import es.welnonix.android.presentation.services.restaurants.detailedDialog.RestaurantDetailBottomFragment
import es.welnonix.android.presentation.web.MyBKWebActivity
import es.welnonix.android.provider.LocalizationProvider
import es.welnonix.android.util.SafeClickListener
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.widget.CollapsingHeaderLayout
import es.welnonix.android.util.widget.CollapsingToolbarCallbacks
import es.welnonix.android.util.widget.CollapsingToolbarHelper
import es.welnonix.android.util.widget.CollapsingToolbarScreen
import es.welnonix.android.util.widget.CustomViewPager
import java.text.DecimalFormat
import es.welnonix.android.presentation.web.WebViewFontSize

/**
 * Receives taps from the news, coupon and Instagram lists, the popup dialog, the restaurant detail
 * sheet and the collapsing header, so their click interfaces are all implemented here.
 */
class HomeFragment : AbstractFragmentView<HomeVM>(),
    HomeCouponAdapter.OnCouponClickListener,
    HomeInstagramAdapter.OnInstagramItemClickListener,
    HomeNewsAdapter.OnNewsClickListener,
    PopupDialogFragment.PopupActions,
    RestaurantDetailActions,
    CollapsingToolbarCallbacks {

    /**
     * Tags under which the password, phone and authentication dialogs are added to
     * childFragmentManager by their show helpers further down.
     */
    private val PASSWORD_TAG: String = "CHANGE_PASSWORD_POPUP"
    private val PHONE_TAG: String = "CHANGE_PHONE_NUMBER_POPUP"
    private val AUTHENTICATION_TAG: String = "PREFFERED_AUTHENTICATION_POPUP"

    /**
     * Built once in onViewCreated with callbacks already attached, then reused each time they are
     * shown instead of being recreated per show.
     */
    private var userIdentificationDialog: UserIdentificationDialogFragment? = null
    /**
     * Internal, so code in the same module can reach it; inside this class it is only created and
     * given callbacks.
     */
    internal var ongoingOrderDialog: BKTwoOptionsAlertDialog? = null
    private var groupOrderDialog: BKTwoOptionsAlertDialog? = null
    private var changePasswordDialog: BKTwoOptionsAlertDialog? = null
    private var changePhoneNumberDialog: BKTwoOptionsAlertDialog? = null
    private var prefferedAuthenticationDialog: BKTwoOptionsAlertDialog? = null
    private var loyaltySignupSuccessPopup: BKOneOptionAlertDialog? = null
    private var registerButton: Button? = null

    /**
     * Filled in onCreateView and always accessed with ?. calls, so a missing view id makes the
     * matching update do nothing instead of crashing.
     */
    private var mainLayout: NestedScrollView? = null
    private var motionLayout: MotionLayout? = null
    private var startOrder: AutoFitTextView? = null
    private var btRepeatOrder: AutoFitTextView? = null
    private var openInstagramProfile: TextView? = null
    private var bannerImage: ImageView? = null
    private var mainView: MainView? = null
    private var registerLayout: View? = null
    private var couponsLayout: View? = null
    private var closestRestaurantOffLayout: View? = null
    private var closestRestaurantOnLayout: View? = null
    private var textRestaurantName: TextView? = null
    private var textRestaurantAddress: TextView? = null
    private var textRestaurantDistance: TextView? = null
    private var textRestaurantSchedule: TextView? = null
    private var textRestaurantScheduleMore: ImageView? = null
    private var recyclerViewFacilities: androidx.recyclerview.widget.RecyclerView? = null
    private var buttonViewRestaurants: View? = null
    private var groupInstagram: Group? = null
    private var headerLayoutWidget: CollapsingHeaderLayout? = null
    private var headerTitle: TextView? = null
    private var imageCrown: ImageView? = null
    private var imageFooter: ImageView? = null
    private var imageOfferRegister: ImageView? = null
    private var offerMigrationHeader: WidgetOfferWarning? = null

    /**
     * Created by the initialize methods in onViewCreated and fed with new data from bindViewState.
     */
    private var newsAdapter: HomeNewsAdapter? = null
    private var couponListAdapter: HomeCouponAdapter? = null
    private var instagramAdapter: HomeInstagramAdapter? = null

    /**
     * Created in onCreateView from the app preferences; the register-offer code reads its login
     * flag and user id.
     */
    private var userSessionManager: UserSessionManager? = null

    override fun getLayoutResId(): Int = R.layout.fragment_home

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates getLayoutResId(); the result is dereferenced with !! below, so a
        // null view fails here.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val bkPreferences = BKApplication.getBKPreferences()
        userSessionManager = UserSessionManager(bkPreferences)

        mainLayout = view!!.findViewById(R.id.content)
        motionLayout = view.findViewById(R.id.motionLayout)
        startOrder = view.findViewById(R.id.buttonOrderNow)
        btRepeatOrder = view.findViewById(R.id.btStartGroupOrder)
        openInstagramProfile = view.findViewById(R.id.textViewInstagramProfile)
        bannerImage = view.findViewById(R.id.imageViewBanner)
        registerButton = view.findViewById(R.id.btnRegister)
        registerLayout = view.findViewById(R.id.layoutRegister)
        couponsLayout = view.findViewById(R.id.layoutCoupons)
        closestRestaurantOffLayout = view.findViewById(R.id.layoutRestaurantsLocationOff)
        closestRestaurantOnLayout = view.findViewById(R.id.layoutRestaurantsLocationOn)
        textRestaurantName = view.findViewById(R.id.restaurantName)
        textRestaurantAddress = view.findViewById(R.id.restaurantAddress)
        textRestaurantDistance = view.findViewById(R.id.restaurantDistance)
        textRestaurantSchedule = view.findViewById(R.id.restaurantSchedule)
        textRestaurantScheduleMore = view.findViewById(R.id.restaurantScheduleMore)
        recyclerViewFacilities = view.findViewById(R.id.recyclerRestaurantServiceFacilities)
        buttonViewRestaurants = view.findViewById(R.id.buttonViewRestaurants)
        groupInstagram = view.findViewById(R.id.groupInstagram)
        headerLayoutWidget = view.findViewById(R.id.layoutCollapsingHeader)
        headerTitle = view.findViewById(R.id.textViewHeaderTitle)
        imageCrown = view.findViewById(R.id.ivCrown)
        imageOfferRegister = view.findViewById(R.id.imageViewOfferRegister)
        imageFooter = view.findViewById(R.id.viewFooter)
        offerMigrationHeader = view.findViewById(R.id.widgetOfferWarning)

        // The cast `as MainView?` accepts a null activity, but it throws ClassCastException when
        // the host is some other activity type.
        mainView = activity as MainView?

        viewModel.requestData()

        return view
    }

    /**
     * The initializers run here rather than in onCreateView because they call requireView(), which
     * works only after onCreateView has returned the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeNews(view)
        initializeCoupons()
        initializeMap()
        initializeInstagram()
        setupLocalizations()

        // Only Spain swaps the Instagram profile label; other countries keep the text from the
        // layout.
        if(BKApplication.isSpain()) {
            openInstagramProfile?.setText(R.string.home_instagram_profile_es)
        }

        //Setup dialogs.
        ongoingOrderDialog = BKTwoOptionsAlertDialog.newOngoingOrderFromHomeInstance()
        // Positive actions run through launchWhenResumed, so the view-model call waits until the
        // fragment is resumed and is suspended while it is not; the fragment itself is passed as
        // an argument.
        ongoingOrderDialog?.setCallback(object: BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                lifecycleScope.launchWhenResumed {
                    viewModel.confirmOngoingOrderPress(this@HomeFragment)
                }
            }

            // Declining logs an order action event and opens the order status screen directly,
            // without going through the view model.
            override fun onDialogNegativeButtonPress() {
                FirebaseEventLog.sendOrderActionEvent("already have an order", "see current order")
                val orderStatusIntent = Intent(requireActivity(), OrderStatusActivity::class.java)
                startActivity(orderStatusIntent)
            }
        })

        // Built from the same factory as ongoingOrderDialog; only its positive button forwards
        // anything, to confirmGroupOrderPress.
        groupOrderDialog = BKTwoOptionsAlertDialog.newOngoingOrderFromHomeInstance()
        groupOrderDialog?.setCallback(object: BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                lifecycleScope.launchWhenResumed {
                    viewModel.confirmGroupOrderPress(this@HomeFragment)
                }
            }

            override fun onDialogNegativeButtonPress() {
            }
        })

        changePasswordDialog = BKTwoOptionsAlertDialog.newChangePasswordInstance()
        changePasswordDialog?.setCallback(object: BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                lifecycleScope.launchWhenResumed {
                    viewModel.confirmChangePasswordPress(this@HomeFragment)
                }
            }

            override fun onDialogNegativeButtonPress() {}
        })

        changePhoneNumberDialog = BKTwoOptionsAlertDialog.newIncorrectPhoneNumberInstance()
        changePhoneNumberDialog?.setCallback(object: BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                lifecycleScope.launchWhenResumed {
                    viewModel.confirmChangePhoneNumberPress(this@HomeFragment)
                }
            }

            override fun onDialogNegativeButtonPress() {}
        })

        // Here both buttons reach the view model, unlike the password and phone dialogs where
        // declining does nothing; neither call takes the fragment.
        prefferedAuthenticationDialog = BKTwoOptionsAlertDialog.newPrefferedAuthenticationMethodInstance()
        prefferedAuthenticationDialog?.setCallback(object: BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                lifecycleScope.launchWhenResumed {
                    viewModel.confirmPrefferedAuthenticationPress()
                }
            }

            override fun onDialogNegativeButtonPress() {
                lifecycleScope.launchWhenResumed {
                    viewModel.declinePrefferedAuthenticationPress()
                }
            }
        })

        // Shown by onCouponClicked when a signed-out user taps an exclusive coupon; register and
        // login are both forwarded to the view model once resumed.
        userIdentificationDialog = UserIdentificationDialogFragment.newInstance()
        userIdentificationDialog?.setCallback(object : UserIdentificationDialogFragment.UserIdentificationDialogActions{
            override fun onRegisterButtonPress() {
                lifecycleScope.launchWhenResumed {
                    viewModel.registerFromIdentificationPress(this@HomeFragment)
                }
            }

            override fun onLoginButtonPress() {
                lifecycleScope.launchWhenResumed {
                    viewModel.loginFromIdentificationPress(this@HomeFragment)
                }
            }

        })

        loyaltySignupSuccessPopup = BKOneOptionAlertDialog.newLoyaltySignupSuccessInstance()

        // If no installed app handles the ACTION_VIEW intent, the ActivityNotFoundException is
        // caught and the tap has no visible effect.
        openInstagramProfile?.setOnClickListener {
            try {
                val igProfileIntent = Intent(android.content.Intent.ACTION_VIEW)
                igProfileIntent.data = Uri.parse(Constants.getInstagramUrl())
                startActivity(igProfileIntent)
            } catch (anfe: ActivityNotFoundException) {

            }
        }

        registerButton?.setOnClickListener {
            goToRegister()
        }

        // Checked once per view creation; the header is made visible here and nothing in this
        // class hides it again.
        val offerMigrationFlagEnabled = viewModel.shouldShowOfferMigrationWarning()
        if (offerMigrationFlagEnabled) {
            val loyaltyMigrationHeader = viewModel.loyaltyMigrationHeader
            showOfferMigrationHeader(loyaltyMigrationHeader)
        }
    }

    /**
     * Scoped to the activity, so the same HomeVM instance outlives this fragment's view and is
     * shared with any other code that asks the activity's ViewModelProvider for HomeVM.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(HomeVM::class.java)
    }

    override fun bindViewState() {
        // Each emitted HomeState is applied in full. An error skips everything else; otherwise
        // each non-null section is rendered, and the restaurant and sign-in branches bind their
        // click listeners again every time. The observer follows the fragment's lifecycle (this),
        // not the view's.
        viewModel.viewState.observe(this, Observer { state: HomeState? ->
            if(state == null) return@Observer

            if(state.isError) {
                showLoading(false)
                showGenericError(state.errorMessage, state.errorType)
            } else {

                // A forced update starts ForceUpdateActivity and finishes the activity; the status
                // is then cleared through the view model.
                if(state.forceUpdateStatus?.needUpdate == true) {
                    showForceUpdateDialog(state.forceUpdateStatus)
                    viewModel.clearForceUpdateStatus()
                }

                // After showPopup has acted on the popup and marked it seen, getCurrentOrder is
                // called on the host when it is a MainActivity, then clearPopup and sendDeviceInfo
                // run.
                state.popup?.let {
                    showPopup(it)
                    val mainActivity = activity as MainActivity?
                    mainActivity?.getCurrentOrder()
                    viewModel.clearPopup()
                    viewModel.sendDeviceInfo()
                }

                if(state.showBatmanDialog == true){
                    showBatmanPopup()
                    viewModel.clearBatmanPopup()
                }

                // A null section leaves the content already on screen; only a non-null value
                // updates the adapter or view.
                state.news?.let {
                    newsAdapter?.setNews(it)
                }
                state.banner?.let {
                    loadBanner(it)
                }
                state.coupons?.let {
                    loadCoupons(it)
                }
                // An empty Instagram list is ignored, so the group keeps whatever visibility it
                // already had.
                state.instagramItems?.let {
                    if(it.isNotEmpty()) setInstagramItems(it)
                }

                //Map
                state.closestRestaurant?.let {
                    showClosestRestaurantOnView(it)
                } ?: run {
                    // let returns Unit (non-null) when it runs, so this branch is reached only
                    // when closestRestaurant is null.
                    showClosestRestaurantOffView()
                }

                // The header is refreshed on every non-error emission, after the content sections.
                setCollapsingToolbar(state)

                //User Signed in/out
                if(state.isUserLoggedIn()) {
                    // currentOrderOid is read from the view model now and captured by the
                    // start-order listener bound in showSignedInView.
                    showSignedInView(viewModel.currentOrderOid)
                } else {
                    showSignedOutView()
                }

                // Only an explicit true refreshes the register offer; false or null leaves the
                // image as it was.
                if (state.newUserCampaign == true) {
                    checkToShowRegisterOffer()
                }

                // Runs after checkToShowRegisterOffer, so for a signed-in user this visibility
                // decision overrides the one set just before.
                state.userValidForCampaign?.let {
                    applyVisibilityForRegisterCampaign(it)
                }

            }
        })

    }

    /**
     * On every resume the view model runs its session requests, and the scroll and motion reset to
     * the top. The screen view is then logged: Portugal passes "home" to getScreenParams, other
     * countries use the default. Finally the app version is checked.
     */
    override fun onResume() {
        super.onResume()

        viewModel.triggerSessionRequests()
        resetScrollPosition()

        logScreenView(
            if (BKApplication.isPortugal()) FirebaseEventScreen.getScreenParams("home")
            else FirebaseEventScreen.getScreenParams(),
            "home"
        )

        viewModel.checkAppVersion()
    }

    /**
     * Header and popup actions: most switch bottom-navigation tabs or open a dialog with a value
     * taken from the view model at tap time.
     */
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

    override fun onGetCrownsClicked() {
        GetCrownsWebViewDialogFragment.newInstance(viewModel.getWebViewLink())
            .show(childFragmentManager, "GetCrownsWebView")
    }

    /**
     * The host activity must implement MainActivityCallbacks, or this cast throws.
     */
    override fun onSeeMyBKClicked() {
        val callbacks = requireActivity() as MainActivityCallbacks
        callbacks.launch(
            MyBKWebActivity.newInstance(
                requireActivity(),
                R.string.form_contact_reason_my_burger_king,
                Constants.getFaqMbkUrl(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL
            )
        )
    }

    override fun onFAQClicked() {
        startActivity(Intent(requireContext(), FAQActivity::class.java))
    }

    override fun onViewOffersClicked() {
        navigateBottomNavigationTab(R.id.promotionsFragment)
    }

    /**
     * Decision order: an exclusive coupon tapped by a signed-out user, once a state exists, opens
     * the identification dialog and stops. A signed-in user in Spain without loyalty is sent to
     * LoyaltyEnrollActivity. Every other case, including non-exclusive coupons and other
     * countries, opens the coupon bottom sheet.
     */
    override fun onCouponClicked(coupon: Coupon) {

        // While viewState has no value yet, the sign-in check is skipped and the flow falls
        // through to the loyalty test below.
        if (coupon.exclusive && viewModel.viewState.value != null) {
            // True when the user is not logged in; the ?: false only matters for a null state,
            // which the outer check already excludes.
            val exclusiveCouponAccess =
                viewModel.viewState.value?.run { isUserLoggedIn() }?.not() ?: false
            if (exclusiveCouponAccess) {
                userIdentificationDialog?.show(childFragmentManager, "coupon_exclusive_dialog")
                return
            }
        }

        if (coupon.exclusive && !viewModel.userHasLoyalty() && BKApplication.isSpain()) {
            val loyaltyEnrollIntent = Intent(requireContext(), LoyaltyEnrollActivity::class.java)
            (activity as MainActivityCallbacks?)?.launch(loyaltyEnrollIntent)
        } else {
            val couponBottomFragment = CouponBottomFragment.newInstance(coupon.id, CouponBottomFragment.COUPON_HOME)
            // show() can throw IllegalStateException, for example after the state is saved. The
            // cause is recorded when present, otherwise the exception itself.
            try {
                couponBottomFragment.show(childFragmentManager, "coupon_fragment")
            } catch (exception: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(exception.cause ?: exception)
            }
        }
    }

    /**
     * Opens the post URL; without an app to handle it, the stack trace is printed and nothing else
     * happens.
     */
    override fun onInstagramItemClicked(item: InstagramItem) {
        try {
            val instagramIntent = Intent(android.content.Intent.ACTION_VIEW)
            instagramIntent.data = Uri.parse(item.url)
            startActivity(instagramIntent)
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
        }
    }

    /**
     * Routes through MainView.navigateToSection with the news section, category, item and url plus
     * two nulls, then logs VIEW_NEWS with the id as text and the name.
     */
    override fun onNewsClicked(news: News) {
        mainView?.navigateToSection(
                news.section,
                news.category,
                news.item,
                news.url,
                null,
                null
            )

        FirebaseEventLog.Builder(Event.VIEW_NEWS)
            .addParameter("id", news.id.toString())
            .addParameter("name", news.name)
            .build().send()
    }

    /**
     * Same routing as news, but no analytics event is sent.
     */
    override fun onPopupClicked(popup: Popup) {
        mainView?.navigateToSection(
                popup.section,
                popup.category,
                popup.item,
                popup.url,
                null,
                null
            )
    }

    /**
     * The base class shows the generic alert. Its callback is then replaced so that confirming
     * first runs the base onConfirmActionPressed and, only when errorType is 0, requests the home
     * data again.
     */
    override fun showGenericError(message: String?, errorType: Int) {
        super.showGenericError(message, errorType)

        alertGenericError.setCallback(object : BKAlertDialogActions{
            override fun onConfirmActionPressed() {
                super@HomeFragment.onConfirmActionPressed()
                if(errorType == 0) {
                    viewModel.requestData()
                }
            }
        })
    }

    /**
     * Progress 0 returns the motion layout to its start; fullScroll is posted so it runs after the
     * pending layout pass, when the content height is known.
     */
    private fun resetScrollPosition() {
        motionLayout?.progress = 0f
        mainLayout?.post { mainLayout?.fullScroll(View.FOCUS_UP) }
    }

    /**
     * Any country other than Spain gets the Portugal header.
     */
    private fun setCollapsingToolbar(viewState: HomeState) {
        if(BKApplication.isSpain()){
            handleSpainBar(viewState)
        } else {
            handlePortugalBar(viewState)
        }
    }

    /**
     * The helper gets the toolbar state and this fragment as callbacks. The screen variant depends
     * on the offer-migration phase 2 flag, which is read on each emission.
     */
    private fun handleSpainBar(viewState: HomeState) {
        CollapsingToolbarHelper.setCollapsingToolbarState(
            requireView(), viewState.toolbarState,
            this,
            if(viewModel.isOfferMigrationPhase2Enabled())
                CollapsingToolbarScreen.HOME_MIGRATE_OFFERS
             else
                CollapsingToolbarScreen.HOME
        )
    }

    /**
     * Signed in shows the user name, signed out shows the fixed signed-out title; loyalty is
     * disabled on the header in both cases.
     */
    private fun handlePortugalBar(viewState: HomeState) {
        headerTitle?.text = if(viewState.isUserLoggedIn()) viewState.userName
        else getString(R.string.home_header_title_signed_out)
        headerLayoutWidget?.setLoyaltyDisabled()
    }

    /**
     * Switches to the profile tab first, then passes the start-fragment extra and the activity's
     * launcher to ProfileActionsActivity.newInstance.
     */
    private fun navigateToProfileCrownsFragment() {
        navigateBottomNavigationTab(R.id.profileFragment)
        val profileActionsExtras = mapOf(
            "profile_start_fragment_id" to R.id.ProfileCrownsFragment
        )
        ProfileActionsActivity.newInstance(
            profileActionsExtras,
            (requireActivity() as MainActivityCallbacks).launcher)
    }

    /**
     * Internal, so they can be called from elsewhere in the module. Each opens
     * ProfileActionsActivity on a different start fragment with startActivity, not the activity
     * launcher.
     */
    internal fun navigateToUpdatePasswordScreen(){
        val intent = Intent(context, ProfileActionsActivity::class.java)
        intent.putExtra("profile_start_fragment_id", R.id.passwordFragment)
        startActivity(intent)
    }

    internal fun navigateToUpdatePhoneNumberScreen(){
        val intent = Intent(context, ProfileActionsActivity::class.java)
        intent.putExtra("profile_start_fragment_id", R.id.ProfileDataFragment)
        startActivity(intent)
    }

    /**
     * Unlike the crowns path, this does not switch tabs and adds "isHomeNavigation" = true to the
     * extras.
     */
    private fun navigateToOrderHistory(){
        val profileActionsExtras = hashMapOf(
            "profile_start_fragment_id" to R.id.ProfileOrdersFragment,
            "isHomeNavigation" to true
        )
        ProfileActionsActivity.newInstance(
            profileActionsExtras,
            (requireActivity() as MainActivityCallbacks).launcher)
    }

    /**
     * The indicator is bound before the adapter is set; with autoRefresh true, TabLayout follows
     * the adapter set afterwards and rebuilds its tabs when that adapter reports a data change.
     */
    private fun initializeNews(rootView: View?) {
        val viewPager = rootView?.findViewById<CustomViewPager>(R.id.viewPagerNews)
        val indicatorTab = rootView?.findViewById<TabLayout>(R.id.indicatorNews)
        newsAdapter = HomeNewsAdapter(context, this)

        indicatorTab?.setupWithViewPager(viewPager, true)

        viewPager?.adapter = newsAdapter
    }

    /**
     * Horizontal coupon list. Nested scrolling is off so the list does not take part in the outer
     * NestedScrollView's scrolling. The !! makes a missing view id fail at once.
     */
    private fun initializeCoupons() {
        val ctaCouponsLayout =
            requireView().findViewById<TextView>(R.id.textViewCouponsViewAll)!!
        ctaCouponsLayout.setOnSafeClickListener {
            (requireActivity() as MainActivityCallbacks)
                .navigateBottomNavigationTab(R.id.promotionsFragment)
        }

        val recyclerView =
            requireView().findViewById<RecyclerView>(R.id.recyclerViewCoupons)!!
        val context = requireContext()
        couponListAdapter = HomeCouponAdapter(context, this)

        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = couponListAdapter
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * The see-all link uses navigateTo for servicesFragment, while the restaurant card buttons
     * switch the bottom-navigation tab instead.
     */
    private fun initializeMap() {
        val ctaMapLayout =
            requireView().findViewById<TextView>(R.id.textViewRestaurantsViewAll)!!
        ctaMapLayout.setOnClickListener {
            navigateTo(
                R.id.servicesFragment
            )
        }
    }

    override fun onActionButtonPressed(restaurant: Restaurant) {
    }

    /**
     * The order button label comes from the default localization provider, overriding the layout
     * text.
     */
    private fun setupLocalizations() {
        startOrder?.text = LocalizationProvider.getDefault().getHomeOrderButton()
    }

    /**
     * Horizontal feed with HomeInstagramDecorator added once here, when the view is created.
     */
    private fun initializeInstagram() {
        val instagramRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.recyclerViewInstagram)!!
        val context = requireContext()
        instagramAdapter = HomeInstagramAdapter(context, this)
        val instagramLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        instagramRecyclerView.layoutManager = instagramLayoutManager
        instagramRecyclerView.addItemDecoration(HomeInstagramDecorator(activity))
        instagramRecyclerView.adapter = instagramAdapter
    }

    /**
     * Passes the message and button text to ForceUpdateActivity and finishes the host activity, so
     * back cannot return to the main screen.
     */
    private fun showForceUpdateDialog(forceUpdateStatus: ForceUpdateStatus) {
        val forceUpdateIntent = Intent(activity, ForceUpdateActivity::class.java)
        forceUpdateIntent.putExtra("force_update_text", forceUpdateStatus.message)
        forceUpdateIntent.putExtra("force_update_button", forceUpdateStatus.buttonMessage)
        startActivity(forceUpdateIntent)
        requireActivity().finish()
    }

    /**
     * Runs on every emission while signed in: the register banner is hidden and both order buttons
     * get new listeners that replace earlier ones. currentOrderId is captured, so a tap uses the
     * id from the latest emission, possibly null.
     */
    private fun showSignedInView(currentOrderId : String?) {
        registerLayout?.visibility = View.GONE

        startOrder?.setOnClickListener(SafeClickListener(1000) {
            viewModel.startOrderForSignedInUser(currentOrderId, this@HomeFragment)
        })

        btRepeatOrder?.setOnClickListener(SafeClickListener(1000) {
            FirebaseEventLog.sendOrderPlacementEvent("repeat")
            navigateToOrderHistory()
        })
    }

    /**
     * Internal entry points for order onboarding; both end in startOnboardingFlow.
     */
    internal fun startRegularOnboardingFlow() {
        val onboardingIntent = Intent(activity, OrderOnboardingActivity::class.java)
        startOnboardingFlow(onboardingIntent)
    }

    /**
     * The preference decides whether the tutorial comes first. If it has not been seen, onboarding
     * starts only when the tutorial's start button is pressed, and this method does not update the
     * preference.
     */
    internal fun startGroupOrderFlow(){
        val tutorialSeen = BKApplication.getBKPreferences().getGroupOrderTutorialSeen()
        if (tutorialSeen) {
            startGroupOrderOnboardingFlow()
        } else {
            val groupOrderTutorialDialog = GroupOrderTutorialDialog.newInstance()
            groupOrderTutorialDialog.setCallback(object :
                GroupOrderTutorialDialog.GroupOrderTutorialActions {
                override fun onStartOrderButtonPress() {
                    startGroupOrderOnboardingFlow()
                }

            })
            groupOrderTutorialDialog.show(childFragmentManager, "group_order_tutorial")
        }
    }

    /**
     * Two extras restrict onboarding to the MOBILE_ORDERING channel and mark the flow as a group
     * order.
     */
    private fun startGroupOrderOnboardingFlow() {
        val onboardingIntent = Intent(activity, OrderOnboardingActivity::class.java)
        val channels = arrayListOf(OnboardingChannel.MOBILE_ORDERING)
        onboardingIntent.putExtra("restricted_onboarding_channels", channels)
        onboardingIntent.putExtra("is_group_order", true)
        startOnboardingFlow(onboardingIntent)
    }

    /**
     * Assigning flags replaces any flags already on the intent, leaving only
     * FLAG_ACTIVITY_SINGLE_TOP, so an onboarding activity already on top gets the intent instead
     * of a new copy. If activity is null, nothing is launched.
     */
    private fun startOnboardingFlow(options: Intent) {
        options.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        (activity as MainActivityCallbacks?)?.launch(options)
    }

    /**
     * Signed-out state: the register banner is visible, and both order buttons only log their
     * placement event and switch to the profile tab. The crown gets the Spain check through
     * setVisibleIf.
     */
    private fun showSignedOutView() {
        registerLayout?.visibility = View.VISIBLE

        startOrder?.setOnClickListener {
            FirebaseEventLog.sendOrderPlacementEvent("new")
            navigateBottomNavigationTab(R.id.profileFragment)
        }

        btRepeatOrder?.setOnClickListener{
            FirebaseEventLog.sendOrderPlacementEvent("repeat")
            navigateBottomNavigationTab(R.id.profileFragment)
        }

        imageCrown?.setVisibleIf(BKApplication.isSpain())
    }

    /**
     * Launches LoyaltyEnrollActivity through the host's launch callback; no dialog is involved.
     */
    private fun showLoyaltySignupPopup() {
        val intent = Intent(context, LoyaltyEnrollActivity::class.java)
        (activity as MainActivityCallbacks?)?.launch(intent)
    }

    /**
     * Pending transactions run first so that a show() committed earlier counts in isAdded;
     * otherwise a second show of the same instance could throw because the fragment is already
     * added.
     */
    private fun showChangePasswordPopup(){
        childFragmentManager.executePendingTransactions()
        changePasswordDialog?.let {
            if(!it.isAdded && !it.isVisible)
                it.show(childFragmentManager, PASSWORD_TAG)
        }
    }

    private fun showChangePhoneNumberPopup(){
        childFragmentManager.executePendingTransactions()
        changePhoneNumberDialog?.let {
            if(!it.isAdded && !it.isVisible)
                it.show(childFragmentManager, PHONE_TAG)
        }
    }

    /**
     * Same guard as the other dialogs, but the dialog appears only when the view model says the
     * user qualifies. showPopup calls this after every popup, whatever its type.
     */
    private fun showPrefferedAuthenticationPopup() {
        childFragmentManager.executePendingTransactions()

        //It has to check first if the current user is eligible.
        val showPrefferedAuthenticationPopup =
            viewModel.shouldShowPrefferedAuthenticationPopup()

        if (showPrefferedAuthenticationPopup) {
            prefferedAuthenticationDialog?.let {
                if (!it.isAdded && !it.isVisible) {
                    it.show(childFragmentManager, AUTHENTICATION_TAG)
                }
            }
        }
    }

    /**
     * The widget gets the home screen type, the header data and the activity.
     */
    private fun showOfferMigrationHeader(loyaltyMigrationHeaderData: LoyaltyMigrationHeaderData){
        offerMigrationHeader?.visibility = View.VISIBLE
        offerMigrationHeader?.setBannerType(
            WidgetOfferWarning.TYPE_SCREEN_HOME,
            loyaltyMigrationHeaderData,
            requireActivity()
        )

    }

    /**
     * Location-off state: both order buttons are shown, and both the layout and the
     * view-restaurants button open servicesFragment. Listeners on the location-on card and its
     * schedule arrow are removed so the hidden card no longer responds.
     */
    private fun showClosestRestaurantOffView() {
        closestRestaurantOffLayout?.visibility = View.VISIBLE
        closestRestaurantOnLayout?.visibility = View.GONE

        startOrder?.visibility = View.VISIBLE
        btRepeatOrder?.visibility = View.VISIBLE

        closestRestaurantOffLayout?.setOnClickListener {
            navigateBottomNavigationTab(R.id.servicesFragment)
        }
        buttonViewRestaurants?.setOnClickListener {
            navigateBottomNavigationTab(R.id.servicesFragment)
        }

        textRestaurantScheduleMore?.setOnClickListener(null)
        closestRestaurantOnLayout?.setOnClickListener(null)
    }

    /**
     * Location-on card: the schedule text and the arrow icon share the open-state colour returned
     * by RestaurantScheduleUpdater.
     */
    private fun showClosestRestaurantOnView(restaurant: Restaurant) {
        closestRestaurantOffLayout?.visibility = View.GONE
        closestRestaurantOnLayout?.visibility = View.VISIBLE

        textRestaurantName?.text = restaurant.address
        textRestaurantAddress?.text = restaurant.getCardAddress()

        val restaurantOpenTextColor =
            RestaurantScheduleUpdater.getRestaurantOpenTextColor(restaurant)

        textRestaurantSchedule?.text = restaurant.todaySchedule?.schedule
        textRestaurantSchedule?.setTextColor(restaurantOpenTextColor)
        textRestaurantScheduleMore?.setColorFilter(restaurantOpenTextColor)

        val textFormat =
            getString(R.string.services_restaurant_card_distance)
        // "#.##" keeps at most two decimals, drops trailing zeros and uses the default locale's
        // separator: 2.0 becomes "2" and 3.14159 becomes "3.14". The result fills the placeholder
        // in the distance string resource.
        val distanceText = textFormat.format(DecimalFormat("#.##").format(restaurant.distance))
        textRestaurantDistance?.text = distanceText

        //Facilities
        val context = requireContext()
        // A new facilities adapter is created on every emission; the list is assigned after the
        // adapter is attached.
        val serviceFacilitiesAdapter =
            RestaurantFacilitiesAdapter(context)

        recyclerViewFacilities?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewFacilities?.adapter = serviceFacilitiesAdapter
        serviceFacilitiesAdapter.serviceFacilityList = restaurant.facilities

        //Just show Start order/Repeat order if distance is not above 6
        if (restaurant.distance > 6.0f) {
            // The test is strict: a distance of 6.5 hides both order buttons, while exactly 6.0
            // keeps them visible.
            startOrder?.visibility = View.GONE
            btRepeatOrder?.visibility = View.GONE
        } else {
            startOrder?.visibility = View.VISIBLE
            btRepeatOrder?.visibility = View.VISIBLE
        }

        // The schedule text and arrow both open the weekly schedule, and the whole card opens the
        // detail sheet; the location-off listeners are cleared below.
        textRestaurantSchedule?.setOnClickListener {
            onRestaurantScheduleClicked(restaurant.scheduleDays)
        }
        textRestaurantScheduleMore?.setOnClickListener {
            onRestaurantScheduleClicked(restaurant.scheduleDays)
        }
        closestRestaurantOnLayout?.setOnClickListener {
            onRestaurantClicked(restaurant)
        }

        closestRestaurantOffLayout?.setOnClickListener(null)

        buttonViewRestaurants?.setOnClickListener(null)
    }

    /**
     * Null schedules do nothing. The cast needs the list to be an ArrayList of Parcelable items at
     * runtime; any other List implementation throws ClassCastException.
     */
    private fun onRestaurantScheduleClicked(schedules: List<RestaurantScheduleDay?>?) {
        schedules?.let {
            val bottomFragment =
                RestaurantScheduleBottomFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("RESTAURANT_SCHEDULE_LIST", it as ArrayList<out Parcelable>)
            bottomFragment.arguments = bundle
            bottomFragment.show(childFragmentManager, "TAG")
        }
    }

    /**
     * Opens the detail sheet with the services detail type, under the same "TAG" tag as the
     * schedule sheet.
     */
    private fun onRestaurantClicked(restaurant: Restaurant) {
        val bottomFragment =
            RestaurantDetailBottomFragment.newInstance(
                restaurant,
                "RESTAURANT_DETAIL_TYPE_SERVICES"
            )
        bottomFragment.show(childFragmentManager, "TAG")
    }

    /**
     * Dispatch on popup.type: 0 shows the popup dialog; 1 opens loyalty enroll only if
     * shouldDisplayLoyaltyPopup accepts the activity intent; 2 opens tracking consent; 3 and 4
     * show the password and phone dialogs; 5 and 6 open the terms and legals screens; 7 calls
     * NewsletterEnrollActivity.newInstance; 8 opens the privacy screen. Other values match
     * nothing, but every type then runs the authentication check and is marked seen.
     */
    private fun showPopup(popup: Popup) {
        when (popup.type) {
            0 -> {
                PopupDialogFragment.newInstance(popup)
                    .show(childFragmentManager, "popup_fragment")
            }

            1 -> {
                val showLoyaltyPopup = viewModel.shouldDisplayLoyaltyPopup(requireActivity().intent)
                if(showLoyaltyPopup) {showLoyaltySignupPopup()}
            }

            2 -> {
                val intent = Intent(requireActivity(), TrackingConsentActivity::class.java)
                (activity as MainActivityCallbacks?)?.launch(intent)
            }

            3 -> {
                showChangePasswordPopup()
            }

            4 -> {
                showChangePhoneNumberPopup()
            }

            5 -> {
                val loyaltyTermsIntent = Intent(requireActivity(), LoyaltyTermsActivity::class.java)
                startActivity(loyaltyTermsIntent)
            }

            6 -> {
                val updateLegalsIntent = Intent(requireActivity(), UpdateLegalsActivity::class.java)
                startActivity(updateLegalsIntent)
            }

            7 -> {
                NewsletterEnrollActivity.newInstance(requireContext())
            }

            8 -> {
                val privacyPolicyIntent =
                    Intent(requireActivity(), PrivacyPolicyUpdatedActivity::class.java)
                // popup.active is passed as "check_optin_required", and the screen is started
                // through the activity's launcher rather than startActivity.
                privacyPolicyIntent.putExtra("check_optin_required", popup.active)
                (requireActivity() as MainActivityCallbacks)
                    .launcher.launch(privacyPolicyIntent)
            }
        }
        showPrefferedAuthenticationPopup()
        viewModel.setPopupSeen(popup)
    }

    /**
     * Glide is bound to the fragment, so the load follows this fragment's lifecycle; the
     * RequestOptions object adds nothing. A tap navigates by section alone.
     */
    private fun loadBanner(banner: Banner) {
        bannerImage?.run {
            val options = RequestOptions()

            Glide.with(this@HomeFragment)
                .load(banner.image)
                .apply(options)
                .into(this)
        }
        bannerImage?.setOnClickListener {
            mainView?.navigateToSection(banner.section, null, null, null, null, null)
        }
    }

    /**
     * Null or empty hides the section without clearing the adapter; a non-empty list replaces the
     * adapter's coupons and shows the section.
     */
    private fun loadCoupons(coupons: List<Coupon>?) {
        if (coupons?.isNotEmpty() == true) {
            couponListAdapter?.coupons = coupons
            couponsLayout?.visibility = View.VISIBLE
        } else {
            couponsLayout?.visibility = View.GONE
        }
    }

    /**
     * Only called with a non-empty list; this class never hides the group again once it is shown.
     */
    private fun setInstagramItems(instagramItems: List<InstagramItem>) {
        groupInstagram?.visibility = View.VISIBLE
        instagramAdapter?.feedItems = instagramItems
    }

    private fun showBatmanPopup(){
        val dialog = BatmanPromoDialog()
        dialog.show(childFragmentManager, "batman_promo_dialog")
    }

    /**
     * The image differs for signed-in and signed-out users and loads in every country, but only
     * Portugal makes it visible and clickable. The image choice reads the session manager, while
     * the tap reads the view model.
     */
    private fun checkToShowRegisterOffer() {
        val urlRegisterImage = if (userSessionManager?.isUserLoggedIn == true){
            "https://cdn.example/qrpt-after-login.png"
        } else {
            "https://cdn.example/qrpt-before-login.png"
        }

        imageOfferRegister?.let {
            Glide.with(requireActivity())
                .load(urlRegisterImage)
                .into(it)
        }

        val bkPreferences = BKApplication.getBKPreferences()
        val offerHelper = OfferRegisterHelper(bkPreferences)
        // Computed once per call and captured by the listener below, so a tap uses the type from
        // the most recent call.
        val offerType = offerHelper.showOffer(true)

        if(BKApplication.isPortugal()) {
            imageOfferRegister?.visibility = View.VISIBLE

            imageOfferRegister?.setOnClickListener {
                val isUserLoggued = viewModel.isUserLoggedIn()
                if(isUserLoggued){
                    showOfferRegisterDialog(offerType)
                } else {
                    goToRegister()
                }
            }
        }
    }

    /**
     * Switches to the profile tab, then starts RegisterActivity on top of it.
     */
    private fun goToRegister() {
        navigateBottomNavigationTab(R.id.profileFragment)
        val registerIntent = Intent(context, RegisterActivity::class.java)
        startActivity(registerIntent)
    }

    /**
     * NONE shows nothing; any other type opens the sheet with the session user id turned into
     * text.
     */
    private fun showOfferRegisterDialog(offerType: OFFER_TYPE) {
        if(offerType != OFFER_TYPE.NONE) {
            val fragment = OfferRegisterFragment.newInstance(
                offerType,
                userSessionManager?.id.toString()
            )
            fragment.show(childFragmentManager, "REGISTER_OFFER_BOTTOM_SHEET")
        }
    }

    /**
     * Acts only when the session manager reports a signed-in user; otherwise the image keeps its
     * current visibility. It is shown when the state marks the user as valid or the helper returns
     * ACTIVATED, and hidden otherwise.
     */
    private fun applyVisibilityForRegisterCampaign(isValidForCampaign: Boolean) {
        if (userSessionManager?.isUserLoggedIn == true) {
            val bkPreferences = BKApplication.getBKPreferences()
            val offerType = OfferRegisterHelper(bkPreferences).showOffer(true)

            if (isValidForCampaign || offerType == OFFER_TYPE.ACTIVATED) {
                imageOfferRegister?.visibility = View.VISIBLE
            } else {
                imageOfferRegister?.visibility = View.GONE
            }
        }
    }
}
