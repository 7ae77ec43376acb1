/*
 * Bottom sheet that lists the TaxInfo entries handed to newInstance. newInstance stores the list
 * in the arguments bundle. onViewCreated reads it back and wires a TaxesTooltipAdapter into the
 * recycler, and the dialog is forced to the expanded state when shown. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package es.welnonix.android.presentation.orders.main.sumup.taxesTooltip

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.belrabex.mo.utils.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.R
import es.welnonix.android.databinding.BottomSheetTaxesTooltipBinding
import es.welnonix.android.domain.model.belrabex.TaxInfo
import es.welnonix.android.util.addBottomDecoration

class TaxesTooltipBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetTaxesTooltipBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, while
     * _binding is null.
     */
    private val binding get() = _binding!!
    private var taxesTooltipAdapter: TaxesTooltipAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetTaxesTooltipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments or the list are missing, no adapter is attached and the recycler stays
        // empty. The dismiss button is wired either way.
        arguments?.getParcelableArrayList<TaxInfo>(TAXES_INFO_LIST_KEY)?.let {
            initTaxesAdapter(taxesInfoList = it)
        }

        binding.buttonDismiss.setOnSafeClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The state is set in the show listener because the sheet's container view is only looked
        // up once the dialog is shown.
        dialog.setOnShowListener { dialogInterface ->

            val d = dialogInterface as BottomSheetDialog

            // The !! throws if the dialog has no view with this id.
            val layout = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

            val behavior = BottomSheetBehavior.from(layout)

            // Expanding fully shows the whole list at once instead of a partly collapsed sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed views. Any later use of
        // binding will throw.
        _binding = null
    }

    private fun initTaxesAdapter(taxesInfoList: List<TaxInfo>) {
        // Setup only happens while the fragment has a context. Otherwise nothing is attached.
        context?.let {
            taxesTooltipAdapter = TaxesTooltipAdapter()
            binding.recyclerTaxes.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerTaxes.adapter = taxesTooltipAdapter
            binding.recyclerTaxes.addBottomDecoration(16)
            // The list is assigned last, after the adapter is attached. Its setter then refreshes
            // the recycler.
            taxesTooltipAdapter?.taxesInfoList = taxesInfoList
        }
    }

    companion object {
        private const val TAXES_INFO_LIST_KEY: String = "taxes_info_list"
        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only that
         * type.
         */
        fun newInstance(taxesInfoList: List<TaxInfo>) = TaxesTooltipBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(TAXES_INFO_LIST_KEY, ArrayList(taxesInfoList))
            }
        }
    }
}
