/*
 * Bottom sheet that lists the user's saved cards and reports either a chosen card or a request to
 * add one to its parent fragment through MobileOrderSelectCardActions. In onViewCreated it shows
 * loading, wires both add-card rows, casts the parent, builds the adapter, and only then asks the
 * ViewModel to load cards. bindViewComponentsState observes the cards LiveData and pushes each
 * list into the adapter. Tapping a card marks it selected and opens a confirmation. Confirming
 * selects it, notifies the parent and closes the sheet. Adding a card first asks whether to save
 * it, forwards that answer and closes the sheet.
 */
package com.belrabex.mo.ux.ordering.select_card

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.alert_dialog.loading.BKLoadingDialog
import com.belrabex.mo.alert_dialog.twooptions.BKTwoOptionsAlertDialog
import com.belrabex.mo.base.view.AbstractBottomFragmentView
import com.belrabex.mo.databinding.FragmentSelectCardBottomMoBinding
import com.belrabex.mo.databinding.ItemOrderHomeDeliveryAddnewViewBinding
import com.belrabex.mo.utils.addBottomDecoration
import com.belrabex.mo.utils.interfaces.ClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class MobileOrderSelectCardBottomFragment :
    AbstractBottomFragmentView<MobileOrderSelectCardVM>() {

    companion object {
        const val TAG = "MobileOrderSelectCardBottomFragment"
    }

    /**
     * The parent fragment must implement this. onAddCardPressed receives true when the user chose
     * to save the new card.
     */
    interface MobileOrderSelectCardActions {
        fun onAddCardPressed(saveCard:Boolean)
        fun onCardSelected(id: Int,cardNumber:String)
    }

    private var _binding: FragmentSelectCardBottomMoBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so use it only while the view
     * exists.
     */
    private val binding: FragmentSelectCardBottomMoBinding get() = _binding!!

    private var parentCallback: MobileOrderSelectCardActions? = null
    private var adapter: MobileOrderCardsAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_select_card_bottom_mo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before the view exists because onViewCreated calls showLoading straight away.
        loadingDialog = BKLoadingDialog.newInstance(false)
        this._binding = FragmentSelectCardBottomMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading(true)
        // Binds the add-new row layout against the sheet's root view. Both this row and
        // buttonAddNewCard open the same save-card popup.
        val binding = ItemOrderHomeDeliveryAddnewViewBinding.bind(this.binding.root)
        binding.textActionTitle.text = getString(R.string.add_payment_method)
        binding.itemLocationRootView.setOnClickListener {
            showSaveCardPopup()
        }

        try {
            // A null parent casts to null through the nullable type. A parent that does not
            // implement the interface is rethrown with a message naming the parent and the
            // interface.
            parentCallback = parentFragment as MobileOrderSelectCardActions?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                MobileOrderingModule.getFragmentName(parentFragment.toString())
                        + " must implement " + MobileOrderSelectCardActions::class.java.simpleName
            )
        }
        initializeCardsAdapter()

        this.binding.buttonAddNewCard.root.setOnClickListener {
            showSaveCardPopup()
        }

        // Loading is requested last, so the adapter already exists when the first list arrives.
        viewModel.getCards()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held.
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // When the dialog shows, it finds the material sheet container and forces STATE_EXPANDED,
        // so the sheet opens at full height instead of peeking.
        dialog.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun bindViewComponentsState() {
        viewModel.viewState.cards.observe {
            // The safe call covers emissions before the adapter is built. Each emission replaces
            // the whole list.
            adapter?.cards = it
        }
    }

    private fun showSaveCardPopup() {
        val alertDialog = BKTwoOptionsAlertDialog.newSaveCardInstance()
        alertDialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            // Either answer is forwarded as the saveCard flag, and then both the popup and the
            // sheet close.
            override fun onDialogPositiveButtonPress() {
                parentCallback?.onAddCardPressed(true)
                alertDialog.dismiss()
                dismiss()
            }

            override fun onDialogNegativeButtonPress() {
                parentCallback?.onAddCardPressed(false)
                alertDialog.dismiss()
                dismiss()
            }
        })
        alertDialog.show(childFragmentManager, "tag_save_new_card")
    }

    private fun showUseCardPopup(selectedCardId: Int,cardNumber:String) {
        val alertDialog = BKTwoOptionsAlertDialog.newUseCardInstance()
        alertDialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                setCardForPayment(selectedCardId,cardNumber)
                alertDialog.dismiss()
            }

            // Declining closes only the popup and leaves the sheet open. The tapped card stays
            // marked, because the selection was already updated at tap time.
            override fun onDialogNegativeButtonPress() {
                alertDialog.dismiss()
            }
        })
        alertDialog.show(childFragmentManager, "TAG_USE_CARD")
    }

    /**
     * Updates the ViewModel selection, then notifies the parent, then closes the sheet, in that
     * order.
     */
    private fun setCardForPayment(id: Int,cardNumber: String) {
        viewModel.updateSelectedCard(id)
        parentCallback?.onCardSelected(id,cardNumber)
        dismiss()
    }

    private fun initializeCardsAdapter() {
        adapter = MobileOrderCardsAdapter(requireContext(), object : ClickListener<Pair<Int,String>> {
            override fun onClick(item: Pair<Int,String>) {
                // The popup is shown first, and the selection update then highlights the tapped
                // card while the popup is open.
                item?.let {
                    showUseCardPopup(item.first,item.second)
                    viewModel.updateSelectedCard(item.first)
                }
            }
        },true)
        binding.recyclerCreditCards.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@MobileOrderSelectCardBottomFragment.adapter
            addBottomDecoration(8)
        }
    }
}
