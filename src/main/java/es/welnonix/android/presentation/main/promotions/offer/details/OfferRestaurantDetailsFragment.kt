/*
 * Shows the details of an offer redeemed in a restaurant, with a QR code and the loyalty number
 * taken from the view model, and lets the user cancel the offer. It follows the same steps as the
 * online details screen. In onViewCreated the offer id from the activity intent is registered with
 * the view model. Each non-error view state then rebinds the image, the texts and the deactivate
 * button.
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
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentOfferRestaurantBinding
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import java.util.Locale

class OfferRestaurantDetailsFragment : AbstractFragmentView<OfferDetailsViewModel>(){

    private var _binding: FragmentOfferRestaurantBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.fragment_offer_restaurant

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferRestaurantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(OfferDetailsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val offer: Offer? = viewModel.getOfferById(activity?.intent?.getStringExtra(OFFER_ID))

        viewModel.registerOffer(offer)
    }

    override fun bindViewState() {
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

    private fun initializeViews(offerState: OfferDetailsViewState) = with(binding) {
        val offer = offerState.offer

        Glide.with(requireContext())
            .load(offer.imageUrl)
            .into(offerCard.offerImg)

        tvOfferProductDescription.text = offer.description
        offerCard.tvOfferProductTitle.text = offer.name.uppercase(Locale.getDefault())

        // The QR bitmap and loyalty number are fetched from the view model on every rebind, not
        // taken from the view state.
        ivQr.setImageBitmap(viewModel.getQRCodeBitmap())
        tvCode.text = viewModel.getLoyaltyNumber()

        buttonDeactivateOffer.setOnSafeClickListener {
            // Replaced on each rebind and captures the offer of that state.
            viewModel.cancelOffer(this@OfferRestaurantDetailsFragment, offer)
        }

        // Hidden for passcode offers, shown otherwise.
        buttonDeactivateOffer.setVisibleIf(!viewModel.isPasscodeOffer())
    }

    override fun onDestroyView(){
        super.onDestroyView()
        _binding = null
    }
}
