/*
 * Shows a bottom sheet listing the user's payment cards and reports the chosen card, or a request
 * to add one, to a parent fragment that must implement SelectCardActions. When the view is created
 * it requests the cards from SelectCardVM and renders them once the view state carries a list.
 * Tapping a card or the add button first asks the view model whether an order is ongoing, then
 * observes hasCurrentOrder for that one answer. A card tap can pass through an ongoing-order
 * confirmation before the use-card confirmation, and confirming marks the card selected, notifies
 * the parent and closes the sheet.
 */
package es.welnonix.android.presentation.orders.main.select_card

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractBottomSheetView
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.util.addBottomDecoration

class SelectCardBottomFragment : AbstractBottomSheetView<SelectCardVM>(), CardsAdapter.ClickListener {

    /**
     * Callbacks the parent fragment receives; cardNumber falls back to "TPV" when the selected
     * card has none.
     */
    interface SelectCardActions {
        fun onAddCardPressed(hasCurrentOrder: Boolean)
        fun onCardSelected(id: Int, cardNumber: String? = null)
    }

    companion object {
        /**
         * Fragment tag for the use-card confirmation dialog.
         */
        const val TAG_USE_CARD = "TAG_USE_CARD"
        const val ARG_ORDER_PAYLOAD = "order_payload"

        /**
         * Stores isUniversalPayment under ARG_ORDER_PAYLOAD, and onViewCreated reads it back as
         * true when the argument is absent.
         */
        fun newInstance(isUniversalPayment: Boolean): SelectCardBottomFragment {
            val fragment = SelectCardBottomFragment()
            val args = Bundle()
            args.putBoolean(ARG_ORDER_PAYLOAD, isUniversalPayment)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null if initializeCardsAdapter finds no context, in which case card updates from the
     * view state are dropped.
     */
    private var adapter: CardsAdapter? = null
    private var parentCallback: SelectCardActions? = null

    override fun getLayoutResId(): Int = R.layout.fragment_select_card_bottom

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner stays visible until bindViewState sees either an error or a non-null card
        // list.
        showLoading(true)

        requireView().findViewById<View>(R.id.buttonAddNewCard).apply {
            findViewById<TextView>(R.id.textActionTitle).text = getString(R.string.add_payment_method)
        }

        // Capture the payload information
        val isUniversalPayment = arguments?.getBoolean(ARG_ORDER_PAYLOAD, true) ?: true

        // Request the cards list
        viewModel.getCards(isUniversalPayment)

        // Casting to a nullable type leaves parentCallback null when there is no parent fragment,
        // while a parent that lacks the interface is rethrown with a message naming it through
        // BKApplication.getFragmentName.
        try {
            parentCallback = parentFragment as SelectCardActions?
        } catch (ex: ClassCastException) {
            throw ClassCastException(
                "${BKApplication.getFragmentName(parentFragment.toString(

                ))} must implement ${SelectCardActions::class.java.simpleName}")
        }

        initializeCardsAdapter()

        requireView().findViewById<View>(R.id.buttonAddNewCard).setOnClickListener {
            // The check is started before observing, but its result is delivered on the main
            // thread later, so the observer is registered in time to receive it.
            viewModel.checkHasCurrentOrder()
            showLoading(true)
            // Passing a null card id routes the result to onAddCardPressed instead of a card
            // popup.
            observeCurrentOrder(null, null)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        .apply {
            // Forces the sheet fully expanded each time it is shown, using the design_bottom_sheet
            // container inside the BottomSheetDialog.
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    override fun bindViewState() {
        viewModel.viewState.observe(this, Observer {
            it?.let {
                // An error takes priority over cards, and the initial SelectCardState(null) with
                // no error matches neither branch, leaving the spinner on.
                when {
                    it.isError -> {
                        showLoading(false)
                        showGenericError(it.errorMessage)
                    }
                    it.cards != null -> {
                        showLoading(false)

                        // Update the adapter
                        it.cards?.let { cards ->
                            adapter?.cards = cards
                        }
                    }
                }
            }
        })
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(SelectCardVM::class.java)
    }

    override fun onCardSelected(cardId: Int, cardNumber: String) {
        // preSelectCard runs after the observer is set up and updates the view state at once, so
        // the tapped card is marked while the order check is still pending.
        viewModel.checkHasCurrentOrder()
        showLoading(true)
        observeCurrentOrder(cardId, cardNumber)
        viewModel.preSelectCard(cardId)
    }

    private fun observeCurrentOrder(selectedCardId: Int?, cardNumber: String?) {
        // A null value is ignored, so only a real true or false from checkHasCurrentOrder drives
        // the popups.
        viewModel.hasCurrentOrder.observe(viewLifecycleOwner, { result: Boolean? ->
            result?.let {
                showLoading(false)

                when {
                    // For example, with card 5 tapped and an ongoing order (true), the user sees
                    // the ongoing-order popup and then the use-card popup, while false goes
                    // straight to the use-card popup.
                    selectedCardId == null -> parentCallback?.onAddCardPressed(it)
                    // "TPV" is used when the card number is absent.
                    result -> showOngoingOrderPopup(selectedCardId, cardNumber ?: "TPV")
                    else -> showUseCardPopup(selectedCardId, cardNumber ?: "TPV")
                }

                // The view model swaps in a fresh LiveData here, so later checks write to the new
                // instance and this observer does not fire again.
                viewModel.consumeHasCurrentOrderFlag()
            }
        })
    }

    private fun showOngoingOrderPopup(selectedCardId: Int, cardNumber: String) {
        val dialog = BKTwoOptionsAlertDialog.newOngoingOrderInstance()
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                dialog.dismiss()
                // Waits 1200 ms after dismissing and shows the next popup only if the fragment is
                // still attached by then.
                Handler().postDelayed({
                    if (isAdded) showUseCardPopup(selectedCardId, cardNumber)
                }, 1200)
            }

            override fun onDialogNegativeButtonPress() {
                dialog.dismiss()
            }

        })
        dialog.show(childFragmentManager, "double_order_dialog_existing_card")
    }

    /**
     * Confirming is the only path that commits a card, via setCardForPayment; cancelling leaves
     * the pre-selection unchanged.
     */
    fun showUseCardPopup(selectedCardId: Int, cardNumber: String) {
        val dialog = BKTwoOptionsAlertDialog.newUseCardInstance()
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                setCardForPayment(selectedCardId, cardNumber)
                dialog.dismiss()
            }

            override fun onDialogNegativeButtonPress() {
                dialog.dismiss()
            }

        })
        dialog.show(childFragmentManager, TAG_USE_CARD)
    }

    /**
     * The view model's selection is updated before the parent is told, and the sheet is dismissed
     * last.
     */
    private fun setCardForPayment(id: Int, cardNumber: String) {
        // Actually set the card for payment
        viewModel.updateSelectedCard(id)
        // Notify parent
        parentCallback?.onCardSelected(id, cardNumber)
        dismiss()
    }

    private fun initializeCardsAdapter() {
        if (context == null) return
        // Uses requireContext only after the null check above, so it cannot throw here.
        adapter = CardsAdapter(requireContext(), this, true)
        requireView().findViewById<RecyclerView>(R.id.recyclerCreditCards).apply {
            layoutManager = LinearLayoutManager(this@SelectCardBottomFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@SelectCardBottomFragment.adapter
            addBottomDecoration(8)
        }
    }
}
