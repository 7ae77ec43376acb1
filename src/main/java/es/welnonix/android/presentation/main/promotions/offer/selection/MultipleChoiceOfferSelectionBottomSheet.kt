/*
 * Bottom sheet that lists the child choices of one multiple-choice offer and redeems the one the
 * user picks. The parent offer's id arrives in the arguments under OFFER_ID and is handed to
 * OfferChildSelectionViewModel, which loads the children and publishes them through viewState.
 * Each published state refreshes the list and the Next button, and row taps go straight to the
 * view model's childSelectionListener. Next starts the redemption, whose result drives the order
 * navigation controller.
 */
package es.welnonix.android.presentation.main.promotions.offer.selection

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrabex.mo.navigation.MainActivityCallbacks
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractBottomSheetView
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog

class MultipleChoiceOfferSelectionBottomSheet :
    AbstractBottomSheetView<OfferChildSelectionViewModel>(),
    BKAlertDialogActions {
    companion object {
        const val TAG = "MultipleChoiceOfferSelectionBottomSheet"

        /**
         * Puts the offer id in the arguments, and onViewCreated throws if OFFER_ID is absent.
         */
        fun newInstance(offerId: String): MultipleChoiceOfferSelectionBottomSheet {
            return MultipleChoiceOfferSelectionBottomSheet().apply {
                arguments = bundleOf(OFFER_ID to offerId)
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[OfferChildSelectionViewModel::class.java]
    }

    private lateinit var childrenAdapter: OfferChildrenAdapter

    private val sameOfferAlreadyAddedDialog = BKOneOptionAlertDialog.sameOfferAlreadyAddedInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setupWithMultipleOffer(arguments?.getString(OFFER_ID)!!)
        // The adapter must exist before the first non-null state reaches the observer, which
        // assigns its offerList.
        childrenAdapter = OfferChildrenAdapter(
            requireContext(),
            viewModel.childSelectionListener
        )

        setupViews()
        blockBackPressed(view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.bottom_sheet_multiple_offer_selection
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            // registerOffer publishes no state until the offer's model is built.
            state ?: return@observe
            // clearError runs right after the dialog is shown, and the rest of this same state is
            // still applied below.
            if (state.isError) {
                // Its button closes both the error dialog and the sheet.
                showGenericError(state.errorMessage) {
                    alertGenericError.dismiss()
                    dismiss()
                }
                viewModel.clearError()
            }

            // From the first state on, the sheet is fully expanded and locked, so it can be
            // neither cancelled nor dragged away.
            forceExpand()
            disableBottomSheetActions()
            view!!.findViewById<ProgressBar>(R.id.pbLoading)!!.visibility = View.GONE
            // A null list empties the adapter.
            childrenAdapter.offerList = state.offerChildren ?: emptyList()
            // The view model sets canProceed when a child is selected, which is what enables Next.
            view!!.findViewById<Button>(R.id.btNext)!!.isEnabled = state.canProceed
        }
    }

    /**
     * BKAlertDialogActions callback that closes the dialog held in sameOfferAlreadyAddedDialog.
     */
    override fun onConfirmActionPressed() {
        sameOfferAlreadyAddedDialog.dismiss()
    }

    /**
     * Returning true for a back key-down consumes it, and the root must be focusable and focused
     * to get key events at all.
     */
    private fun blockBackPressed(root: View) {
        root.isFocusableInTouchMode = true
        root.requestFocus()
        root.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private fun disableBottomSheetActions() {
        isCancelable = false
        disableSlideEvents()
    }

    private fun setupViews() {
        val rvChildren = view!!.findViewById<RecyclerView>(R.id.rvChildren)!!
        rvChildren.layoutManager = LinearLayoutManager(requireContext())
        rvChildren.adapter = childrenAdapter

        view!!.findViewById<Button>(R.id.btNext)!!.setOnClickListener {
            // Disabled first so that a second tap cannot start another redemption while the first
            // is running.
            view!!.findViewById<Button>(R.id.btNext)!!.isEnabled = false
            // The callback gets the Offer returned by the redemption, and the cast throws unless
            // the activity implements MainActivityCallbacks.
            viewModel.redeemSelectedOffer { offer ->
                viewModel.getOrderNavigationController(
                    this@MultipleChoiceOfferSelectionBottomSheet,
                    offer,
                    (requireActivity() as MainActivityCallbacks).launcher,
                    true
                ).run()
            }
        }
    }
}
