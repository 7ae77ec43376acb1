/*
 * Shows a bottom sheet listing sauce products from its arguments with single selection, and hands
 * the chosen one to its parent fragment on confirm. newInstance packs the title and list into
 * arguments. onViewCreated reads them, preselects the first sauce and wires the adapter, whose
 * taps come back through productChecked to move the selection. The parent must implement
 * SauceBottomSheetCallback, and the dialog opens fully expanded.
 */
package com.belrabex.mo.ux.productdetails.presentation.fragment.combo.sauce

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrabex.mo.MobileOrderingModule
import com.belrabex.mo.R
import com.belrabex.mo.api.response.MobileOrderProduct
import com.belrabex.mo.base.view.ExpandedBottomSheet
import com.belrabex.mo.databinding.BottomSheetSauceMoBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class MobileOrderSauceBottomSheet : ExpandedBottomSheet<SauceBottomSheetCallback>(),
    CheckableProductAdapter.SalsaActionListener {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: BottomSheetSauceMoBinding? = null

    private val binding get() = _binding!!

    private lateinit var checkableProductAdapter: CheckableProductAdapter

    /**
     * Passed to the parent on confirm; assigned here once the arguments hold at least one sauce.
     */
    private lateinit var selectedSauce: MobileOrderProduct

    private var fragmentSauces: List<MobileOrderProduct> = emptyList()

    override fun getLayoutResId(): Int {
        return R.layout.bottom_sheet_sauce_mo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetSauceMoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A parent that does not implement the callback fails here, with a message naming the
        // parent fragment.
        try {
            parentCallback = parentFragment as SauceBottomSheetCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(
                MobileOrderingModule.getFragmentName(parentFragment.toString()) +
                    " must implement SauceBottomSheetCallback"
            )
        }

        checkableProductAdapter = CheckableProductAdapter(showPrice = true, actionListener = this)

        arguments?.let { bundle ->
            binding.textTitle.text = bundle.getString(ARG_SALSA_TITLE)

            // Before API 33 a missing list throws on the non-null assertion; from API 33 it
            // becomes an empty list.
            fragmentSauces = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<MobileOrderProduct>(ARG_SALSA_DIPS)!!
            } else {
                bundle.getParcelableArrayList(ARG_SALSA_DIPS, MobileOrderProduct::class.java)
                    ?.toList() ?: emptyList()
            }

            // Marks only the first sauce selected, e.g. three sauces become true, false, false.
            // Confirm is enabled here only when there is a sauce to confirm.
            if (fragmentSauces.isNotEmpty()) {
                selectedSauce = fragmentSauces[0]
                fragmentSauces.forEachIndexed { index, product -> product.isSelected = index == 0 }
                binding.buttonConfirm.isEnabled = true
            }

            checkableProductAdapter.sauces = fragmentSauces
        }

        binding.recyclerDipProducts.apply {
            setHasFixedSize(true)
            overScrollMode = View.OVER_SCROLL_NEVER

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
            adapter = checkableProductAdapter
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.buttonConfirm.setOnClickListener {
            parentCallback?.addSauce(selectedSauce)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Forces the sheet to the expanded state each time the dialog is shown.
            setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                BottomSheetBehavior.from(bottomSheet!!).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * Single selection by id; isChecked is not read. For ids 5, 7, 9, a tap on 7 leaves the flags
     * false, true, false with selectedSauce on 7. If ids repeat, every match is marked and the
     * last one becomes selectedSauce.
     */
    override fun productChecked(productId: Long?, isChecked: Boolean) {
        fragmentSauces.forEach { product ->
            product.isSelected = product.id == productId

            if (product.isSelected) {
                selectedSauce = product
            }
        }
        // Reassigning the list makes the adapter redraw every row with the new flags.
        checkableProductAdapter.sauces = fragmentSauces
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        const val ARG_SALSA_DIPS = "arg_salsa_dips"

        const val ARG_SALSA_TITLE = "arg_salsa_title"

        fun newInstance(
            dips: List<MobileOrderProduct>,
            title: String
        ): MobileOrderSauceBottomSheet {
            return MobileOrderSauceBottomSheet().apply {
                val args = Bundle()

                args.putString(ARG_SALSA_TITLE, title)
                // Copied into an ArrayList because the bundle call takes that type.
                args.putParcelableArrayList(ARG_SALSA_DIPS, ArrayList(dips))

                arguments = args
            }
        }
    }

}
