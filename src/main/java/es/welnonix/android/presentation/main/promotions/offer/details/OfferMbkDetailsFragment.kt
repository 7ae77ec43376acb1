/*
 * Shows one merchant offer and lets the user redeem it. When the view is created, the offer is
 * looked up by the id in the activity's intent and drawn; tapping redeem disables the button and
 * asks the view model to redeem it. The view model's state stream then drives the screen: an error
 * re-enables the button, a confirmation opens the success popup, and any other state redraws the
 * offer. The popup's button finishes the activity. The binding exists only between onCreateView
 * and onDestroyView.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.model.domain.loyalty.Offer
import com.bumptech.glide.Glide
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentOfferMbkBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.util.fromHtml
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import java.util.Locale

/**
 * Detail of a merchant offer (subtype "merchant", start destination OfferMbkDetailsFragment): the
 * offer card, its description and how to redeem it. Redeeming asks the backend to spend the offer
 * at the merchant; a confirmation popup then closes the screen.
 */
class OfferMbkDetailsFragment : AbstractFragmentView<OfferDetailsViewModel>(), BKAlertDialogActions {

    private var _binding: FragmentOfferMbkBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private var offer: Offer? = null

    /**
     * One popup per fragment instance; the isAdded check in bindViewState keeps a repeated
     * confirmation from showing it twice.
     */
    private val redeemSuccessDialog: BKOneOptionAlertDialog =
        BKOneOptionAlertDialog.newMerchantOfferRedeemInstance()

    override fun getLayoutResId(): Int = R.layout.fragment_offer_mbk

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferMbkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[OfferDetailsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The offer id comes from the activity's intent, as in the other offer detail screens.
        offer = viewModel.getOfferById(activity?.intent?.getStringExtra("offer_id"))
        // When no offer matches the id, nothing is drawn and the redeem button does nothing.
        offer?.let { showOffer(it) }
        binding.buttonOfferRedeem.setOnSafeClickListener {
            offer?.let {
                FirebaseEventLog.sendMBKActionEvent("redeem offer", it.name)
                // Disabled until the answer arrives, so one tap redeems once.
                binding.buttonOfferRedeem.isEnabled = false
                viewModel.redeemMerchantOffer(it.rootOfferId, it.rewardStoreOfferId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and passes the offer even when it is null.
        viewModel.registerOffer(offer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe
            showLoading(state.isLoading)
            // The error and confirmation flags are cleared in place, so a state delivered again
            // does not repeat the error or the popup. An error is handled before a confirmation.
            if (state.isError) {
                state.isError = false
                // The failed redeem spent nothing, so the button is enabled again for a retry.
                binding.buttonOfferRedeem.isEnabled = true
                showGenericError(state.errorMessage)
            } else if (state.isMerchantRedeemConfirmed) {
                state.isMerchantRedeemConfirmed = false
                if (!redeemSuccessDialog.isAdded) {
                    redeemSuccessDialog.show(childFragmentManager, "merchant_offer_redeemed")
                }
            } else {
                // Neither an error nor a confirmation: the offer is redrawn from the state's own
                // offer.
                showOffer(state.offer)
            }
        }
    }

    /**
     * The success popup's button closes the offer screen; the offer is spent.
     */
    override fun onConfirmActionPressed() {
        redeemSuccessDialog.dismiss()
        activity?.finish()
    }

    private fun showOffer(offer: Offer) {
        binding.offerCard.tvOfferProductTitle.text = offer.name.uppercase(Locale.getDefault())
        Glide.with(requireContext())
            .load(offer.imageUrl)
            .into(binding.offerCard.offerImg)
        binding.tvOfferProductDescription.text = offer.description
        val terms = offer.terms
        // Null or empty terms hide both the terms text and its dotted line.
        binding.tvOfferActionsDetails.setVisibleIf(!terms.isNullOrEmpty())
        binding.vDottedLine.setVisibleIf(!terms.isNullOrEmpty())
        binding.tvOfferActionsDetails.text = terms?.fromHtml()
    }
}
