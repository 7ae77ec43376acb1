/*
 * Shows one lottery offer and a delivery and contact form, hands the form to
 * OfferLotteryDetailsViewModel and redraws from its viewState. onViewCreated asks the view model
 * for the offer whose id is in the host activity's "offer_id" intent extra, then wires the redeem
 * button and the field listeners. Each viewState emission either reports an error or fills both
 * headers and switches between the form and the success layout. The binding is only valid between
 * onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.main.promotions.offer.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentOfferLotteryBinding
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.util.getTextTrim
import es.welnonix.android.util.onTextChanged
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

class OfferLotteryDetailsFragment() :
    AbstractFragmentView<OfferLotteryDetailsViewModel>(), BKAlertDialogActions {

    private var _binding: FragmentOfferLotteryBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Built on first use, inside the observer, and requireContext throws if the fragment is not
     * attached at that moment.
     */
    private val glide: RequestManager by lazy { Glide.with(requireContext()) }

    override fun getLayoutResId(): Int = R.layout.fragment_offer_lottery

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOfferLotteryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(OfferLotteryDetailsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing extra becomes an empty id, which is still passed to getOfferById.
        viewModel.getOfferById(activity?.intent?.getStringExtra("offer_id") ?: "")
        initializeView()
    }

    override fun onPause() {
        super.onPause()
        // Drops every viewState observer registered with this fragment as owner, so emissions
        // arriving after a pause are not drawn until something observes again.
        viewModel.viewState.removeObservers(this)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this@OfferLotteryDetailsFragment) {
            it?.let {
                if (it.isError) {
                    // On error the offer views are left as they are, and only the button state and
                    // the error message change.
                    binding.offerLotteryRedeemButton.isEnabled = it.isInputValid
                    showGenericError(it.errorMessage)
                } else {
                    binding.offerLotteryEmailTextInput.setText(viewModel.getUserEmail())
                    // The email field is rewritten with the stored user email on every non-error
                    // emission, so anything typed there is replaced.
                    binding.offerLotteryRedeemButton.isEnabled = it.isInputValid

                    // Both headers get the same uppercased title and image, so the success screen
                    // shows the offer the user just entered.
                    binding.offerLotteryHeaderLayout.tvOfferProductTitle.text = it.offer.name.uppercase(Locale.getDefault())
                    glide.load(it.offer.imageUrl).into(binding.offerLotteryHeaderLayout.offerImg)
                    binding.offerLotterySuccessHeaderLayout.tvOfferProductTitle.text = it.offer.name.uppercase(Locale.getDefault())
                    glide.load(it.offer.imageUrl).into(binding.offerLotterySuccessHeaderLayout.offerImg)

                    // Exactly one of the form and the success layout is visible at a time.
                    binding.offerLotteryFormularLayout.setVisibleIf(!it.isSuccess)
                    binding.offerLotterySuccessLayout.setVisibleIf(it.isSuccess)

                    setInfoDetails(it.offer.terms)
                }
                // Applied in both branches, so loading state follows every emission.
                showLoading(it.isLoading)
            }
        }
    }

    private fun initializeView() {
        // The nine trimmed values are passed in a fixed order that must match the parameter order
        // of submitLotteryOffer.
        binding.offerLotteryRedeemButton.setOnSafeClickListener {
            viewModel.submitLotteryOffer(
                    binding.offerLotteryEmailTextInput.getTextTrim(),
                    binding.offerLotteryNameTextInput.getTextTrim(),
                    binding.offerLotterySurnameTextInput.getTextTrim(),
                    binding.offerLotteryAddressTextInput.getTextTrim(),
                    binding.offerLotteryFlatDoorTextInput.getTextTrim(),
                    binding.offerLotteryPostalCodeTextInput.getTextTrim(),
                    binding.offerLotteryCityCodeTextInput.getTextTrim(),
                    binding.offerLotteryProvinceCodeTextInput.getTextTrim(),
                    binding.offerLotteryPhoneCodeTextInput.getTextTrim())
        }

        // Re-validate the whole form whenever any field except the email changes
        listOf(
                binding.offerLotteryNameTextInput,
                binding.offerLotterySurnameTextInput,
                binding.offerLotteryAddressTextInput,
                binding.offerLotteryFlatDoorTextInput,
                binding.offerLotteryPostalCodeTextInput,
                binding.offerLotteryCityCodeTextInput,
                binding.offerLotteryProvinceCodeTextInput,
                binding.offerLotteryPhoneCodeTextInput
        ).forEach {
            it.onTextChanged {
                // Every field is read again, in the same order as the submit call, so validation
                // always checks the whole current form and not only the field that changed.
                viewModel.validateInput(
                        binding.offerLotteryEmailTextInput.getTextTrim(),
                        binding.offerLotteryNameTextInput.getTextTrim(),
                        binding.offerLotterySurnameTextInput.getTextTrim(),
                        binding.offerLotteryAddressTextInput.getTextTrim(),
                        binding.offerLotteryFlatDoorTextInput.getTextTrim(),
                        binding.offerLotteryPostalCodeTextInput.getTextTrim(),
                        binding.offerLotteryCityCodeTextInput.getTextTrim(),
                        binding.offerLotteryProvinceCodeTextInput.getTextTrim(),
                        binding.offerLotteryPhoneCodeTextInput.getTextTrim())
            }
        }
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity, and null
     * terms are passed through unchanged.
     */
    private fun setInfoDetails(details: String?) {
        (activity as OfferDetailsActivity).setInfoButton(details)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }
}
