package es.welnonix.android.presentation.main.promotions.offer.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferSubtype
import com.bumptech.glide.Glide
import es.welnonix.android.R
import es.welnonix.android.analytics.firebase.FirebaseEventLog
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentOfferPasscodeBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setOnSafeClickListener
import java.util.Locale

/**
 * Detail of a passcode offer (subtypes "pass-merchant" and "pass-producto" not yet activated): the
 * user types the code of the day and, when it matches one of the offer's codes, the offer is
 * activated. A product offer then continues on the regular detail screen, where it can be added to
 * the cart; a merchant offer shows the redeemed popup and closes.
 */
class OfferPasscodeDetailsFragment : AbstractFragmentView<OfferDetailsViewModel>(), BKAlertDialogActions {

    private var _binding: FragmentOfferPasscodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var offer: Offer? = null

    private val redeemSuccessDialog: BKOneOptionAlertDialog =
        BKOneOptionAlertDialog.newMerchantOfferRedeemInstance()

    override fun getLayoutResId(): Int = R.layout.fragment_offer_passcode

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferPasscodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[OfferDetailsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offer = viewModel.getOfferById(activity?.intent?.getStringExtra("offer_id"))
        offer?.let { showOffer(it) }
        binding.buttonOfferRedeem.isEnabled = false
        binding.editPromoText.onTextChanged { viewModel.validateInput(it.trim()) }
        binding.buttonOfferRedeem.setOnSafeClickListener { checkCode() }
    }

    override fun onResume() {
        super.onResume()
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
            if (state.isError) {
                state.isError = false
                showGenericError(state.errorMessage)
            } else if (state.isPassPuchaseConfirmed) {
                state.isPassPuchaseConfirmed = false
                viewModel.resetSnakeBarMessage()
                onOfferActivated(state.offer)
                return@observe
            } else {
                showOffer(state.offer)
            }
            binding.buttonOfferRedeem.isEnabled = state.isInputValid && !state.isLoading
        }
    }

    /**
     * The merchant popup's button closes the offer screen.
     */
    override fun onConfirmActionPressed() {
        redeemSuccessDialog.dismiss()
        activity?.finish()
    }

    /**
     * The code is compared with the offer's codes for today; only a match spends the offer.
     */
    private fun checkCode() {
        val currentOffer = offer ?: return
        val code = binding.editPromoText.text.toString().trim()
        FirebaseEventLog.sendMBKActionEvent("validate code", currentOffer.name)
        if (viewModel.validateCode(code, currentOffer)) {
            binding.buttonOfferRedeem.isEnabled = false
            viewModel.purchaseOffer(currentOffer)
        } else {
            showGenericError(getString(R.string.offer_passcode_invalid_code))
        }
    }

    private fun onOfferActivated(activatedOffer: Offer) {
        if (activatedOffer.customData?.subtype == OfferSubtype.PASSCODE_PRODUCT.typeName) {
            // Same screen the activity opens for an activated product passcode offer.
            (activity as? OfferDetailsActivity)?.setTitleForOfferDetails(activatedOffer.name)
            findNavController().navigate(R.id.OfferDetailsFragment, activity?.intent?.extras)
        } else if (!redeemSuccessDialog.isAdded) {
            redeemSuccessDialog.show(childFragmentManager, "passcode_offer_redeemed")
        }
    }

    private fun showOffer(offer: Offer) {
        binding.offerCard.tvOfferProductTitle.text = offer.name.uppercase(Locale.getDefault())
        Glide.with(requireContext())
            .load(offer.imageUrl)
            .into(binding.offerCard.offerImg)
        binding.tvOfferActionsDetails.text = offer.description
    }
}
