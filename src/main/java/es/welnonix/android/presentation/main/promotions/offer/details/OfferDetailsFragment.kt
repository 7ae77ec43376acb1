/*
 * Shows one loyalty offer picked by an id in the host activity's intent, and lets the user
 * activate it, deactivate it, add it to an order or scan a loyalty QR code. onViewCreated looks up
 * the offer through the view model and onResume hands it back to it. From then on, every
 * view-state emission redraws the screen. Each redraw picks one OfferOwnedState layout (blocked,
 * owned, added or not owned), fills the online and restaurant channel lists, and rebinds the
 * button listeners to the offer in that state. Those listeners open confirmation dialogs whose
 * answers call the view model. View access is valid only between onCreateView and onDestroyView,
 * while _binding is set.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferCategory
import com.belrabex.mo.navigation.MainActivityCallbacks
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.analytics.firebase.FirebaseEventScreen
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentOfferDetailsBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.main.profile.loyaltyqr.LoyaltyQRDialogFragment
import es.welnonix.android.presentation.orders.onboarding.OrderOnboardingActivity
import es.welnonix.android.presentation.main.promotions.offer.adapters.OfferChannelsAdapter
import es.welnonix.android.util.customizeSnackbarLayout
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.widget.getHtmlSpannedString
import java.util.Locale

class OfferDetailsFragment :
    AbstractFragmentView<OfferDetailsViewModel>(),
    BKAlertDialogActions {
    private var _binding: FragmentOfferDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null in both
     * cases.
     */
    private val binding: FragmentOfferDetailsBinding get() = _binding!!

    /**
     * Null when the intent has no "offer_id" or the view model finds no match. In that case the
     * analytics event is skipped and registerOffer receives null.
     */
    private var offer: Offer? = null
    private var onlineOfferChannelsAdapter: OfferChannelsAdapter? = null
    private var restaurantOfferChannelsAdapter: OfferChannelsAdapter? = null

    /**
     * Built when the fragment is constructed, and the same instance is reused for every repeated
     * add-to-cart tap. Its callback is attached in onViewCreated, so it must not be shown before
     * then.
     */
    val sameOfferAlreadyAddedDialog: BKOneOptionAlertDialog = BKOneOptionAlertDialog.sameOfferAlreadyAddedInstance()

    override fun getLayoutResId(): Int = R.layout.fragment_offer_details

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferDetailsBinding.inflate(inflater, container, false)

        initializeAdapters()
        return binding.root
    }

    /**
     * Must run after the binding is inflated, because it reads requireContext() and binding. Only
     * the restaurant list gets a layout manager here; the online list gets one in initializeViews,
     * sized to its channel count.
     */
    private fun initializeAdapters() {
        onlineOfferChannelsAdapter = OfferChannelsAdapter(this.requireContext())
        restaurantOfferChannelsAdapter = OfferChannelsAdapter(this.requireContext())

        val layoutManager = LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewRestaurantOfferChannels.layoutManager = layoutManager
        binding.recyclerViewOnlineOfferChannels.adapter = onlineOfferChannelsAdapter
        binding.recyclerViewRestaurantOfferChannels.adapter = restaurantOfferChannelsAdapter
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[OfferDetailsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the id from the hosting activity's intent, not from fragment arguments, and may
        // yield null.
        val offerId = activity?.intent?.getStringExtra("offer_id")
        offer = viewModel.getOfferById(offerId)

        // Confirming only closes the dialog; it triggers no other action.
        sameOfferAlreadyAddedDialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                super.onConfirmActionPressed()
                sameOfferAlreadyAddedDialog.dismiss()
            }
        })

        offer?.let { sendOfferAnalyticsEvent(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a dialog or another activity, not only the
        // first display.
        viewModel.registerOffer(offer)
    }

    override fun bindViewState() {
        // A null state is ignored. crownsNeeded, the snackbar message and the loading flag are
        // applied whether or not the state is an error; only the view setup is skipped on error.
        viewModel.viewState.observe(this) { offerState ->
            if (offerState != null) {
                if (offerState.isError) {
                    showGenericError(offerState.errorMessage)
                } else {
                    initializeViews(offerState)
                }

                offerState.crownsNeeded?.let { setNeededCrownsForBlockedLayout(it) }
                offerState.snakeBarMessage?.let { showSnackBarMessage(it) }

                showLoading(offerState.isLoading)
            }
        }
    }

    /**
     * Runs again on each non-error state, so Glide loads, texts and listeners are reapplied every
     * time. The channel lists are read from the view model, not from the state.
     */
    private fun initializeViews(offerState: OfferDetailsViewState) {
        val offer: Offer = offerState.offer
        val offlineOfferChannels = viewModel.getOfflineOfferChannels()
        val onlineOfferChannels = viewModel.getOnlineOfferChannels()
        val offerCategory: OfferCategory? = offer.offerCategory

        if (offerCategory != null) {
            Glide.with(requireContext())
                .load(offerCategory.imageUrl)
                .into(binding.layoutOfferHeader.imageViewCategory)
        }

        Glide.with(requireContext())
            .load(offer.imageUrl)
            .into(binding.layoutOfferHeader.offerImg)

        binding.tvOfferProductDescription.text = offer.description
        binding.layoutOfferHeader.tvOfferProductTitle.text = offer.name.uppercase(Locale.getDefault())

        setButtonClickListeners(offer)

        binding.layoutOfferHeader.tvOfferCrownsNumber.text = offer.price.toString()

        // A blocked offer only shows the blocked layout. Its channel lists and add-to-cart
        // listener are left as they were.
        if (viewModel.isOfferBlocked(offer)) {
            setLayoutForBlockedOffer(offerState)
        } else {
            setActionsForButtons(offerState)

            // Being in the cart or blocked at the POS wins over ownership and gives ADDED. For
            // example, isOwned true with isOfferAlreadyInCart true ends in ADDED, and the
            // deactivate button is not touched. OWNED needs isOwned with both other flags false.
            if (offer.isOwned || offerState.isOfferAlreadyInCart || offer.isBlockedInPos) {
                if (offerState.isOfferAlreadyInCart || offer.isBlockedInPos) {
                    setLayoutForOfferState(OfferOwnedState.ADDED)
                } else {
                    setLayoutForOfferState(OfferOwnedState.OWNED)
                    binding.buttonDeactivateOffer.setVisibleIf(!viewModel.isPasscodeOffer())
                }
                // In both the owned and added layouts, the action area is hidden for an offer
                // priced 0.
                binding.actionLayout.setVisibleIf(offer.price != 0)
            } else {
                setLayoutForOfferState(OfferOwnedState.NOT_OWNED)
            }
            if (!viewModel.isOfferBlocked(offer)) {
                binding.layoutRestaurantSelection.setVisibleIf(offlineOfferChannels.isNotEmpty())

                binding.layoutOnlineSelection.setVisibleIf(onlineOfferChannels.isNotEmpty())

                // More online channels are spread over more horizontal rows
                binding.recyclerViewOnlineOfferChannels.layoutManager = when (onlineOfferChannels.size) {
                    1, 2 -> StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                    3, 4 -> StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
                    else -> StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
                }
                // Null-safe calls: the adapters exist only after onCreateView has called
                // initializeAdapters.
                onlineOfferChannelsAdapter?.channelTypes = onlineOfferChannels
                restaurantOfferChannelsAdapter?.channelTypes = offlineOfferChannels
            }
        }
    }

    /**
     * Called on every redraw, so each call replaces the earlier listeners. The lambdas hold the
     * offer from the state that set them, not the offer field.
     */
    private fun setButtonClickListeners(offer: Offer) {
        binding.buttonDeactivateOffer.setOnSafeClickListener {
            FirebaseEventLog.sendMBKActionEvent("deactivate offer", offer.name)
            val dialog = BKTwoOptionsAlertDialog.newDeactivateOfferInstance(offer.price)
            dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogPositiveButtonPress() {
                    FirebaseEventLog.sendNotificationActionEvent("deactivate offer", "deactivate offer")
                    // Passes the fragment itself and false to cancelOffer; the result is expected
                    // to come back through a new view state.
                    viewModel.cancelOffer(this@OfferDetailsFragment, offer, false)
                    dialog.dismiss()
                }

                override fun onDialogNegativeButtonPress() {
                    FirebaseEventLog.sendNotificationActionEvent("deactivate offer", "cancel")
                    dialog.dismiss()
                }
            })

            // Both two-option dialogs use the same tag on parentFragmentManager. The warning event
            // is sent after show is requested.
            dialog.show(parentFragmentManager, "OfferOnlineDetailsFragment")
            FirebaseEventLog.sendNotificationWarningEvent("deactivate offer")
        }

        binding.buttonActivate.setOnSafeClickListener {
            FirebaseEventLog.sendMBKActionEvent("activate offer", offer.name)
            val dialog = BKTwoOptionsAlertDialog.newActivateOfferInstance(offer.price)
            dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                override fun onDialogPositiveButtonPress() {
                    FirebaseEventLog.sendNotificationActionEvent("activate offer", "activate offer")
                    // The purchase outcome reaches the screen only through a later view-state
                    // emission; this callback only closes the dialog.
                    viewModel.purchaseOffer(offer)
                    dialog.dismiss()
                }

                override fun onDialogNegativeButtonPress() {
                    FirebaseEventLog.sendNotificationActionEvent("activate offer", "cancel")
                    dialog.dismiss()
                }
            })

            dialog.show(parentFragmentManager, "OfferOnlineDetailsFragment")
            FirebaseEventLog.sendNotificationWarningEvent("activate offer")
        }

        binding.scanBkId.mainScanLayout.setOnSafeClickListener {
            FirebaseEventLog.sendMBKActionEvent("scan bd ik", offer.name)
            // The QR code is fetched from the view model at tap time, not when the listener is
            // set.
            LoyaltyQRDialogFragment.newInstance(viewModel.getLoyaltyQRCode())
                .show(parentFragmentManager, "loyalty_qr_dialog_fragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so later binding reads fail fast instead of touching views that no
        // longer exist.
        _binding = null
    }

    /**
     * The listener holds this offerState. isOfferAlreadyInCart and hasLoyaltyOfferSelected are the
     * values at bind time, refreshed only by the next redraw. There are three outcomes: already in
     * cart shows the same-offer dialog; another loyalty offer selected asks to change it first;
     * otherwise the listener goes straight to order navigation.
     */
    private fun setActionsForButtons(offerState: OfferDetailsViewState) {
        val offer = offerState.offer

        binding.buttonAddToCart.layoutMainAddToCart.setOnSafeClickListener {
            FirebaseEventLog.sendMBKActionEvent("add to cart", offer.name)
            if (offerState.isOfferAlreadyInCart) {
                // Uses childFragmentManager, unlike the two-option dialogs, which use
                // parentFragmentManager.
                sameOfferAlreadyAddedDialog.show(childFragmentManager, "same_offer_dialog")
            } else {
                if (offerState.hasLoyaltyOfferSelected) {
                    val dialog = BKTwoOptionsAlertDialog.newChangeOfferInstance()

                    dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
                        override fun onDialogPositiveButtonPress() {
                            dialog.dismiss()
                            // The dialog is dismissed before navigation starts. The launcher comes
                            // from the dialog's activity, so the host must implement
                            // MainActivityCallbacks or the cast throws.
                            viewModel.getOrderNavigationController(
                                this@OfferDetailsFragment,
                                offer,
                                (dialog.requireActivity() as MainActivityCallbacks).launcher
                            ).run()
                        }

                        override fun onDialogNegativeButtonPress() {
                            dialog.dismiss()
                        }
                    })

                    dialog.show(parentFragmentManager, "OfferOnlineDetailsFragment")
                } else {
                    // Same navigation as the confirmed branch, but without a dialog; the launcher
                    // comes from this fragment's activity.
                    viewModel.getOrderNavigationController(
                        this,
                        offer,
                        (requireActivity() as MainActivityCallbacks).launcher
                    ).run()
                }
            }
        }
    }

    private fun setLayoutForBlockedOffer(offerState: OfferDetailsViewState) {
        // The count appears through crownsNeeded in the view state, which bindViewState passes to
        // setNeededCrownsForBlockedLayout. Asked only while the state has no count yet: its answer sets the state again.
        if (offerState.crownsNeeded == null) viewModel.computeCrownsNeededForOffer()

        setLayoutForOfferState(OfferOwnedState.BLOCKED)
        binding.layoutBlockedOffer.visibility = View.VISIBLE
        setButtonForBlockedOffer(offerState)
        // Shown even before crownsNeeded arrives, so it may be empty until
        // setNeededCrownsForBlockedLayout fills it.
        binding.textViewBlockedCrownsNeeded.visibility = View.VISIBLE
    }

    /**
     * Copies colors, drawables, texts and visibilities from the enum entry onto the header and
     * buttons. The scan button, its separator and its description always share one visibility.
     */
    private fun setLayoutForOfferState(state: OfferOwnedState) {
        binding.layoutOfferHeader.layoutOfferHeader
            .setBackgroundColor(BKApplication.getColorResourceCompat(state.backgroundColorCardLayout))
        binding.scanBkId.mainScanLayout.visibility = state.visibilityScanBtn
        binding.viewSeparator.visibility = state.visibilityScanBtn
        binding.textViewScanningDescription.visibility = state.visibilityScanBtn

        binding.layoutOfferHeader.textViewOfferStatus.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(requireContext(), state.ownedImageStatus), null, null, null
        )
                // A web-only selected offer hides add-to-cart in every state, overriding the
                // enum's visibility.
                binding.buttonAddToCart.layoutMainAddToCart.visibility =
                    if (viewModel.isSelectedOfferWebOnly()) View.GONE else state.visibilityAddToCardBtn
                binding.layoutOfferHeader.textViewOfferStatus.text = BKApplication.getStringResource(state.ownedText)
                binding.textViewAvailability.text = BKApplication.getStringResource(state.subtitleText)
                binding.buttonDeactivateOffer.visibility = state.visibilityDeactivateButton
                binding.buttonActivate.visibility = state.visibilityActivateButton
                binding.textViewOfferAddedToCart.visibility = state.visibilityAddedButton
    }

    /**
     * Formats the count into an HTML string resource, so the text may carry markup styling.
     */
    private fun setNeededCrownsForBlockedLayout(neededCrowns: Int) {
        binding.textViewBlockedCrownsNeeded.visibility = View.VISIBLE

        binding.textViewBlockedCrownsNeeded.text = BKApplication.getAppContext().getHtmlSpannedString(
            R.string.offer_details_blocked_crowns_needed,
            neededCrowns
        )
    }

    /**
     * Reuses the activate button as an order button. It is disabled while an order is already
     * started; otherwise it opens order onboarding.
     */
    private fun setButtonForBlockedOffer(offerState: OfferDetailsViewState) {
        binding.buttonActivate.text = BKApplication.getStringResource(R.string.home_button_order)

        if (viewModel.isOrderStarted()) {
            binding.buttonActivate.isEnabled = false
        } else {
            binding.buttonActivate.setOnSafeClickListener {
                FirebaseEventLog.sendMBKActionEvent("place an order", offerState.offer.name)
                val intent = Intent(activity, OrderOnboardingActivity::class.java)
                // With SINGLE_TOP, an onboarding activity already on top of the task is reused
                // rather than stacked.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                (activity as MainActivityCallbacks?)?.launch(intent)
            }
        }
    }

    /**
     * Shown for a long duration with the shared layout customisation. The view model is told to
     * reset the message right after each display.
     */
    private fun showSnackBarMessage(message: String) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
        snackbar.customizeSnackbarLayout(requireContext()).show()
        viewModel.resetSnakeBarMessage()
    }

    /**
     * Logs the screen view after a 100 ms delay. The section strings and offer name are passed
     * both inside the screen params and as separate arguments.
     */
    private fun sendOfferAnalyticsEvent(offer: Offer) {
        logDelayedScreenView(
            100L,
            FirebaseEventScreen.getScreenParams(
                "my burger king",
                "offers",
                offer.name
            ),
            "my burger king",
            "offers",
            offer.name
        )
    }
}
