/*
 * Shows a dialog that either invites the user to activate a new-user offer or shows an already
 * claimed promo code with its QR image. When the view is created, it reads the offer type and user
 * id from its arguments, asks the shared view model for the campaign texts, and picks one of the
 * two layouts. Activation is handled by the view model. Its state comes back through
 * bindViewState: loaded texts fill the labels, and a retrieved code switches the dialog to the
 * code layout. The loading indicator shown before each request is hidden when the matching success
 * or error state arrives.
 */
package es.welnonix.android.presentation.registeroffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.database.DataSnapshot
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractDialogFragmentView
import es.welnonix.android.data.offerregister.OFFER_TYPE
import es.welnonix.android.databinding.FragmentRegisterOfferBinding
import es.welnonix.android.util.setOnSafeClickListener

class OfferRegisterFragment : AbstractDialogFragmentView<OfferRegisterVM>() {
    private var _binding: FragmentRegisterOfferBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws because _binding is null.
     */
    private val binding get() = _binding!!
    var offerType: OFFER_TYPE? = null
    var userId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = run {
        _binding = FragmentRegisterOfferBinding.inflate(inflater, container, false)
        binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate so the style is already in place when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBarTransparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // newInstance always stores both keys; because the cast is non-null, a bundle without
            // ARG_TYPE throws here.
            offerType = it[ARG_TYPE] as OFFER_TYPE
            userId = it.getString(ARG_OID)
        }
        // The texts are requested before a layout is chosen, and the labels of both layouts are
        // filled in later when the snapshot arrives.
        getLocalizations()
        setupViews()
    }

    private fun getLocalizations() {
        showLoading(true)
        viewModel.getLocalizations()
    }

    private fun setupViews() {
        // Any type other than ACTIVATED, including null, shows the activation layout.
        if (offerType == OFFER_TYPE.ACTIVATED) showOfferPromoCode()
        else showOfferActivate()
        binding.imageButtonDown.setOnClickListener { this.dismiss() }
    }

    private fun showOfferActivate() {
        binding.layoutDescription.visibility = View.VISIBLE
        binding.layoutTimer.visibility = View.GONE
        binding.buttonActivate.setOnSafeClickListener {
            // Nothing is returned here; bindViewState switches to the code layout once
            // promoCodeRetrived is set.
            viewModel.assignPromoCode(userId)
            showLoading(true)
        }
    }

    private fun showOfferPromoCode() {
        binding.layoutDescription.visibility = View.GONE
        binding.layoutTimer.visibility = View.VISIBLE
        // Both values are read from preferences, so they only have content after the view model
        // has saved a claimed code; the QR image is null when no code is stored.
        binding.textPromoCode.text = viewModel.getPromoCode()
        binding.imageQr.setImageBitmap(viewModel.getQrCodeBitmap())
    }

    private fun updateLocalizations(localizations: DataSnapshot) {
        // Each child key selects one label. Keys that are not listed are ignored, and labels with
        // no matching key keep their layout text.
        for (data in localizations.children) {
            when (data.key) {
                // QR Labels
                "qrLabel1" -> binding.textCodeImportant.text = data.value.toString()
                "qrLabel2" -> binding.textCartaTitle.text = data.value.toString()
                "qrLabel3" -> binding.textCartaDescription.text = data.value.toString()
                "qrLabel4" -> binding.textKioskTitle.text = data.value.toString()
                "qrLabel5" -> binding.textKioskDescription.text = data.value.toString()
                "qrLabel6" -> binding.textAutokingTitle.text = data.value.toString()
                "qrLabel7" -> binding.textAutokingDescription.text = data.value.toString()
                "qrLabel8" -> binding.textHDTitle.text = data.value.toString()
                "qrLabel9" -> binding.textHDDescription.text = data.value.toString()

                // Activation Labels
                "activationLabel1" -> binding.textDescriptionTitle.text = data.value.toString()
                "activationLabel2" -> binding.textDescriptionContent1.text = data.value.toString()
                "activationLabel3" -> binding.textDescriptionContent2.text = data.value.toString()
                "activationLabel4" -> binding.textDescriptionContent3.text = data.value.toString()
                "activationLabel5" -> binding.textDescriptionContent4.text = data.value.toString()
                "activationLabel6" -> binding.textDescriptionImportant.text = data.value.toString()

                // Title
                "title" -> binding.toolbarTitle.text = data.value.toString()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        // The view model is scoped to the activity, so its state, including promoCodeRetrived,
        // outlives this fragment and is shared with anything else in that activity that uses
        // OfferRegisterVM.
        viewModel = ViewModelProvider(requireActivity())[OfferRegisterVM::class.java]
    }

    override fun bindViewState() {
        // Each emission carries the whole accumulated state, so both blocks run again on every
        // change. For example, after a code is claimed the state holds both the snapshot and
        // promoCodeRetrived = true, so the labels are rewritten and the code layout is shown
        // again.
        viewModel.getViewState().observe(this, Observer { viewState ->
            if (viewState.localizationsError) showLoading(false)
            else if (viewState.localizations != null) {
                updateLocalizations(viewState.localizations!!)
                showLoading(false)
            }

            // This is checked before promoCodeRetrived, so an error state takes precedence and the
            // current layout is left in place.
            if (viewState.isError) {
                Toast.makeText(requireContext(),viewState.errorMessage, Toast.LENGTH_LONG).show()
                showGenericError(viewState.errorMessage)
                showLoading(false)
            }
            else if (viewState.promoCodeRetrived) {
                showOfferPromoCode()
                showLoading(false)
            }
        })
    }

    companion object {
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_OID = "ARG_OID"
        /**
         * The type is serialized so onViewCreated can restore it; id may be null, and then the
         * view model skips deleting the new-user entry.
         */
        fun newInstance(offerType: OFFER_TYPE, id: String?): OfferRegisterFragment {
            return OfferRegisterFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TYPE, offerType)
                    putString(ARG_OID, id)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_register_offer
    }
}
