/*
 * Shows a bottom sheet that lists the child offers of a parent offer, lets the user pick one of
 * them and redeems that choice. The parent offer arrives as JSON in the fragment arguments. On
 * view creation the sheet rebuilds the offer, observes the activity-scoped view model, asks it for
 * the children and then wires the list and the Next button. A tap rebuilds the list with the
 * matching child marked selected and stores that child in the view model. Next redeems it and
 * passes the result to MobileOrderingModule.handleOffer. Back presses and drags are suppressed, so
 * the sheet closes only after a redeem or after an error is confirmed.
 */
package com.belrabex.mo.ux.ordering.shopping_list.selection

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.alert_dialog.one_option.BKOneOptionAlertDialog
import com.belrabex.mo.databinding.BottomSheetMultipleOfferSelectionMoBinding
import com.belrabex.mo.model.domain.loyalty.Offer
import com.belrabex.mo.model.domain.loyalty.OfferChild
import com.belrabex.mo.utils.GsonUtil
import com.belrabex.mo.utils.setOnSafeClickListener
import com.belrabex.mo.utils.setVisibleIf
import com.belrabex.mo.ux.ordering.MobileOrderingView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MOMultipleChoiceOfferSelectionBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "MultipleChoiceOfferSelectionBottomSheet"

        /**
         * Stores the parent offer as JSON under OFFER_KEY; onViewCreated reads it back from there.
         */
        fun newInstance(parentOffer: Offer) = MOMultipleChoiceOfferSelectionBottomSheet().apply {
            arguments =
                Bundle().apply {
                    putString(
                        OFFER_KEY,
                        GsonUtil.toJson(parentOffer)
                    )
                }
        }
    }

    private var _binding: BottomSheetMultipleOfferSelectionMoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Null when the argument is missing or cannot be parsed; in that case no children are
     * requested.
     */
    private var parentOffer: Offer? = null
    private lateinit var viewModel: MOOfferChildSelectionVM
    private lateinit var offerChildrenAdapter: MOOfferChildrenAdapter

    /**
     * Kept so that an earlier error dialog can be dismissed before a new one is shown.
     */
    private var alertGenericError: BKOneOptionAlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetMultipleOfferSelectionMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parentOffer =
            GsonUtil.fromJsonObject(arguments?.getString(OFFER_KEY), Offer::class.java) as Offer?

        setupViewModel()
        setupViews()

        blockBackPressed(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun blockBackPressed(view: View) {
        // The view must be focused for this key listener to receive key events.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Returning true for a back key-down consumes it, so Back never closes the sheet; all
        // other keys pass through.
        view.setOnKeyListener { _, keyCode, event ->
            (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
        }
    }

    private fun setupViews() {
        disableBottomSheetActions()
        forceExpand()

        offerChildrenAdapter = MOOfferChildrenAdapter(
            requireContext(),
            object : MOOfferChildrenAdapter.MOOfferChildClickListener {
                override fun onClick(offerId: String) {
                    // Copies each item so the adapter's current objects are not mutated before the
                    // new list is set.
                    val updatedList = mutableListOf<OfferChild>()
                    offerChildrenAdapter.getOfferList().forEach {
                        updatedList.add(it.copy())
                    }

                    updatedList.forEach {
                        // Marks only the items whose rootOfferId matches; for example, tapping B
                        // in [A, B, C] leaves only B selected, and if several items match, the
                        // last one is stored in the view model.
                        it.isSelected = it.rootOfferId == offerId
                        if (it.isSelected) {
                            viewModel.setSelectedChildOffer(it)
                        }
                    }

                    offerChildrenAdapter.setOfferList(updatedList)

                    // Next becomes usable once a child has been chosen.
                    binding.btNext.isEnabled = true
                }
            })

        binding.rvChildren.adapter = offerChildrenAdapter
        binding.btNext.setOnSafeClickListener { addOfferToCart() }
    }

    private fun setupViewModel() {
        // Scoped to the activity, so the selection and the loaded children are shared beyond this
        // sheet.
        viewModel = ViewModelProvider(requireActivity())[MOOfferChildSelectionVM::class.java]

        viewModel.onError.observe(viewLifecycleOwner) {
            // Every error closes the sheet once the user confirms the dialog.
            showGenericError(it.message) { dismiss() }
        }

        viewModel.isBusy.observe(viewLifecycleOwner) { isBusy ->
            binding.pbLoading.setVisibleIf(isBusy)
        }

        viewModel.onGetChildOffers.observe(viewLifecycleOwner) { offers ->
            binding.rvChildren.setVisibleIf(offers.isNullOrEmpty().not())
            offerChildrenAdapter.setOfferList(offers)
        }

        parentOffer?.also {
            viewModel.getSelectableOfferChildren(it)
        }
    }

    private fun addOfferToCart() {
        // Uses the lock id of the parent's first user offer; the callback receives the redeemed
        // offer.
        viewModel.redeemSelectedOffer(parentOffer?.userOffers?.firstOrNull()?.lockId ?: ""
        ) { offer ->
            if (!MobileOrderingModule.handleOffer(offer, requireContext(), (requireActivity() as MobileOrderingView).launcher)) {
                showGenericError(getString(R.string.loyalty_product_not_available)) { dismiss() }
            } else {
                dismiss()
            }
        }
    }

    private fun showGenericError(message: String?, dismissCallback: () -> Unit) {
        // Flushing first lets isAdded reflect the dialog's real state, and the second flush
        // finishes the dismissal before a dialog with the same tag is shown.
        childFragmentManager.executePendingTransactions()
        if (true == alertGenericError?.isAdded) {
            alertGenericError?.dismiss()
        }
        childFragmentManager.executePendingTransactions()

        // With a null message the old dialog is still dismissed, but nothing new appears and
        // dismissCallback never runs.
        message?.let { errorMessage ->
            alertGenericError = BKOneOptionAlertDialog.newGenericErrorInstance(errorMessage)
            alertGenericError?.parentCallback = object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    super.onConfirmActionPressed()
                    dismissCallback()
                }
            }
            alertGenericError?.show(childFragmentManager, "generic_error_popup")
        }
    }

    private fun disableBottomSheetActions() {
        // Stops the dialog from being cancelled by a back press or an outside tap.
        isCancelable = false
        disableSlideEvents()
    }

    private fun disableSlideEvents() {
        // Does nothing if the dialog or the Material bottom sheet container is not found.
        this.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.also {
                val behavior = BottomSheetBehavior.from(it)
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Snapping back to expanded whenever a drag starts keeps the user from
                        // sliding the sheet away.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(
                        bottomSheet: View,
                        slideOffset: Float
                    ) {
                    }
                })
            }
    }

    private fun forceExpand() {
        this.dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.also { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A hide then skips the collapsed state and goes straight to hidden.
                behavior.skipCollapsed = true
                behavior.isHideable = true
            }
    }
}
