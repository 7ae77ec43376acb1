/*
 * Shows the details of an offer redeemable online and lets the user add it to the order or cancel
 * it. In onViewCreated the offer id is read from the hosting activity's intent and handed to the
 * view model, whose view state is then observed. Each non-error state rebinds the image, the
 * texts, the button listeners and the button look. One reused dialog warns when the offer is
 * already in the cart, and a two-option dialog asks the user to confirm when another loyalty offer
 * is already selected.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.model.domain.loyalty.Offer
import com.bumptech.glide.Glide
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentOfferOnlineBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import com.belrabex.mo.navigation.MainActivityCallbacks
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import java.util.Locale

class OfferOnlineDetailsFragment : AbstractFragmentView<OfferDetailsViewModel>(), BKAlertDialogActions{

    private var _binding: FragmentOfferOnlineBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.fragment_offer_online
    /**
     * Created once with the fragment and reused on every tap; its confirm callback is attached in
     * onViewCreated.
     */
    val sameOfferAlreadyAddedDialog = BKOneOptionAlertDialog.sameOfferAlreadyAddedInstance()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferOnlineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(OfferDetailsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the extra is missing or there is no activity, a null id is passed on, so offer may be
        // null when it reaches registerOffer.
        val offer: Offer? = viewModel.getOfferById(activity?.intent?.getStringExtra(OFFER_ID))

        viewModel.registerOffer(offer)

        sameOfferAlreadyAddedDialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                super.onConfirmActionPressed()
                sameOfferAlreadyAddedDialog.dismiss()
            }
        })
    }

    override fun bindViewState() {
        // Null states are ignored, and an error state only shows the generic error. Any other
        // state rebinds the views. Loading follows isLoading in both cases.
        viewModel.viewState.observe(this) { state: OfferDetailsViewState? ->
            state?.let {
                when {
                    it.isError -> showGenericError(it.errorMessage)
                    else -> initializeViews(it)
                }
                showLoading(it.isLoading)
            }
        }
    }

    /**
     * Runs on every non-error state, so listeners are replaced and capture that state's flags, not
     * values read at tap time.
     */
    private fun initializeViews(offerState: OfferDetailsViewState) = with(binding) {
        val offer = offerState.offer

        Glide.with(requireContext())
            .load(offer.imageUrl)
            .into(offerCard.offerImg)

        tvOfferProductDescription.text = offer.description
        offerCard.tvOfferProductTitle.text = offer.name.uppercase(Locale.getDefault())

        buttonDeactivateOffer.setOnSafeClickListener {
            viewModel.cancelOffer(this@OfferOnlineDetailsFragment, offer)
        }

        buttonOfferAddToCart.setOnSafeClickListener {
            // Checked in order. If isOfferAlreadyInCart and hasLoyaltyOfferSelected are both true,
            // only the warning appears. If just hasLoyaltyOfferSelected is true, the user must
            // confirm first. Otherwise navigation to the order starts at once.
            if(offerState.isOfferAlreadyInCart) {
                sameOfferAlreadyAddedDialog.show(childFragmentManager,
                        DIALOG_ALREADY_ADDED_TO_CART)
            } else if (offerState.hasLoyaltyOfferSelected) {
                val dialog = BKTwoOptionsAlertDialog.newOfferAlreadyAddedInstance()
                dialog.setCallback(object: BKTwoOptionsAlertDialog.GenericDialogActions{
                    override fun onDialogPositiveButtonPress(){
                        dialog.dismiss()
                        viewModel.getOrderNavigationController(
                            this@OfferOnlineDetailsFragment, offer, (dialog.requireActivity() as MainActivityCallbacks).launcher
                        ).run()
                    }
                    override fun onDialogNegativeButtonPress(){
                        dialog.dismiss()
                        // Declining closes the whole hosting activity, not just the dialog.
                        dialog.requireActivity().finish()
                    }
                })
                dialog.show(parentFragmentManager, TAG)
            } else {
                viewModel.getOrderNavigationController(
                    this@OfferOnlineDetailsFragment, offer, (requireActivity() as MainActivityCallbacks).launcher
                ).run()
            }
        }

        // Without a resource id the current text is kept.
        offerState.channelActivationTitleStringResId?.let {
            tvOfferActionsDetails.text = getString(it)
        }

        when {
            // Only the first matching branch applies, so an owned offer on an invalid channel is
            // greyed out even if it is already in the cart. When neither branch matches, nothing
            // is reset and changes from an earlier state remain.
            !offerState.isChannelValid && offer.isOwned -> {
                buttonOfferAddToCart.apply {
                    background = ContextCompat.getDrawable(context, R.drawable.background_rounded_edge_brown_grey_fill)
                    isClickable = false
                }
            }
            offerState.isOfferAlreadyInCart -> {
                buttonOfferAddToCart.apply {
                    text = getString(R.string.offer_added_in_cart)
                    isClickable = false
                    isEnabled = false
                }
            }
        }

        // Hidden for passcode offers, shown otherwise.
        buttonDeactivateOffer.setVisibleIf(!viewModel.isPasscodeOffer())
    }

    override fun onDestroyView(){
        super.onDestroyView()
        // Releases the view hierarchy, which the fragment can outlive.
        _binding = null
    }
}
