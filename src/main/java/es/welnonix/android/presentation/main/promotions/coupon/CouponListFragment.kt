/*
 * Shows one tab of coupons, regular or autoking depending on the string argument, in a two-column
 * grid, and routes each tap to a sign-up dialog, loyalty enrollment or the coupon detail sheet. It
 * shares PromotionsVM with the hosting activity: onResume refreshes the location header and asks
 * the view model to fetch coupons, and bindViewState renders whichever list in the shared state
 * matches this fragment's type. Location prompts go through two dialogs whose callbacks either ask
 * the parent PromotionsTabFragment to enable location or open profile settings. The binding exists
 * only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.main.promotions.coupon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentPromotionsCouponListBinding
import es.welnonix.android.domain.model.belrabex.Coupon
import es.welnonix.android.presentation.common.alert_dialog.customDialogs.CouponsShareLocationDialog
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.common.bottom_sheet.coupon_details.CouponBottomFragment
import es.welnonix.android.presentation.loyalty.enroll.LoyaltyEnrollActivity
import es.welnonix.android.presentation.main.MainActivity
import es.welnonix.android.presentation.main.promotions.PromotionType
import es.welnonix.android.presentation.main.promotions.PromotionsTabFragment
import es.welnonix.android.presentation.main.promotions.PromotionsVM
import es.welnonix.android.presentation.register.RegisterActivity
import es.welnonix.android.util.setVisibleIf

class CouponListFragment : AbstractFragmentView<PromotionsVM>(), CouponListAdapter.OnCouponClickListener {
    // <editor-fold desc="VARIABLES & CONSTANTS">
    private var _binding: FragmentPromotionsCouponListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every use of binding must stay
     * inside the view lifecycle.
     */
    private val binding: FragmentPromotionsCouponListBinding
        get() = _binding!!

    private lateinit var adapterCoupons: CouponListAdapter
    /**
     * Stays null when the fragment was built without the argument; then neither list branch in
     * bindViewState matches and no coupons are ever shown.
     */
    private var couponType: String? = null
    /**
     * Both dialogs are created once per fragment instance and reused across view recreations, so
     * their callbacks are simply replaced on each onViewCreated.
     */
    private val shareLocationAlertDialog = CouponsShareLocationDialog()
    private val changePhoneSettingsToGeolocate = BKOneOptionAlertDialog.newChangePhoneSettingsToGeolocateInstance()
    // </editor-fold>

    // <editor-fold desc="COMPANION">
    companion object {
        const val ARGUMENT_COUPON_TYPE = "couponType"

        // Keeping the type in arguments lets it be read again after the system recreates the
        // fragment.
        fun newInstance(couponType: String) = CouponListFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_COUPON_TYPE, couponType)
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="LIFECYCLE ACTIVITIES">

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPromotionsCouponListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before initializeCouponsRecycler, which uses it to pick the autoking
        // background.
        couponType = arguments?.getString(ARGUMENT_COUPON_TYPE)
        shareLocationAlertDialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                this@CouponListFragment.shareLocation()
            }

            override fun onDialogNegativeButtonPress() {
                this@CouponListFragment.navigateToProfileSettings()
            }
        })
        // Confirming requests location from the parent tab and then closes this dialog.
        changePhoneSettingsToGeolocate.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                super.onConfirmActionPressed()
                this@CouponListFragment.shareLocation()
                changePhoneSettingsToGeolocate.dismiss()
            }
        })
        binding.widgetLocationHeader.setupNavigation(
            { this@CouponListFragment.navigateToProfileSettings() },
            { this@CouponListFragment.showChangePhoneSettingsToGeolocateAlertDialog() }
        )
        initializeCouponsRecycler()
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state?.let {
                if (state.isError) {
                    handleError(state.errorMessage)
                } else {
                    // A list is applied only when it is non-null and matches this tab's type, so a
                    // state carrying only the other tab's coupons leaves this grid unchanged.
                    if (state.regularCoupons != null && couponType == PromotionType.REGULAR.promotionType) {
                        handleContent(state.regularCoupons ?: emptyList(), state.isUserLoggedIn)
                    } else if (state.autokingCoupons != null && couponType == PromotionType.AUTOKING.promotionType) {
                        handleContent(state.autokingCoupons ?: emptyList(), state.isUserLoggedIn)
                    }
                }
                // Runs for both error and content states, so the loading indicator always ends up
                // following the state flag, even after handleError has hidden it.
                showLoading(state.isFetchingCouponsLoading)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The header is refreshed before fetching, so it uses the login flag from the previous
        // state, which counts as logged out when no state has arrived yet.
        verifyLocation()
        viewModel.getCoupons()
        binding.root.requestLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    // </editor-fold>

    override fun initViewModel() {
        // Scoped to the activity, so sibling coupon tabs share one state and a single getCoupons
        // call fills both lists.
        viewModel = ViewModelProvider(requireActivity()).get(PromotionsVM::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_promotions_coupon_list

    override fun onCouponClicked(coupon: Coupon) {
        // Comparing with false means a missing state is not treated as logged out. The checks run
        // in order: an exclusive coupon for a logged-in user without loyalty opens enrollment only
        // in Spain, and in any other country it falls through to the detail sheet.
        if (coupon.exclusive && viewModel.viewState.value?.isUserLoggedIn == false) {
            FirebaseEventLog.sendMBKActionEvent("coupon sign up", coupon.idbk)

            UserIdentificationDialogFragment.newInstance().apply {
                setCallback(object : UserIdentificationDialogFragment.UserIdentificationDialogActions {
                    override fun onRegisterButtonPress() {
                        // Both buttons first move to the profile screen; register additionally
                        // starts RegisterActivity on top.
                        this@CouponListFragment.navigateTo(R.id.profileFragment)
                        this@CouponListFragment.startActivity(
                            Intent(
                                this@CouponListFragment.activity,
                                RegisterActivity::class.java
                            )
                        )
                    }

                    override fun onLoginButtonPress() {
                        this@CouponListFragment.navigateTo(R.id.profileFragment)
                    }
                })
            }.show(childFragmentManager, "coupon_exclusive_dialog")

        } else if (coupon.exclusive && !viewModel.userHasLoyalty() && BKApplication.isSpain()) {
            // Enrollment is launched only through MainActivity; under any other host the tap does
            // nothing.
            when (val activity = activity) {
                is MainActivity -> activity.launch(Intent(activity, LoyaltyEnrollActivity::class.java))
            }
        } else {
            FirebaseEventLog.sendMBKActionEvent("view coupon", coupon.idbk)
            val couponBottomDialog = CouponBottomFragment.newInstance(coupon.id, CouponBottomFragment.COUPON_OFFERS)

            // show throws IllegalStateException when the fragment state is already saved. Catching
            // it keeps a late click from crashing, and the exception is recorded.
            try {
                couponBottomDialog.show(childFragmentManager, "coupon_fragment")
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // <editor-fold desc="METHODS AND FUNCTION" >
    private fun initializeCouponsRecycler() {
        if (couponType == PromotionType.AUTOKING.promotionType) {
            binding.layoutPromotions.background = requireContext().getDrawable(R.drawable.background_xmas_candy)
        }

        binding.recyclerViewPromotions.setHasFixedSize(false)
        binding.recyclerViewPromotions.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.recyclerViewPromotions.addItemDecoration(CouponListDecorator(requireActivity()))
        adapterCoupons = CouponListAdapter(this, requireContext())
        binding.recyclerViewPromotions.adapter = adapterCoupons
    }

    private fun verifyLocation() {
        val isUserLoggedIn = viewModel.viewState.value?.isUserLoggedIn == true
        binding.widgetLocationHeader.setVisibleIf(isUserLoggedIn)
        // Throws ClassCastException unless the parent is PromotionsTabFragment. When location is
        // already set up, the header shows the on state; otherwise the stored province decides.
        if ((requireParentFragment() as PromotionsTabFragment).isLocationSetupForChildrenFragments()) {
            binding.widgetLocationHeader.updateState(WidgetCouponLocationHeader.WidgetCouponLocationStates.LOCATION_ON)
        } else {
            viewModel.getCurrentProvinceName().let {
                // No province, or the default one, hides the header. It also offers the share
                // dialog to logged-in users, and the isAdded check keeps repeated onResume calls
                // from showing it twice.
                if (it.isNullOrEmpty() || it == BKApplication.getDefaultProvinceName()) {
                    binding.widgetLocationHeader.visibility = View.GONE
                    if (isUserLoggedIn && !shareLocationAlertDialog.isAdded) {
                        shareLocationAlertDialog.show(
                            childFragmentManager,
                            "COUPONS_SHARE_LOCATION_DIALOG_TAG"
                        )
                    }
                } else {
                    // A chosen province is shown with the off state, for example the name the user
                    // picked in settings.
                    binding.widgetLocationHeader.updateState(WidgetCouponLocationHeader.WidgetCouponLocationStates.LOCATION_OFF,
                        it)
                }
            }
        }
    }

    private fun shareLocation() {
        (requireParentFragment() as PromotionsTabFragment).enableLocationForChildrenFragments("coupons")
    }

    /**
     * Called from the location header and the share dialog's negative button; logs the event
     * before navigating.
     */
    internal fun navigateToProfileSettings() {
        FirebaseEventLog.sendMBKActionEvent("coupons change province")
        (requireActivity() as MainActivity).navigateToProfile("settings")
    }

    internal fun showChangePhoneSettingsToGeolocateAlertDialog(){
        FirebaseEventLog.sendMBKActionEvent("coupons share location")
        this.changePhoneSettingsToGeolocate.show(childFragmentManager, "HomeDeliveryShoppingListFragment")
    }

    /**
     * An empty list swaps the grid for the empty message, and both coupon types currently get the
     * same text.
     */
    private fun handleContent(coupons: List<Coupon>, isUserLoggedIn: Boolean) {
        if (coupons.isEmpty()) {
            binding.layoutEmptyList.visibility = View.VISIBLE
            binding.layoutPromotions.visibility = View.GONE

            if (couponType == PromotionType.REGULAR.promotionType) {
                binding.TextViewEmptyMessage.text = getString(R.string.promotions_empty_list_message_coupons)
            } else {
                binding.TextViewEmptyMessage.text = getString(R.string.promotions_empty_list_message_coupons)
            }
        } else {
            binding.layoutEmptyList.visibility = View.GONE
            binding.layoutPromotions.visibility = View.VISIBLE
            // si el usuario esta logeado, ocultar el parrafo y el boton
            if (isUserLoggedIn) {
                binding.textViewSignIn.visibility = View.GONE
                if (couponType == PromotionType.AUTOKING.promotionType) {
                    // The advent subtitle is shown only for autoking coupons of logged-in users.
                    binding.textViewAdventSubtitle.visibility = View.VISIBLE
                }
            } else {
                binding.textViewSignIn.visibility = View.VISIBLE
            }
            // Updated last, after the layout visibilities are set.
            adapterCoupons.coupons = coupons
        }
    }

    /**
     * Hides loading and shows the generic error with the message, which may be null.
     */
    private fun handleError(error: String?) {
        showLoading(false)
        showGenericError(error)
    }
    // </editor-fold>
}
