/*
 * Shows the product names that did not match when repeating an order, as a simple list in a bottom
 * sheet with a dismiss button. newInstance stores the names under
 * "order_repeat_unmatched_products", onViewCreated reads them back into a private StringAdapter,
 * and each name is bound to one row of MismatchedProductViewHolder. onCreateDialog makes the sheet
 * open expanded rather than at its collapsed height. The binding is cleared in onDestroyView, so
 * it must not be read after that.
 */
package es.welnonix.android.presentation.orders.main.sumup.repeat_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.utils.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentRepeatOrderMismatchedProductsBottomBinding

class RepeatOrderMismatchedProductsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentRepeatOrderMismatchedProductsBottomBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    private val binding: FragmentRepeatOrderMismatchedProductsBottomBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRepeatOrderMismatchedProductsBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerMismatchedProducts.layoutManager = LinearLayoutManager(context)
        // Missing arguments leave the adapter null, so the list simply shows nothing.
        binding.recyclerMismatchedProducts.adapter = arguments?.getStringArrayList("order_repeat_unmatched_products")?.let {
            StringAdapter(it)
        }
        binding.buttonDismiss.setOnSafeClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because a BottomSheetDialogFragment builds a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Open the sheet fully expanded once it is shown
            setOnShowListener { dialog ->
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // The lookup runs in the show listener because the design_bottom_sheet container
                // exists only once the dialog is shown; if it were absent, the non-null assertion
                // would throw.
                BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may live on.
        _binding = null
    }

    /**
     * Each holder inflates its own row layout and keeps the single title view that binding writes
     * to.
     */
    private inner class MismatchedProductViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_repeat_order_mismatched_products_bottom_sheet_list_dialog_item, parent, false)) {

        val productTitle: TextView = itemView.findViewById(R.id.textViewMismatchProductName)
    }

    private inner class StringAdapter(private val mismatchedProducts: List<String>) :
        RecyclerView.Adapter<MismatchedProductViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MismatchedProductViewHolder {
            return MismatchedProductViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: MismatchedProductViewHolder, position: Int) {
            // The position indexes straight into the names list, one row per string in the same
            // order.
            holder.productTitle.text = mismatchedProducts[position]
        }

        override fun getItemCount(): Int = mismatchedProducts.size
    }

    companion object {
        const val TAG = "TAG_REPEAT_ORDER_MISMATCHED_PRODUCTS_SHEET"

        fun newInstance(mismatchedProducts: List<String>): RepeatOrderMismatchedProductsBottomSheet {
            return RepeatOrderMismatchedProductsBottomSheet().apply {
                arguments = Bundle().apply {
                    // The names are copied into an ArrayList, the type putStringArrayList
                    // requires.
                    putStringArrayList("order_repeat_unmatched_products", ArrayList(mismatchedProducts))
                }
            }
        }
    }
}
